/*
 * A survey-list fragment that shows quizzes instead of surveys. The adapter, the click handling
 * and the loader contents each fetch the quiz list from qpSurveysComponent.getQuizListData, so the
 * shown rows and a clicked position are matched against fresh copies of that list. Any other
 * behaviour comes from SurveyListLoaderFragment.
 */
package com.dralatix.conference.surveys.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMArrayViewHolderAdapter2;

import java.util.ArrayList;

/**
 * Asynchronously loads the list of quizzes (QMSurveysComponent.getQuizListData); otherwise the
 * survey list's fragment.
 */
public class QuizListLoaderFragment extends SurveyListLoaderFragment {

    /**
     * The bundle becomes the fragment arguments, so it survives fragment recreation.
     */
    public static QuizListLoaderFragment newInstance(Bundle bundle) {
        QuizListLoaderFragment f = new QuizListLoaderFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected QMArrayViewHolderAdapter2<SurveyInfo> createListAdapter(ArrayList<SurveyInfo> data) {
        // The loaded data argument is not used; the quiz list is fetched again for the adapter.
        return qpSurveysComponent.getListAdapter(mContext, qpSurveysComponent.getQuizListData(mContext));
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // A completed quiz opens its score, any other quiz its questions.
                Intent intent = qpSurveysComponent.getOnListItemClickedIntent(mContext, pos, id,
                                                                              qpSurveysComponent.getQuizListData(mContext));
                // A null intent means the clicked row has no target, so the click does nothing.
                if (intent != null) {
                    startActivity(intent);
                }
            }

        };
    }

    @Override
    public ArrayList<SurveyInfo> getLoaderContents() {
        // This is the list that the loader delivers in the background.
        return qpSurveysComponent.getQuizListData(mContext);
    }

}
