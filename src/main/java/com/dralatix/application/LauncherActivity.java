/*
 * Builds the start screen in code as a plain ListView. Each row is a component title, in the order
 * getQMComponents returns the components. A tap uses the row position to find the component and
 * starts the intent for its main view.
 */
package com.dralatix.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: the event's components by title; a tap opens the component's main view.
 */
public class LauncherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is read once and kept final for the click listener. Row positions map back to
		// components only because titles are added in this same order.
		final List<QMComponentBase> components = QMMultiEventManagerImpl.getInstance().getContainerQuickEvent().getQMComponents();
		List<String> titles = new ArrayList<String>();
		for (QMComponentBase component : components) {
			titles.add(component.getTitle());
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = components.get(position).getMainViewIntent(LauncherActivity.this);
				// A component can give no main view intent, and then the tap does nothing.
				if (intent != null) {
					startActivity(intent);
				}
			}
		});
		setContentView(listView);
	}
}
