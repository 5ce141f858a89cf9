/*
 * Applies a recruit number chosen for the job in JobDetailMenu: stores its id and name, shows the
 * name in the settings row, speaks it aloud and redraws the menu.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.social.bean.RecruitNumber;

class NumberSelector implements RecruitNumberListener {
	final JobDetailMenu page;
	final SettingItem item;

	NumberSelector(JobDetailMenu jdm, SettingItem si) {
		page = jdm;
		item = si;
	}

	@Override
	public void onRecruitNumberSelected(final RecruitNumber number) {
		page.mJob.setNumberid(number.getId());
		page.mJob.setNumbername(number.getName());
		// The row value is read back from the job, so it matches what was stored.
		item.value = page.mJob.getNumbername();
		SpeakManager.getInstance().speak(item.value);
		page.notifyDataChanged();
	}

}
