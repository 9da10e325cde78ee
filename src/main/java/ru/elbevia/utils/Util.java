/*
 * Gets a string resource through the resources of the given context.
 */
package ru.elbevia.utils;

import android.content.Context;

public class Util {

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}
}
