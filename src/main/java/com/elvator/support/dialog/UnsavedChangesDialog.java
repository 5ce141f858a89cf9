/*
 * Prompt shown when backing out of an edited EditTextDialog. It relabels the confirm dialog's
 * gestures as discard-and-return (left) and save changes (right).
 */
package com.elvator.support.dialog;

import android.content.Context;

class UnsavedChangesDialog extends ConfirmDialog {

	final EditTextDialog dialog;

	UnsavedChangesDialog(EditTextDialog dialog, Context context, String message) {
		super(context, message);
		this.dialog = dialog;
	}

	@Override
	public String getLeftText() {
		return "左划放弃返回";
	}

	@Override
	public String getRightText() {
		return "右划保存修改";
	}

	@Override
	protected String getConfirmText() {
		return "保存修改";
	}

}
