/*
 * Builds each survey or quiz row from a SurveyInfo, which carries the session, its survey and the
 * DAOs the row needs. getView reuses recycled views through a ViewHolder, then reads the event
 * title and the attendee's state from the database on every call, so a redraw shows new
 * completions. A none state hides the state line. Any other state shows the stored score through
 * formatScore for a quiz, or the completed label for a survey.
 */
package com.dralatix.conference.surveys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.adapter.QMArrayViewHolderAdapter2;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.surveys.model.QMScoreSurveySession;
import com.dralatix.conference.surveys.model.QMSurveyScore;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.conference.surveys.view.SurveyInfo;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

/**
 * Rows of the survey and quiz lists (R.layout.survey_row): title, the event of an event survey
 * session, and the attendee's completed state (read each time the row is drawn), which for a quiz is
 * the stored score.
 */
public class SurveyRowArrayAdapter extends QMArrayViewHolderAdapter2<SurveyInfo> {

    private final LayoutInflater mInflater;
    private final QMQuickEvent mQMQuickEvent;
    private final EventDAO mEventDAO;
    /**
     * The attendee whose state and score are read for every row.
     */
    private final String mAttendeeId;

    public SurveyRowArrayAdapter(Context context, QMQuickEvent qmQuickEvent, EventDAO eventDAO,
                                 ArrayList<SurveyInfo> surveyInfos, String attendeeId) {
        super(context, surveyInfos);
        mInflater = LayoutInflater.from(context);
        mQMQuickEvent = qmQuickEvent;
        mEventDAO = eventDAO;
        mAttendeeId = attendeeId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row view is inflated once and its three TextViews cached in its tag; a recycled
        // view takes the holder back from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.survey_row, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.survey_row_title);
            holder.event = (TextView) convertView.findViewById(R.id.survey_row_event);
            holder.state = (TextView) convertView.findViewById(R.id.survey_row_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SurveyInfo info = getItem(position);
        QMScoreSurveySession session = info.getSurveySession();
        holder.title.setText(session.getTitle());

        // Starts empty, so a non-event session clears an event title left on a recycled row.
        String eventTitle = "";
        if (session.isEventSurveySession()) {
            QMEvent event = mEventDAO.init(session.getEventId());
            eventTitle = event.getTitle();
            // The event record is released as soon as its title is read.
            event.invalidate();
        }
        holder.event.setText(eventTitle);
        // A null or empty title hides the event line.
        TextUtility.setTextVisibility(holder.event, eventTitle == null || eventTitle.isEmpty() ? View.GONE : View.VISIBLE);

        // Read again on every draw, so the row follows the attendee's latest completion.
        QMSurveySession.SURVEY_STATE state = session.getState(null, info.getSurveyDAO(),
                info.getCompletedSurveyDAO(), info.getCompletedPollDAO(), mAttendeeId);
        if (state == QMSurveySession.SURVEY_STATE.none) {
            // Clears text a recycled row may still show from another session.
            holder.state.setText("");
            TextUtility.setTextVisibility(holder.state, View.GONE);
        } else {
            if (info.getSurvey().isQuiz()) {
                // Score record keyed by survey session id and attendee id; released right after
                // its score is formatted.
                QMSurveyScore score = info.getSurveyScoreDAO().init(session.getSurveySessionId(), mAttendeeId);
                holder.state.setText(mQMQuickEvent.getLocaler().getString(L.LABEL_YOU_SCORED,
                        mContext.getString(R.string.LABEL_YOU_SCORED), formatScore(score.getScore())));
                score.invalidate();
            } else {
                holder.state.setText(mQMQuickEvent.getLocaler().getString(L.LABEL_SURVEY_COMPLETE,
                        mContext.getString(R.string.LABEL_SURVEY_COMPLETE)));
            }
            TextUtility.setTextVisibility(holder.state, View.VISIBLE);
        }
        return convertView;
    }

    /**
     * A score (percentage) as shown to the attendee, e.g. "67%".
     */
    public static String formatScore(double score) {
        // Math.round gives a long, so 66.7 shows as "67%" and 66.5 rounds up to "67%".
        return Math.round(score) + "%";
    }

    /**
     * Cached child views of one row, kept as the row view's tag.
     */
    static class ViewHolder {
        TextView title;
        TextView event;
        TextView state;
    }
}
