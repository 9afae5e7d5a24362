/*
 * Shows short toasts from either a text or a string resource; the one-argument form uses the
 * application instance, which stays null until MApplication.onCreate has run.
 */
package com.core.library.tools;

import android.content.Context;
import android.widget.Toast;

import com.core.library.MApplication;

public class ToolToast {

	/** Shown with the application as context. */
	public static void showShort(String msg) {
		showShort(MApplication.getInstance(), msg);
	}

	public static void showShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
