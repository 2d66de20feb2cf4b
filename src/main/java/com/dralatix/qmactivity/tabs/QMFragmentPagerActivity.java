package com.dralatix.qmactivity.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Hosts a component's main fragment, named by the extras "snapEventAppId" and "component_id";
 * titled by "activity_title" or else the component's title, with a search item when the component
 * has a search screen.
 */
public class QMFragmentPagerActivity extends FragmentActivity {

	private QMComponentBase mComponent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qm_fragment_host);
		Intent intent = getIntent();
		String appId = intent.getStringExtra("snapEventAppId");
		QMMultiEventManager eventManager = QMMultiEventManagerImpl.getInstance();
		QMQuickEvent quickEvent = appId != null ? eventManager.getQuickEvent(appId) : eventManager.getCurrentQuickEvent();
		mComponent = quickEvent.getQMComponentById(intent.getStringExtra("component_id"));
		String title = intent.getStringExtra("activity_title");
		setTitle(title != null ? title : mComponent.getTitle());
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.qm_fragment_container, getQMComponent().getMainFragment(intent.getExtras()))
					.commit();
		}
	}

	public QMComponentBase getQMComponent() {
		return mComponent;
	}

	/**
	 * Adds the search item, unless a shown fragment has added its own.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menu.findItem(R.id.search) == null && getQMComponent().getSearchIntent(this) != null) {
			getMenuInflater().inflate(R.menu.list_standard_menu, menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.search) {
			launchSearchView();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Opens the component's search screen.
	 */
	protected void launchSearchView() {
		startActivity(getQMComponent().getSearchIntent(this));
	}
}
