/*
 * Callback contract notified when an item index on a wheel is clicked.
 */
package com.core.library.widget.wheel;

public interface OnWheelClickedListener {
	 void onItemClicked(WheelView wheel, int itemIndex);
}
