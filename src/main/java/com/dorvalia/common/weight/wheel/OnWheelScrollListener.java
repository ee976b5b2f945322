package com.dorvalia.common.weight.wheel;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * 
	 * @param Wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView Wheel);

	/**
	 * Callback method to be invoked when scrolling ended.
	 * 
	 * @param Wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView Wheel);
}
