package com.dorvalia.common.weight.wheel;

/**
 * Wheel item click listener interface
 */
public interface OnWheelClickedListener {

	/**
	 * Callback method to be invoked when current item clicked
	 * 
	 * @param Wheel
	 *            the wheel view whose state has changed
	 * @param itemIndex
	 *            the index of clicked item
	 */
	void onItemClicked(WheelView Wheel, int itemIndex);
}
