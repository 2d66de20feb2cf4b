package com.dralatix.conference.attendees.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference13.R;
import com.dralatix.qmstylesheet.QMStyleSheet;

import java.util.Locale;

/**
 * Attendee rows (full name, then "title, company") under sticky group headers, by default the
 * first letter of the last name; its Filter searches attendees by name.
 */
public class AttendeeRowViewHolderCursorAdapter2 extends QMCursorBaseAdapter2 {

	/**
	 * The search type of the name search, the default.
	 */
	public static final int SEARCH_NAME = 0;

	protected QMAttendeesComponent mQPAttendeesComponent;
	protected AttendeeDAO mAttendeeDAO;
	private int mSearchType = SEARCH_NAME;
	private RowCountObserver mRowCountObserver;

	/**
	 * Told how many rows a search matched.
	 */
	public interface RowCountObserver {
		/**
		 * Called on the filter's background thread.
		 */
		void onRowCount(int count);
	}

	public AttendeeRowViewHolderCursorAdapter2(Context context, AttendeeDAO attendeeDAO, QMStyleSheet styleSheet,
			QMAttendeesComponent qmAttendeesComponent, Cursor c) {
		super(context, c, 0);
		mAttendeeDAO = attendeeDAO;
		mQPAttendeesComponent = qmAttendeesComponent;
	}

	public void setSearchType(int searchType) {
		mSearchType = searchType;
	}

	public int getSearchType() {
		return mSearchType;
	}

	public void setRowCountObserver(RowCountObserver observer) {
		mRowCountObserver = observer;
	}

	/**
	 * The name search; the adapter's Filter runs it off the main thread.
	 */
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		Cursor cursor;
		if (getFilterQueryProvider() != null) {
			cursor = getFilterQueryProvider().runQuery(constraint);
		} else {
			cursor = mAttendeeDAO.getAttendeesFilterByName(constraint.toString());
			notifyRowCountToObserver(cursor.getCount());
		}
		return cursor;
	}

	protected void notifyRowCountToObserver(int count) {
		if (mRowCountObserver != null) {
			mRowCountObserver.onRowCount(count);
		}
	}

	/**
	 * Rows with the same header id share one header; by default the letter of getHeaderViewText.
	 */
	public long getHeaderId(int position) {
		String text = getHeaderViewText(position);
		return text.isEmpty() ? 0 : text.charAt(0);
	}

	/**
	 * The first letter of the last name, upper case; empty when there is no last name.
	 */
	protected String getHeaderViewText(int position) {
		QMAttendee attendee = mAttendeeDAO.init(getCursor(), position);
		String lastName = attendee.getLastName();
		attendee.invalidate();
		return TextUtils.isEmpty(lastName) ? "" : lastName.substring(0, 1).toUpperCase(Locale.getDefault());
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.attendees_row, parent, false);
		view.setTag(new ViewHolder(view));
		return view;
	}

	/**
	 * The header shows above the first row of each group: a row whose header id differs from the
	 * previous row's.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder holder = (ViewHolder) view.getTag();
		// The row is read before the header lookups move the cursor to other positions.
		int position = cursor.getPosition();
		QMAttendee attendee = mAttendeeDAO.init(cursor);
		holder.name.setText(attendee.getFullName());
		String subtitle = joinNonEmpty(attendee.getTitle(), attendee.getCompany());
		holder.subtitle.setText(subtitle);
		holder.subtitle.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
		attendee.invalidate();

		if (position == 0 || getHeaderId(position) != getHeaderId(position - 1)) {
			holder.header.setText(getHeaderViewText(position));
			holder.header.setVisibility(View.VISIBLE);
		} else {
			holder.header.setVisibility(View.GONE);
		}
	}

	/**
	 * "title, company", leaving out an empty part.
	 */
	private static String joinNonEmpty(String first, String second) {
		if (TextUtils.isEmpty(first)) {
			return TextUtils.isEmpty(second) ? "" : second;
		}
		return TextUtils.isEmpty(second) ? first : first + ", " + second;
	}

	/**
	 * The views of one row.
	 */
	static class ViewHolder {
		final TextView header;
		final TextView name;
		final TextView subtitle;

		ViewHolder(View row) {
			header = (TextView) row.findViewById(R.id.attendee_row_header);
			name = (TextView) row.findViewById(R.id.attendee_row_name);
			subtitle = (TextView) row.findViewById(R.id.attendee_row_subtitle);
		}
	}
}
