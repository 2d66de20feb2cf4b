package com.dralatix.qmactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.Localer;

/**
 * Base of every screen fragment: finds its event and component from the arguments
 * ("snapEventAppId", "component_id") and inflates its layout.
 */
public abstract class QMFragment extends Fragment {

	protected QMQuickEvent qmQuickEvent;
	protected Localer localer;
	protected View mView;
	protected QMComponentBase qmComponent;
	protected Context mContext;

	@Override
	public void onAttach(Context context) {
		mContext = context;
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;
		String appId = args.getString("snapEventAppId");
		QMMultiEventManager eventManager = QMMultiEventManagerImpl.getInstance();
		qmQuickEvent = appId != null ? eventManager.getQuickEvent(appId) : eventManager.getCurrentQuickEvent();
		localer = qmQuickEvent.getLocaler();
		qmComponent = qmQuickEvent.getQMComponentById(args.getString("component_id"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int layoutResourceId = getLayoutResourceId();
		if (layoutResourceId != 0) {
			mView = inflater.inflate(layoutResourceId, container, false);
		}
		initUI();
		return mView;
	}

	/**
	 * The options menu is asked for here rather than in onCreate, because a subclass may answer
	 * from what it sets up with its view (a list fragment's initData).
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(providesOptionsMenu());
	}

	public QMComponentBase getQMComponent() {
		return qmComponent;
	}

	public QMQuickEvent getQMQuickEvent() {
		return qmQuickEvent;
	}

	/**
	 * The layout onCreateView inflates into mView; 0 inflates nothing.
	 */
	protected int getLayoutResourceId() {
		return 0;
	}

	/**
	 * Called from onCreateView once mView is inflated.
	 */
	protected void initUI() {
	}

	protected void bindContents() {
	}

	protected void styleViews() {
	}

	protected boolean providesOptionsMenu() {
		return false;
	}
}
