package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMScoreSurveySession;
import com.dralatix.core.QMContext;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import java.util.ArrayList;

/**
 * Survey session DAO that turns SurveySessions listing rows into QMScoreSurveySession objects.
 */
public class ScoreSurveySessionDAOImpl extends SurveySessionDAOImpl {

	public ScoreSurveySessionDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	/**
	 * One session per row, in cursor order; the cursor is closed afterwards.
	 */
	public ArrayList<QMScoreSurveySession> convertCursorToList(Cursor cursor) {
		ArrayList<QMScoreSurveySession> sessions = new ArrayList<QMScoreSurveySession>();
		for (int i = 0; i < cursor.getCount(); i++) {
			sessions.add(new QMScoreSurveySession(getDbContext(), cursor, i));
		}
		cursor.close();
		return sessions;
	}

}
