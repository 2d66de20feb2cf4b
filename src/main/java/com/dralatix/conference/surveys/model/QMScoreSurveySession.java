/*
 * Extends a survey session with a score held only in memory.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;

public class QMScoreSurveySession extends QMSurveySession {

	/**
	 * Set only through setScore and never passed to the data mapper, so it stays 0.0 until set.
	 */
	private double mScore;
	
	public QMScoreSurveySession(QMDBContext context) {
		super(context);
	}

	public QMScoreSurveySession(QMDBContext context, Cursor cursor, int cursorPosition) {
		super(context, cursor, cursorPosition);
	}
	
	public void setScore(double score) {
		mScore = score;
	}
	
	public double getScore() {
		return mScore;
	}

}
