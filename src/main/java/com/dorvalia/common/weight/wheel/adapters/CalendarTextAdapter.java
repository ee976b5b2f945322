/*
 * Serves a list of strings to a wheel as text items. The count and the text come straight from the
 * list currently held, and setList swaps that list and then raises a data-changed event so
 * observers can refresh.
 */
package com.dorvalia.common.weight.wheel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvalia.common.R;

import java.util.ArrayList;

/**
 * Text Wheel adapter backed by a list of strings.
 */
public class CalendarTextAdapter extends AbstractWheelTextAdapter {

	/**
	 * Not copied: changes made by the caller to this list show up in the count and text on the
	 * next read.
	 */
	ArrayList<String> list;

	public CalendarTextAdapter(Context context, ArrayList<String> list,
			int currentItem, float textSize, float selectedTextSize) {
		super(context, R.layout.item_wheel, R.id.tempValue, currentItem,
				textSize, selectedTextSize);
		this.list = list;
	}

	/**
	 * The notification comes after the swap, so any refresh it triggers reads the new list.
	 */
	public void setList(ArrayList<String> list) {
		this.list = list;
		notifyDataChangedEvent();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		return super.getItem(index, convertView, parent);
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		// Appending an empty string turns a null element into the text "null" instead of returning
		// null.
		return list.get(index) + "";
	}
}
