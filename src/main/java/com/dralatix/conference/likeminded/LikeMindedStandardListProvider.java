/*
 * Feeds the generic sticky list fragment what it needs to show the like-minded sets, taking each
 * piece from the component it is built with. The fragment asks for the loader helper and the
 * cursor, then for the row adapter, which calls back into this provider for the row layout and
 * each row's way-in label. A tap becomes the component's detail intent with the row id added.
 * Header and label text come from the component's localer, with the bundled string resources as
 * fallback. Options and context menus are switched off.
 */
package com.dralatix.conference.likeminded;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.likeminded.model.QMLikeMinded;
import com.dralatix.conference.likeminded.view.LikeMindedSetRowCursorAdapter;
import com.dralatix.conference13.R;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl2;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.quickstart.localization.L;

/**
 * Supplies the list of like-minded sets: rows, header, placeholder and the tap that opens a set's
 * interests.
 */
public class LikeMindedStandardListProvider implements QMStandardListProvider<QMCursorBaseAdapter2, Cursor> {

	/**
	 * Holds the DAO, localer, graphics helper, event and user-state flags that every method here
	 * reads, so it must be non-null before any call.
	 */
	protected QMLikeMindedComponent mLikeMindedComponent;

	public LikeMindedStandardListProvider(QMLikeMindedComponent component) {
		mLikeMindedComponent = component;
	}

	@Override
	public LoaderAdapterHelper<QMCursorBaseAdapter2, Cursor> getLoaderHelper() {
		return new CursorLoaderHelperImpl2();
	}

	@Override
	public Cursor getListData(Context ctx) {
		return mLikeMindedComponent.getLikeMindedDAO().getListingData();
	}

	@Override
	public QMCursorBaseAdapter2 getListAdapter(Context ctx, Cursor data) {
		// Passes this provider so each row can ask it for getListRowLayout and
		// getSetInterestsLabel.
		return new LikeMindedSetRowCursorAdapter(ctx, this, mLikeMindedComponent.getLikeMindedDAO(), data);
	}

	/**
	 * The interests screen gets the set's LikeMinded row _id as the long extra "ID" and loads the
	 * set from it.
	 */
	@Override
	public Intent getOnListItemClickedIntent(Context ctx, int position, long id, Cursor data) {
		// The cursor has to sit on the tapped row before init reads it, because init builds the
		// set from the cursor's current row.
		data.moveToPosition(position);
		QMLikeMinded set = mLikeMindedComponent.getLikeMindedDAO().init(data);
		Intent intent = mLikeMindedComponent.getDetailIntent(ctx, set);
		// Added after the component builds the intent; putExtra replaces any "ID" that
		// getDetailIntent already set with the list's row id.
		intent.putExtra("ID", id);
		return intent;
	}

	@Override
	public int getListRowLayout() {
		return R.layout.likeminded_set_row;
	}

	@Override
	public String getListHeaderMessage(Context ctx) {
		// The localer's text wins; the bundled string is the fallback argument.
		return mLikeMindedComponent.getLocaler().getString(L.LABEL_LIKEMINDED_SET_HEADER, ctx.getString(R.string.LABEL_LIKEMINDED_SET_HEADER));
	}

	@Override
	public String getListTitle(Context ctx) {
		// No title, so the fragment receives null for it.
		return null;
	}

	@Override
	public int getPlaceholderResourceId() {
		return R.drawable.bg_like_minded;
	}

	@Override
	public Drawable getPlaceholderDrawable(Context ctx) {
		// Same name as R.drawable.bg_like_minded above.
		return mLikeMindedComponent.getGraphicsHelper().getDrawable(ctx, "bg_like_minded", mLikeMindedComponent.getQMQuickEvent());
	}

	/**
	 * The way-in label of every set row: "set" until the signed-in user has opened an interests
	 * screen, "edit" after.
	 */
	public String getSetInterestsLabel(Context ctx) {
		// The seen flag is keyed by attendee id, so each signed-in user gets their own label.
		String userId = mLikeMindedComponent.getQMQuickEvent().getQMUserManager().getUserAttendeeId();
		if (mLikeMindedComponent.getUserHasSeenInterests(userId)) {
			return mLikeMindedComponent.getLocaler().getString(L.LABEL_EDIT_INTERESTS, ctx.getString(R.string.LABEL_EDIT_INTERESTS));
		}
		return mLikeMindedComponent.getLocaler().getString(L.LABEL_SET_INTERESTS, ctx.getString(R.string.LABEL_SET_INTERESTS));
	}

	@Override
	public boolean providesOptionsMenu() {
		// This list has no options or context menu; the menu hooks below do nothing, and those
		// returning a flag return false to leave events unhandled.
		return false;
	}

	@Override
	public boolean getRegisterForContextMenu() {
		return false;
	}

	@Override
	public boolean getOnContextItemSelected(Context ctx, MenuItem item, Cursor data) {
		return false;
	}

	@Override
	public void getOnCreateContextMenu(Context ctx, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, Cursor data) {
	}

	@Override
	public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, Cursor data) {
	}

	@Override
	public boolean getOnOptionsItemSelected(Context ctx, MenuItem item, Cursor data) {
		return false;
	}
}
