package com.core.library.widget.banner.anim;

import android.view.animation.ScaleAnimation;

/**
 * The newly selected indicator dot zooms in from half its size.
 */
public class ZoomInEnter extends ScaleAnimation {

	public ZoomInEnter() {
		super(0.5f, 1f, 0.5f, 1f, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
		setDuration(300);
	}
}
