/*
 * After a confirmed text dialog, stores the typed text as the job's remark, mirrors it into its
 * settings row and redraws the menu.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class JobRemarkInputCallback implements ResultListener {
	final JobDetailMenu page;
	final EditTextDialog editText;
	final SettingItem item;

	JobRemarkInputCallback(JobDetailMenu jdm, EditTextDialog etd, SettingItem si) {
		page = jdm;
		editText = etd;
		item = si;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			final String content = editText.getText();
			page.mJob.setRemark(content);
			// The row shows the value read back from the job rather than the raw text, so it
			// matches what the Job holds.
			item.value = page.mJob.getRemark();
			page.notifyDataChanged();
		}
	}

}
