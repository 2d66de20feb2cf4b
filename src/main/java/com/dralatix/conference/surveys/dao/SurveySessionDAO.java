package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import java.util.ArrayList;

/**
 * DAO for survey sessions (ConferenceDB.SurveySessions).
 */
public abstract class SurveySessionDAO extends QMBaseDAO<QMSurveySession> {

	public SurveySessionDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	/**
	 * One session per row of the cursor.
	 */
	public abstract ArrayList<QMSurveySession> convertToList(Cursor cursor);

	/**
	 * The session with this id in the event cachedAppId.
	 */
	public abstract QMSurveySession init(String surveySessionId, String cachedAppId);

	/**
	 * The open, published sessions linked to the event.
	 */
	public abstract Cursor getSurveyEventLinksByEventId(String eventId);

}
