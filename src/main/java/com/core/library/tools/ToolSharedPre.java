/*
 * Reads and writes boolean flags, each kept in the private SharedPreferences file the caller
 * names; the file is opened again on every call.
 */
package com.core.library.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Booleans in named SharedPreferences files.
 */
public class ToolSharedPre {

	private final Context mContext;

	public ToolSharedPre(Context context) {
		mContext = context;
	}

	private SharedPreferences sp(String file) {
		return mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/** False when the key was never saved. */
	public boolean getBooleanFromSp(String file, String key) {
		return sp(file).getBoolean(key, false);
	}

	public void saveBooleanToSp(String file, String key, boolean value) {
		// apply writes to disk in the background, but the new value is visible to the next read
		// right away.
		sp(file).edit().putBoolean(key, value).apply();
	}
}
