/*
 * Sparse map from a poll interval in seconds to its label, with five fixed entries from 0 (off) to
 * 1200.
 */
package com.elvator.group;

import android.util.SparseArray;

class IntervalMap extends SparseArray {
	final LetterIntervalMenu owner;

	IntervalMap(LetterIntervalMenu owner) {
		this.owner = owner;
		// 用秒表示...
		append(0, "禁止");
		append(120, "2分钟");
		append(300, "5分钟");
		append(600, "10分钟");
		append(1200, "20分钟");
	}
}
