package com.dralatix.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Finds the app's drawables by name.
 */
public class QMGraphicsHelper {

	/**
	 * Null when the app has no drawable of that name.
	 */
	public Drawable getDrawable(Context context, String name, QMQuickEvent event) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return id == 0 ? null : context.getDrawable(id);
	}
}
