package com.dralatix.conference.surveys.view;

import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;

/**
 * Main view of the Surveys component: hosts the component's main fragment, the survey/quiz pager
 * (QMSurveysComponent.getMainFragment with the intent's extras).
 */
public class SurveyQuizPagerActivity extends QMFragmentPagerActivity {
}
