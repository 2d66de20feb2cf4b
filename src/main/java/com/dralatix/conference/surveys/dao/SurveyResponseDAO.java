/*
 * Abstract base for DAOs of the attendee's survey responses; it adds nothing beyond passing the
 * context and locale accessor on to QMBaseDAO.
 */
package com.dralatix.conference.surveys.dao;

import com.dralatix.conference.surveys.model.QMSurveyUserResponse;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for the attendee's survey responses (UserInfoDB.SurveyResponses).
 */
public abstract class SurveyResponseDAO extends QMBaseDAO<QMSurveyUserResponse> {

	public SurveyResponseDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

}
