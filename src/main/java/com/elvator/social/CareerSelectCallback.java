/*
 * Applies a career picked from the career list to the job being edited, then speaks the new job
 * name and redraws the owner's list.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Career;

class CareerSelectCallback implements CareerSelectListener {
	final JobDetailMenu owner;
	final SettingItem item;
	CareerSelectCallback(JobDetailMenu owner, SettingItem item){
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public void onCareerSelected(Career career) {
		owner.mJob.setJobid(career.getId());
		owner.mJob.setJobname(career.getName());
		// The row's value is read back from mJob, so the row shows exactly what was stored on the
		// job.
		item.value = owner.mJob.getJobname();
		SpeakManager.getInstance().speak(item.value);
		
		owner.notifyDataChanged();
	}
}
