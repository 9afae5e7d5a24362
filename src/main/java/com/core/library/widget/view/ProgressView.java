/*
 * Switches between the frame's own content and a centred ProgressBar. showLoading creates the bar
 * on first use and adds it as the last child, so it draws above the rest, and reuses it on later
 * calls.
 */
package com.core.library.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its children, or instead a centred progress bar while loading.
 */
public class ProgressView extends FrameLayout {

	private ProgressBar mProgress;
	/** Children that were visible when loading began; showContent shows them again. */
	private final List<View> mHidden = new ArrayList<View>();

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showLoading() {
		if (mProgress == null) {
			mProgress = new ProgressBar(getContext());
			addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The spinner itself is skipped, and a second showLoading finds nothing visible, so no
			// child is listed twice.
			if (child != mProgress && child.getVisibility() == VISIBLE) {
				child.setVisibility(GONE);
				mHidden.add(child);
			}
		}
		mProgress.setVisibility(VISIBLE);
	}

	/**
	 * Works before any showLoading: with no spinner and an empty list, nothing changes.
	 */
	public void showContent() {
		if (mProgress != null) {
			mProgress.setVisibility(GONE);
		}
		for (View child : mHidden) {
			child.setVisibility(VISIBLE);
		}
		mHidden.clear();
	}
}
