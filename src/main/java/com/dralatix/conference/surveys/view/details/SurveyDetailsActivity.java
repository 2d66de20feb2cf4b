/*
 * Lets the attendee fill in and submit one survey session. onCreate resolves the event and the
 * surveys component from the intent extras, then loads the session, the survey and the ordered
 * questions. bindQuestions then fills mAnswerViews in the same order as mQuestions, and every
 * later step indexes both lists by question position. On submit, onSubmitClicked checks the
 * required questions and asks for confirmation. submitSurvey then copies the inputs into the
 * answers' selected flags, saves each response, stores a quiz score, marks the completed record
 * pending and sends the pairs. Its callback marks the record sent on success, and onSubmitFinished
 * closes the screen, opening the score screen for a quiz.
 */
package com.dralatix.conference.surveys.view.details;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.model.QMCompletedSurvey;
import com.dralatix.conference.surveys.model.QMSurvey;
import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.conference.surveys.model.QMSurveyQuestion;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.conference.surveys.model.QMSurveyUserResponse;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

import java.util.ArrayList;

/**
 * Shows the questions of the survey session given as "ID" (SurveySessions _id), checks the required
 * ones, and submits the answers: they are kept as SurveyResponses, the CompletedSurveys record is
 * pending until the server confirms (sent), and a quiz's score is stored and shown.
 */
public class SurveyDetailsActivity extends FragmentActivity {

