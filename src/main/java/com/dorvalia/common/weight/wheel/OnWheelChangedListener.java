package com.dorvalia.common.weight.wheel;

/**
 * Wheel changed listener interface
 */
public interface OnWheelChangedListener {
	/**
	 * Called after the current item moves; oldValue and newValue are item indices on the same
	 * wheel.
	 */
	void onChanged(WheelView Wheel, int oldValue, int newValue);
}
