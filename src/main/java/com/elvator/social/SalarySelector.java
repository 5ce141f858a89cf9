/*
 * Applies a salary chosen for the job being edited: stores its id and name, shows the name in its
 * settings row, speaks it aloud and redraws the menu.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Salary;

class SalarySelector implements SalaryListener {
	final JobDetailMenu page;
	final SettingItem item;

	SalarySelector(JobDetailMenu jdm, SettingItem si) {
		page = jdm;
		item = si;
	}

	@Override
	public void onSalarySelected(final Salary salary) {
		page.mJob.setSalaryid(salary.getId());
		page.mJob.setSalaryname(salary.getName());
		item.value = page.mJob.getSalaryname();
		SpeakManager.getInstance().speak(item.value);
		page.notifyDataChanged();
	}

}
