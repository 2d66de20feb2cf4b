package com.dralatix.adapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

/**
 * Base of the cursor list adapters; its rows' ids are the cursor's _id column.
 */
public abstract class QMCursorBaseAdapter2 extends CursorAdapter {

	/**
	 * @param flags CursorAdapter flags; 0 when loaders reload the list (no auto requery).
	 */
	public QMCursorBaseAdapter2(Context context, Cursor c, int flags) {
		super(context, c, flags);
	}
}
