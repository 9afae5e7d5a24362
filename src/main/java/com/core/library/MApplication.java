/*
 * Keeps one static reference to the running application and the list of activities that
 * BaseActivity registers, so that removeAll can finish them all at once. onCreate sets sInstance
 * before it calls ToolImage.getImageLoader, because that call only configures the loader once
 * getInstance is non-null.
 */
package com.core.library;

import android.app.Activity;
import android.app.Application;

import com.core.library.tools.ToolImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities (BaseActivity adds and removes itself) and sets up the image loader.
 */
public class MApplication extends Application {

	private static MApplication sInstance;
	private final List<Activity> mActivities = new ArrayList<Activity>();

	public static MApplication getInstance() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		ToolImage.getImageLoader();
	}

	public void addActivity(Activity activity) {
		if (!mActivities.contains(activity)) {
			mActivities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/** Finishes every live activity. */
	public void removeAll() {
		// Loops over a copy, so any change to mActivities while activities finish cannot break the
		// iteration; clear then empties the list in one step.
		for (Activity a : new ArrayList<Activity>(mActivities)) {
			if (!a.isFinishing()) {
				a.finish();
			}
		}
		mActivities.clear();
	}

	public void backToLogin() {
	}

	public void exit() {
	}
}
