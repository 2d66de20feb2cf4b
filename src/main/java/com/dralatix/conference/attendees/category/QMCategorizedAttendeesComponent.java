package com.dralatix.conference.attendees.category;

import android.content.Context;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.core.dagger.Injector;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Attendee component that the like-minded attendee component builds on; it adds nothing yet.
 */
public class QMCategorizedAttendeesComponent extends QMAttendeesComponent {

	public QMCategorizedAttendeesComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
		super(context, qmQuickEvent, injector);
	}
}
