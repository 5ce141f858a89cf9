/*
 * On a positive result, passes the text typed into the dialog to JobDetailMenu.reportJob. A
 * declined dialog sends no report.
 */
package com.elvator.social;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class JobReportInputCallback implements ResultListener {
	final JobDetailMenu page;
	final EditTextDialog editText;

	JobReportInputCallback(JobDetailMenu jdm, EditTextDialog etd) {
		page = jdm;
		editText = etd;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			final String content = editText.getText();
			page.reportJob(content);
		}
	}

}
