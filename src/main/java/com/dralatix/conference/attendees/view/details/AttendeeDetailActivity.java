package com.dralatix.conference.attendees.view.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Shows one attendee (name, title, company, bio): the one whose row _id is the long extra "ID", of
 * the component and event named by "component_id" and "snapEventAppId"; titled by "activity_title".
 */
public class AttendeeDetailActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendee_detail);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("activity_title"));
		QMQuickEvent qmQuickEvent = QMMultiEventManagerImpl.getInstance().getQuickEvent(intent.getStringExtra("snapEventAppId"));
		QMAttendeesComponent component = (QMAttendeesComponent) qmQuickEvent.getQMComponentById(intent.getStringExtra("component_id"));
		QMAttendee attendee = component.getQPAttendeeDAO().init(intent.getLongExtra("ID", -1));
		showText(R.id.attendee_detail_name, attendee.getFullName());
		showText(R.id.attendee_detail_title, attendee.getTitle());
		showText(R.id.attendee_detail_company, attendee.getCompany());
		showText(R.id.attendee_detail_bio, attendee.getBio());
		attendee.invalidate();
	}

	/**
	 * Shows text in the view, or hides the view when the text is empty.
	 */
	private void showText(int viewId, String text) {
		TextView view = (TextView) findViewById(viewId);
		view.setText(text);
		view.setVisibility(TextUtils.isEmpty(text) ? TextView.GONE : TextView.VISIBLE);
	}
}
