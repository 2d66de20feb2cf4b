/*
 * Loads and holds one survey's questions for the survey and quiz score screens in this package.
 * load walks the question link cursor in its row order, building one item per link with its
 * Required flag. For each question it walks that question's answer link cursor and loads each
 * answer record into the item. Items hold their question and answer records until invalidate
 * releases them, so each caller must call invalidate(items) when it is done.
 */
package com.dralatix.conference.surveys.view.details;

import android.database.Cursor;

import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.conference.surveys.model.QMSurveyAnswerQuestion;
import com.dralatix.conference.surveys.model.QMSurveyQuestion;
import com.dralatix.conference.surveys.model.QMSurveyQuestionsSurvey;

import java.util.ArrayList;

/**
 * A question of a survey with its required flag and its answers in order, as the survey and quiz
 * score screens show them.
 */
class SurveyQuestionItem {

    final QMSurveyQuestion question;
    final boolean required;
    /**
     * Filled only by load, in the answer link cursor's order. Screens rely on this order to match
     * answers to their views.
     */
    final ArrayList<QMSurveyAnswer> answers = new ArrayList<QMSurveyAnswer>();

    private SurveyQuestionItem(QMSurveyQuestion question, boolean required) {
        this.question = question;
        this.required = required;
    }

    /**
     * The survey's questions ordered by SurveyQuestionsSurveys.sortOrder, each with its answers
     * ordered by SurveyAnswersQuestions.sortOrder.
     */
    static ArrayList<SurveyQuestionItem> load(QMSurveysComponent component, String surveyId) {
        ArrayList<SurveyQuestionItem> items = new ArrayList<SurveyQuestionItem>();
        Cursor links = component.getSurveyQuestionsSurveyDAO().getSurveyQuestionsSurveys(surveyId);
        // Rows are read by position, with the column index looked up by name. A Required value of
        // 1 means required, and any other value means optional.
        for (int i = 0; i < links.getCount(); i++) {
            links.moveToPosition(i);
            String questionId = links.getString(links.getColumnIndex(QMSurveyQuestionsSurvey.SurveyQuestionId));
            boolean required = links.getInt(links.getColumnIndex(QMSurveyQuestionsSurvey.Required)) == 1;
            SurveyQuestionItem item = new SurveyQuestionItem(component.getSurveyQuestionDAO().init(questionId), required);

            Cursor answerLinks = component.getSurveyAnswerQuestionDAO().getSurveyAnswersQuestions(questionId);
            for (int j = 0; j < answerLinks.getCount(); j++) {
                answerLinks.moveToPosition(j);
                String answerId = answerLinks.getString(answerLinks.getColumnIndex(QMSurveyAnswerQuestion.SurveyAnswerId));
                item.answers.add(component.getSurveyAnswerDAO().init(answerId));
            }
            // Each answer cursor is closed before the next question is read, and the link cursor
            // is closed after the loop.
            answerLinks.close();
            items.add(item);
        }
        links.close();
        return items;
    }

    boolean isType(QMSurveyQuestion.SURVEY_QUESTION_TYPE type) {
        // Compares the enum constant's string with the stored type text. A stored type that
        // matches no constant makes every isType call return false.
        return type.toString().equals(question.getType());
    }

    /**
     * Releases the question and its answers.
     */
    void invalidate() {
        question.invalidate();
        for (QMSurveyAnswer answer : answers) {
            answer.invalidate();
        }
    }

    static void invalidate(ArrayList<SurveyQuestionItem> items) {
        for (SurveyQuestionItem item : items) {
            item.invalidate();
        }
    }
}
