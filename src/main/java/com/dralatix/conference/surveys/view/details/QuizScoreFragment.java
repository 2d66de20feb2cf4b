/*
 * Builds a read-only results screen for one quiz session. initUI triggers bindContents, which
 * finds the surveys component, loads the session from the "ID" argument and writes the attendee's
 * stored score into the score label. It then appends one block per question in load order: a bold
 * question line, one line per answer, and an italic feedback line when there is feedback. Correct
 * answers are bold and end with the localized "Correct" label. The session and score records are
 * released as soon as their values are read, while the question items stay in mQuestions until
 * onDestroy releases them.
 */
package com.dralatix.conference.surveys.view.details;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.adapter.SurveyRowArrayAdapter;
import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.conference.surveys.model.QMSurveyScore;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.localization.L;

import java.util.ArrayList;

/**
 * The attendee's stored score for the quiz session given as "ID" (SurveySessions _id), then each
 * question with its answers, the correct ones marked, and the question's feedback.
 */
public class QuizScoreFragment extends QMFragment {

    /**
     * Kept past bindContents only so onDestroy can invalidate the loaded question and answer
     * records; it stays null until bindContents has run.
     */
    protected ArrayList<SurveyQuestionItem> mQuestions;

    public static QuizScoreFragment newInstance(Bundle bundle) {
        QuizScoreFragment fragment = new QuizScoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.survey_quiz_score;
    }

    @Override
    protected void initUI() {
        super.initUI();
        bindContents();
    }

    @Override
    protected void bindContents() {
        super.bindContents();
        QMSurveysComponent component = (QMSurveysComponent) qmQuickEvent.getQMComponentsByName().get(QMSurveysComponent.getComponentName());
        String attendeeId = qmQuickEvent.getQMUserManager().getUserAttendeeId();
        // The arguments must carry the long "ID" (the local row id); without the key,
        // Bundle.getLong gives 0.
        QMSurveySession session = component.getSurveySessionDAO().init(getArguments().getLong("ID"));

        // The score is looked up by the session's server id together with the attendee, not by the
        // local row id.
        QMSurveyScore score = component.getSurveyScoreDAO().init(session.getSurveySessionId(), attendeeId);
        ((TextView) mView.findViewById(R.id.survey_quiz_score_text)).setText(localer.getString(L.LABEL_YOU_SCORED,
                getString(R.string.LABEL_YOU_SCORED), SurveyRowArrayAdapter.formatScore(score.getScore())));
        // Nothing later reads the score, so its record is released right after its value is
        // formatted into the label.
        score.invalidate();

        String correct = localer.getString(L.LABEL_CORRECT, getString(R.string.LABEL_CORRECT));
        LinearLayout container = (LinearLayout) mView.findViewById(R.id.survey_quiz_score_questions);
        // The survey id has to be read before the session is invalidated on the next line.
        mQuestions = SurveyQuestionItem.load(component, session.getSurveyId());
        session.invalidate();
        for (SurveyQuestionItem item : mQuestions) {
            TextView questionView = new TextView(mContext);
            questionView.setText(item.question.getQuestion());
            questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            questionView.setTypeface(null, Typeface.BOLD);
            questionView.setPadding(0, 24, 0, 8);
            container.addView(questionView);

            for (QMSurveyAnswer answer : item.answers) {
                TextView answerView = new TextView(mContext);
                // isCorrect is an int flag, and only the value 1 marks the answer as correct.
                if (answer.isCorrect() == 1) {
                    answerView.setText(answer.getTitle() + " (" + correct + ")");
                    answerView.setTypeface(null, Typeface.BOLD);
                } else {
                    answerView.setText(answer.getTitle());
                }
                container.addView(answerView);
            }

            String feedback = item.question.getFeedback();
            // TextUtils.isEmpty covers both null and "", so a question without feedback gets no
            // empty italic line.
            if (!TextUtils.isEmpty(feedback)) {
                TextView feedbackView = new TextView(mContext);
                feedbackView.setText(feedback);
                feedbackView.setTypeface(null, Typeface.ITALIC);
                feedbackView.setPadding(0, 8, 0, 0);
                container.addView(feedbackView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards a fragment that is destroyed before bindContents filled the list.
        if (mQuestions != null) {
            SurveyQuestionItem.invalidate(mQuestions);
        }
    }
}
