/*
 * Defines what a wheel needs from its data source: an item count, views for real and empty slots
 * that may reuse a convertView, and data-set observer registration.
 */
package com.dorvalia.common.weight.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface wheel adapter
 */
public interface WheelViewAdapter {
	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
