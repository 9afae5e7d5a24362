/*
 * Callback contract notified with a wheel's previous and new values.
 */
package com.core.library.widget.wheel;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
