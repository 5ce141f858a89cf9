package com.elvator.support.dialog;

import com.elvator.support.AppUtil;

/**
 * Rejects empty input. It is single-line, and its -1 version means no length limit is announced.
 */
final class NotEmptyValidator implements ValueSource {

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public String resolve(String indicator) {
		return AppUtil.isEmpty2((Object) indicator) ? "输入内容不能为空" : null;
	}

	@Override
	public int getVersion() {
		return -1;
	}

	@Override
	public String getName() {
		return "输入内容不能为空";
	}

}
