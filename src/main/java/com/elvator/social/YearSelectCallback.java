/*
 * Runs the schoolmate query for the year picked in DiscoveryPage's dialog once the dialog is
 * confirmed.
 */
package com.elvator.social;

import android.util.SparseArray;

import com.elvator.support.dialog.ItemSwitcherDialog;
import com.elvator.support.dialog.ResultListener;

class YearSelectCallback implements ResultListener {
	final ItemSwitcherDialog dialog;
	final SparseArray years;
	final DiscoveryPage owner;

	YearSelectCallback(DiscoveryPage owner, ItemSwitcherDialog dialog, SparseArray years) {
		this.owner = owner;
		this.dialog = dialog;
		this.years = years;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			int index = dialog.getIndex();
			// keyAt maps the dialog index to its year key; for example, index 0 is the earliest of
			// the 50 years offered.
			owner.owner.querySchoolmates(years.keyAt(index));
		}
	}
}
