package com.dralatix.utility;

import android.view.View;

/**
 * Small helpers for text views.
 */
public class TextUtility {

	public static void setTextVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}
}
