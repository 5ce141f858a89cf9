/*
 * Handles the page-jump dialog's result: on confirmation it parses the typed text and moves the
 * owning topic list to that page, or shows an error toast for bad input. A cancelled dialog does
 * nothing.
 */
package com.elvator.forum;

import com.elvator.support.AppUtil;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class PageJumpCallback implements ResultListener {
	final TopicListMenu owner;
	final EditTextDialog dialog;

	PageJumpCallback(TopicListMenu owner, EditTextDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			String text = this.dialog.getText();

			try {
				int pageNumber = Integer.parseInt(text);
				// Out-of-range numbers reuse the parse-failure path, so with pageCount 5 an input
				// of 7 gets the same toast as letters do.
				if (pageNumber <= this.owner.pageCount && pageNumber >= 1) {
					this.owner.goToPage(pageNumber);
				} else {
					throw new NumberFormatException();
				}
			} catch (NumberFormatException e) {
				AppUtil.showToast(this.owner.activity, "您的输入有误,请输入正确的数字");
			}
		}

	}
}
