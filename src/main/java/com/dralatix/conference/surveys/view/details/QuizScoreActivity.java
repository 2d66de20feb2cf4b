/*
 * Shows the quiz score fragment inside the activity's content view. The title, the event app id
 * and the component id come from the intent's extras. The component builds the fragment from all
 * of those extras.
 */
package com.dralatix.conference.surveys.view.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;

/**
 * Hosts the quiz score screen (QMSurveysComponent.getQuizScoreFragment) of the survey session given
 * as "ID".
 */
public class QuizScoreActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("activity_title"));
        // After recreation the fragment manager restores the fragment it already added, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            // The component is found by the event app id and component id extras, and the cast
            // requires it to be a QMSurveysComponent.
            QMSurveysComponent component = (QMSurveysComponent) QMMultiEventManagerImpl.getInstance()
                    .getQuickEvent(intent.getStringExtra("snapEventAppId"))
                    .getQMComponentById(intent.getStringExtra("component_id"));
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, component.getQuizScoreFragment(intent.getExtras()))
                    .commit();
        }
    }

}
