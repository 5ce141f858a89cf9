/*
 * When the user confirms, stores the dialog text as the employment's remark, updates the row and
 * redraws the page.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class RemarkInputCallback implements ResultListener {
	final EmploymentDetailPage page;
	final EditTextDialog input;
	final SettingItem item;

	RemarkInputCallback(EmploymentDetailPage page, EditTextDialog dialog, SettingItem settingItem) {
		this.page = page;
		this.input = dialog;
		this.item = settingItem;
	}

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			this.page.employment.setRemark(this.input.getText());
			// The row shows the value read back from the employment; a cancelled dialog changes
			// nothing.
			this.item.value = this.page.employment.getRemark();
			this.page.notifyDataChanged();
		}
	}
}
