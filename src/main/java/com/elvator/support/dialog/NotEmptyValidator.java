package com.elvator.support.dialog;

import com.elvator.support.AppUtil;

/**
 * Rejects empty input. It is single-line, and its maximum length of -1 means no limit is announced.
 */
final class NotEmptyValidator implements TextValidator {

	@Override
	public boolean isMultiLine() {
		return false;
	}

	@Override
	public String validate(String text) {
		return AppUtil.isEmpty(text) ? "输入内容不能为空" : null;
	}

	@Override
	public int getMaxLength() {
		return -1;
	}

	@Override
	public String getDescription() {
		return "输入内容不能为空";
	}

}
