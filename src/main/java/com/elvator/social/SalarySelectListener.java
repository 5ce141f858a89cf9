/*
 * Applies a chosen salary's id and name to the employment on the detail page, then shows and
 * speaks that name in the row and redraws.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Salary;

class SalarySelectListener implements SalaryListener {
	final EmploymentDetailPage page;
	final SettingItem item;

	SalarySelectListener(EmploymentDetailPage page, SettingItem settingItem) {
		this.page = page;
		this.item = settingItem;
	}

	@Override
	public void onSalarySelected(Salary salary) {
		this.page.employment.setSalaryid(salary.getId());
		this.page.employment.setSalaryname(salary.getName());
		// The name is read back from the employment rather than taken from the salary.
		this.item.value = this.page.employment.getSalaryname();
		SpeakManager.getInstance().speak(this.item.value);
		this.page.notifyDataChanged();
	}
}
