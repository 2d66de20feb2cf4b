/*
 * Binds rows of the like-minded set cursor to the layout the list provider names, building a
 * QMLikeMinded from the cursor's current row on each bind. The action label is asked of the
 * provider on every bind, so a notifyDataSetChanged is enough to refresh it after the user's
 * seen-interests flag changes.
 */
package com.dralatix.conference.likeminded.view;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.likeminded.LikeMindedStandardListProvider;
import com.dralatix.conference.likeminded.dao.LikeMindedDAO;
import com.dralatix.conference.likeminded.model.QMLikeMinded;
import com.dralatix.conference13.R;

/**
 * One row per like-minded set: its name, its description and the way-in label to its interests.
 */
public class LikeMindedSetRowCursorAdapter extends QMCursorBaseAdapter2 {

	protected LikeMindedStandardListProvider mListProvider;
	/**
	 * Turns the cursor's current row into a set for each bind.
	 */
	protected LikeMindedDAO mLikeMindedDAO;

	public LikeMindedSetRowCursorAdapter(Context context, LikeMindedStandardListProvider listProvider, LikeMindedDAO likeMindedDAO, Cursor c) {
		super(context, c, 0);
		mListProvider = listProvider;
		mLikeMindedDAO = likeMindedDAO;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(mListProvider.getListRowLayout(), parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		QMLikeMinded set = mLikeMindedDAO.init(cursor);
		((TextView) view.findViewById(R.id.likeminded_set_name)).setText(set.getName());
		TextView description = (TextView) view.findViewById(R.id.likeminded_set_description);
		description.setText(set.getDescription());
		// A null or empty description removes the view from the layout, so a row without one has
		// no blank line.
		description.setVisibility(TextUtils.isEmpty(set.getDescription()) ? View.GONE : View.VISIBLE);
		((TextView) view.findViewById(R.id.likeminded_set_action)).setText(mListProvider.getSetInterestsLabel(context));
	}
}
