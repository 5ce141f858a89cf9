/*
 * Saves the enrolment year picked in UserInfoPage's year dialog onto the page's user.
 */
package com.elvator.social;

import android.util.SparseArray;

import com.elvator.support.dialog.ItemSwitcherDialog;
import com.elvator.support.dialog.ResultListener;

class SchoolYearConfirmCallback implements ResultListener {
	final ItemSwitcherDialog dialog;
	final SparseArray items;
	final UserInfoPage owner;

	SchoolYearConfirmCallback(UserInfoPage owner, ItemSwitcherDialog dialog, SparseArray items) {
		this.owner = owner;
		this.dialog = dialog;
		this.items = items;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			int index = dialog.getIndex();
			// keyAt turns the dialog index into a year; the keys were appended in ascending order,
			// so index 0 is the earliest year offered.
			int year = items.keyAt(index);
			owner.user.setSchoolyear(year);
			owner.saveUserInfo();
		}		
	}
}
