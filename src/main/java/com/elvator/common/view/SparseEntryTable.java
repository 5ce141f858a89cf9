/*
 * A subclass builds a key-to-StrokeListener table in createEntries, and forEachEntry copies each
 * pair into a GestureTouchListener.
 */
package com.elvator.common.view;

import android.util.SparseArray;

import com.elvator.common.gesture.GestureTouchListener;
import com.elvator.common.gesture.StrokeListener;

public abstract class SparseEntryTable {
	protected abstract SparseArray<StrokeListener> createEntries();

	/**
	 * Registers every key/listener pair on touchListener in ascending key order.
	 */
	public void forEachEntry(GestureTouchListener touchListener) {

		int count = entries.size();
		for (int i = 0; i < count; ++i) {
			int key = entries.keyAt(i);
			StrokeListener value = entries.valueAt(i);
			touchListener.setGestureHandler(key, value);
		}
	}

	private SparseArray<StrokeListener> entries;

	public SparseEntryTable() {
		// createEntries runs from the base constructor, before subclass field initializers, so it
		// cannot rely on subclass fields. It must return non-null, because forEachEntry reads its
		// size.
		entries = createEntries();
	}
}