    protected QMQuickEvent qmQuickEvent;
    protected QMSurveysComponent mSurveysComponent;
    protected Localer localer;
    /**
     * The local row id from the "ID" extra, or -1 if the extra is absent; it is passed on
     * unchanged to the quiz score screen.
     */
    protected long mSurveySessionRowId;
    protected QMSurveySession mSurveySession;
    protected QMSurvey mSurvey;
    /**
     * Read once in onCreate. It decides both whether a score is saved and whether the score screen
     * opens after submitting.
     */
    protected boolean mIsQuiz;
    /**
     * Owned by this activity: onDestroy invalidates every question and answer loaded here.
     */
    protected ArrayList<SurveyQuestionItem> mQuestions;
    /**
     * Per question: its check boxes or radio buttons (one per answer, in order), or its text field.
     */
    protected ArrayList<ArrayList<View>> mAnswerViews = new ArrayList<ArrayList<View>>();
    /**
     * Non-null only while a submit is running. onSubmitFinished clears it, and onDestroy dismisses
     * one still showing.
     */
    protected ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_details);
        Intent intent = getIntent();
        qmQuickEvent = QMMultiEventManagerImpl.getInstance().getQuickEvent(intent.getStringExtra("snapEventAppId"));
        mSurveysComponent = (QMSurveysComponent) qmQuickEvent.getQMComponentById(intent.getStringExtra("component_id"));
        localer = mSurveysComponent.getLocaler();
        setTitle(intent.getStringExtra("activity_title"));

        mSurveySessionRowId = intent.getLongExtra("ID", -1);
        mSurveySession = mSurveysComponent.getSurveySessionDAO().init(mSurveySessionRowId);
        mSurvey = mSurveysComponent.getSurveyDAO().init(mSurveySession.getSurveyId());
        mIsQuiz = mSurvey.isQuiz();
        // The order of this list fixes the order of the input views and of the responses that are
        // sent.
        mQuestions = SurveyQuestionItem.load(mSurveysComponent, mSurvey.getSurveyId());

        ((TextView) findViewById(R.id.survey_details_title)).setText(mSurveySession.getTitle());
        bindQuestions((LinearLayout) findViewById(R.id.survey_details_questions));

        Button submit = (Button) findViewById(R.id.survey_details_submit);
        submit.setText(localer.getString(L.BUTTON_SUBMIT, getString(R.string.BUTTON_SUBMIT)));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });
    }

    /**
     * One block per question: its text (" *" when required), then check boxes, radio buttons or a
     * text field for an open-ended question.
     */
    protected void bindQuestions(LinearLayout container) {
        // Each question adds a header and exactly one entry to mAnswerViews, which keeps index i
        // of both lists for the same question.
        for (SurveyQuestionItem item : mQuestions) {
            TextView questionView = new TextView(this);
            questionView.setText(item.required ? item.question.getQuestion() + " *" : item.question.getQuestion());
            questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            questionView.setTypeface(null, Typeface.BOLD);
            questionView.setPadding(0, 24, 0, 8);
            container.addView(questionView);

            ArrayList<View> answerViews = new ArrayList<View>();
            // The view type follows the question's type string: one check box per answer, a single
            // radio group, or one text field with no per-answer views.
            if (item.isType(QMSurveyQuestion.SURVEY_QUESTION_TYPE.CHECK_BOXES)) {
                for (QMSurveyAnswer answer : item.answers) {
                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setText(answer.getTitle());
                    container.addView(checkBox);
                    answerViews.add(checkBox);
                }
            } else if (item.isType(QMSurveyQuestion.SURVEY_QUESTION_TYPE.RADIO_BUTTONS)) {
                // A RadioGroup keeps a single choice only among its own RadioButton children, so
                // all of a question's buttons go into one group.
                RadioGroup group = new RadioGroup(this);
                for (QMSurveyAnswer answer : item.answers) {
                    RadioButton radioButton = new RadioButton(this);
                    // The group tracks the checked button by view id, so each button needs a
                    // distinct id; without one, selection could not switch between buttons.
                    radioButton.setId(View.generateViewId());
                    radioButton.setText(answer.getTitle());
                    group.addView(radioButton);
                    answerViews.add(radioButton);
                }
                container.addView(group);
            } else if (item.isType(QMSurveyQuestion.SURVEY_QUESTION_TYPE.OPEN_ENDED)) {
                EditText editText = new EditText(this);
                container.addView(editText);
                answerViews.add(editText);
            }
            // The list is added even when it is empty (a type matching none of the three), so
            // mAnswerViews.get(i) still belongs to mQuestions.get(i).
            mAnswerViews.add(answerViews);
        }
    }

    /**
     * Marks the chosen answers (QMSurveyAnswer.selected) and returns the text of an open-ended
     * question, trimmed ("" for the other types).
     */
    protected String readAnswers(int index) {
        // This relies on bindQuestions having made view i for answer i, so each answer's selected
        // flag comes from the view at the same position.
        SurveyQuestionItem item = mQuestions.get(index);
        ArrayList<View> answerViews = mAnswerViews.get(index);
        if (item.isType(QMSurveyQuestion.SURVEY_QUESTION_TYPE.OPEN_ENDED)) {
            // An open-ended question has a single EditText at position 0. Its answers' selected
            // flags are not touched here.
            return ((EditText) answerViews.get(0)).getText().toString().trim();
        }
        for (int i = 0; i < answerViews.size(); i++) {
            // CompoundButton covers both CheckBox and RadioButton. For a question of unknown type
            // the view list is empty, so no flag changes.
            item.answers.get(i).selected = ((CompoundButton) answerViews.get(i)).isChecked();
        }
        return "";
    }

    /**
     * Returns true when the trimmed text is non-empty or any answer is selected. Because it goes
     * through readAnswers, it also refreshes the selected flags. For example, a radio question
     * with nothing checked gives "" and no selection, so it returns false.
     */
    protected boolean isAnswered(int index) {
        if (!readAnswers(index).isEmpty()) {
            return true;
        }
        for (QMSurveyAnswer answer : mQuestions.get(index).answers) {
            if (answer.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Alerts when a required question is unanswered, else asks to confirm the submit.
     */
    protected void onSubmitClicked() {
        // The loop stops at the first required question that has no answer, so one alert is shown
        // however many questions are missing.
        for (int i = 0; i < mQuestions.size(); i++) {
            if (mQuestions.get(i).required && !isAnswered(i)) {
                new AlertDialog.Builder(this)
                        .setMessage(localer.getString(L.ALERT_SURVEY_ANSWER_ALL_QUESTIONS_MESSAGE,
                                getString(R.string.ALERT_SURVEY_ANSWER_ALL_QUESTIONS_MESSAGE)))
                        .setPositiveButton(localer.getString(L.BUTTON_OK, getString(android.R.string.ok)), null)
                        .show();
                // Returning here means nothing is saved or sent until every required question is
                // answered.
                return;
            }
        }
        // Only the positive button goes on to submitSurvey; the negative button has no listener
        // and just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(localer.getString(L.ALERT_CONFIRM_SUBMIT_SURVEY, getString(R.string.ALERT_CONFIRM_SUBMIT_SURVEY)))
                .setPositiveButton(localer.getString(L.ALERT_YES, getString(android.R.string.ok)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitSurvey();
                            }
                        })
                .setNegativeButton(localer.getString(L.ALERT_NO, getString(android.R.string.cancel)), null)
                .show();
    }

    /**
     * Keeps the responses, the quiz score and the pending completed record, then sends the
     * [questionId, answer] pairs (an answer id, or an open-ended text) with a progress display.
     */
    protected void submitSurvey() {
        String attendeeId = qmQuickEvent.getQMUserManager().getUserAttendeeId();
        String surveySessionId = mSurveySession.getSurveySessionId();
        // Each entry is a two-element list [questionId, value] made by createResponse, in question
        // order.
        ArrayList<ArrayList<String>> responses = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < mQuestions.size(); i++) {
            SurveyQuestionItem item = mQuestions.get(i);
            String questionId = item.question.getSurveyQuestionId();
            // readAnswers runs again here, so the selected flags reflect the views at the moment
            // of confirmation.
            String openAnswer = readAnswers(i);
            if (!openAnswer.isEmpty()) {
                // For open-ended text, the first linked answer's id, if any, is stored with the
                // text. With no answers the id is null and the response id gets no answer part.
                String answerId = item.answers.isEmpty() ? null : item.answers.get(0).getSurveyAnswerId();
                // The sent pair carries the trimmed text itself, not an answer id.
                responses.add(createResponse(questionId, openAnswer));
                saveResponse(surveySessionId, attendeeId, questionId, answerId, openAnswer);
            }
            // Each selected answer becomes its own pair and its own saved row; for example, two
            // ticked boxes on one question give two entries.
            for (QMSurveyAnswer answer : item.answers) {
                if (answer.selected) {
                    responses.add(createResponse(questionId, answer.getSurveyAnswerId()));
                    saveResponse(surveySessionId, attendeeId, questionId, answer.getSurveyAnswerId(), null);
                }
            }
        }

        // The score is stored before the completed record, whose write makes the lists reload.
        if (mIsQuiz) {
            // getQuizScore reads the selected flags that the loop above just set, so it has to run
            // after that loop.
            mSurveysComponent.saveUserQuizScore(surveySessionId, attendeeId, getQuizScore());
        }
        final QMCompletedSurvey completedSurvey = mSurveysComponent.getCompletedSurveysDAO().init(surveySessionId, attendeeId);
        completedSurvey.setState(QMSurveySession.SURVEY_STATE.pending.name());
        // The pending state is saved before the network call starts, so the record exists even if
        // the app stops mid-submit.
        completedSurvey.save();

        // A 0–100 horizontal bar. It is not cancelable, so the Back key cannot close it while the
        // submit runs.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(localer.getString(L.LABEL_PROGRESS_SUBMITTING, getString(R.string.LABEL_PROGRESS_SUBMITTING)));
        mProgressDialog.show();

        // Both callbacks post their work with runOnUiThread before they touch the dialog or the
        // record.
        mSurveysComponent.submitSurvey(new QMCallback<Boolean>() {
            @Override
            public void done(final Boolean result, Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A submit that failed stays pending: the network layer keeps and re-sends it.
                        if (Boolean.TRUE.equals(result)) {
                            // Only an explicit TRUE counts as success; a null result is treated
                            // the same as false.
                            completedSurvey.setState(QMSurveySession.SURVEY_STATE.sent.name());
                            completedSurvey.save();
                        }
                        // The record is released on success and failure alike, after its last
                        // save.
                        completedSurvey.invalidate();
                        onSubmitFinished();
                    }
                });
            }
        }, surveySessionId, responses, new QMCallback<Integer>() {
            @Override
            public void done(final Integer progress, Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress that arrives after onSubmitFinished has cleared the dialog is
                        // ignored.
                        if (progress != null && mProgressDialog != null) {
                            mProgressDialog.setProgress(progress);
                        }
                    }
                });
            }
        });
    }

    /**
     * Closes the progress display; a quiz then opens its score screen.
     */
    protected void onSubmitFinished() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (mIsQuiz) {
            // The local row id goes under the same "ID" key that the score screen uses to load the
            // session.
            Intent intent = mSurveysComponent.getQuizScoreIntent(this);
            intent.putExtra("ID", mSurveySessionRowId);
            startActivity(intent);
        }
        // The activity finishes in both cases, so the form cannot be submitted twice from the same
        // screen.
        finish();
    }

    /**
     * The percentage of questions whose chosen answers are exactly the correct ones
     * (QMSurveyAnswer.isCorrect() == 1); an open-ended question chooses none.
     */
    protected double getQuizScore() {
        // An empty survey returns 0 instead of dividing by zero.
        if (mQuestions.isEmpty()) {
            return 0;
        }
        int right = 0;
        for (SurveyQuestionItem item : mQuestions) {
            boolean exact = true;
            for (QMSurveyAnswer answer : item.answers) {
                // A question counts as right only if every answer's selected flag equals its
                // correctness. For example, with A correct and B not, choosing A alone is right,
                // but A and B is wrong. A question with no answers leaves exact true.
                if (answer.selected != (answer.isCorrect() == 1)) {
                    exact = false;
                }
            }
            if (exact) {
                right++;
            }
        }
        // For example, 3 right out of 4 questions gives 3 * 100.0 / 4 = 75.0.
        return right * 100.0 / mQuestions.size();
    }

    protected ArrayList<String> createResponse(String questionId, String answer) {
        ArrayList<String> response = new ArrayList<String>();
        response.add(questionId);
        response.add(answer);
        return response;
    }

    protected void saveResponse(String surveySessionId, String attendeeId, String questionId, String answerId, String openAnswer) {
        QMSurveyUserResponse response = mSurveysComponent.getSurveyResponseDAO().init();
        // The id is the session, attendee, question and answer ids joined together, so the same
        // choice by the same attendee always yields the same id.
        response.setSurveyResponseId(surveySessionId + attendeeId + questionId + (answerId == null ? "" : answerId));
        response.setSurveySessionId(surveySessionId);
        response.setSurveyId(mSurvey.getSurveyId());
        response.setSurveyQuestionId(questionId);
        response.setSurveyAnswerId(answerId);
        response.setOpenAnswer(openAnswer);
        response.setAttendeeId(attendeeId);
        response.save();
        // The record is released right after it is saved, since this activity keeps no reference
        // to it.
        response.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // mQuestions is loaded in onCreate, so it is non-null here for an activity whose onCreate
        // ran to the end.
        SurveyQuestionItem.invalidate(mQuestions);
    }
}
