/*
 * Builds a tab pager with a surveys tab and a quizzes tab from the event's surveys component, each
 * tab hosting a list loader fragment. A tab is added only when its listing cursor has rows, the
 * surveys tab is kept as a fallback when both are empty, and the tab strip is hidden when only one
 * tab remains.
 */
package com.dralatix.conference.surveys.view;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.dao.SurveyDAO;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMViewPagerFragment;
import com.dralatix.qmactivity.tabs.QMTabData;
import com.dralatix.qmactivity.tabs.QMTabsPagerAdapter;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

public class SurveyQuizPagerFragment extends QMViewPagerFragment {


    protected FragmentPagerAdapter mPagerAdapter;


    public static SurveyQuizPagerFragment newInstance(Bundle bundle) {
        SurveyQuizPagerFragment fragment = new SurveyQuizPagerFragment();
        // With a null bundle the fragment gets no arguments at all.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initUI() {
        // Setup has to come before styling and binding because those use the views that setup
        // creates.
        super.initUI();
        setupFragment(mView);
        styleViews();
        bindContents();
    }

    @Override
    protected boolean providesOptionsMenu() {
        return false;
    }

    @Override
    protected void bindContents() {
        super.bindContents();

        Bundle surveysBundle = new Bundle();

        // Both tab fragments receive this same bundle, so both load data for the current event's
        // app id.
        surveysBundle.putString("snapEventAppId", qmQuickEvent.getAppId());
        QMSurveysComponent surveysComponent  = (QMSurveysComponent) getQMQuickEvent().getQMComponentsByName().get(QMSurveysComponent.getComponentName());
        SurveyDAO surveysDAO = surveysComponent.getSurveyDAO();

        String tabTitle = surveysComponent.getTitle();
        SurveyListLoaderFragment surveyListLoaderFragment = SurveyListLoaderFragment.newInstance(surveysBundle);
        QMTabData surveyQMTabData = new QMTabData(tabTitle, surveyListLoaderFragment);

        // Uses the event's localized label and falls back to the bundled string resource.
        tabTitle = localer.getString(L.LABEL_QUIZZES, getString(R.string.LABEL_QUIZZES));
        QuizListLoaderFragment quizListLoaderFragment = QuizListLoaderFragment.newInstance(surveysBundle);
        QMTabData quizQMTabData = new QMTabData(tabTitle, quizListLoaderFragment);

        //Check if surveys list is empty or not
        Cursor surveysListCursor = surveysDAO.getListingData();
        if(surveysListCursor.getCount() > 0)
        {
            mListOfFragment.add(surveyQMTabData);
        }
        surveysListCursor.close();

        //Check if quiz list is empty or not
        Cursor quizListCursor = surveysDAO.getQuizListingData(getQMQuickEvent().getQMUserManager().getUserAttendeeId());
        if(quizListCursor.getCount() > 0)
        {
            mListOfFragment.add(quizQMTabData);
        }
        quizListCursor.close();

        // Example: zero surveys and zero quizzes still give one surveys tab, so the pager is never
        // empty.
        if(mListOfFragment.isEmpty()){
            mListOfFragment.add(surveyQMTabData);
        }

        mPagerAdapter = new QMTabsPagerAdapter(getChildFragmentManager(), mListOfFragment);
        mViewPager.setAdapter(mPagerAdapter);
        mStripTabsView.setAllCaps(false);

        mStripTabsView.setViewPager(mViewPager);
        mStripTabsView.setOnPageChangeListener(this);

        // With a single tab the strip is hidden, leaving just the list.
        if(mPagerAdapter.getCount() <=1){
            TextUtility.setTextVisibility(mStripTabsView, View.GONE);
        }
    }
}
