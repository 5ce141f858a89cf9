package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Career;

class EmploymentCareerCallback implements CareerSelectListener {
  final EmploymentDetailPage employmentList;
  final SettingItem menuItem;

  EmploymentCareerCallback(EmploymentDetailPage employmentList, SettingItem menuItem) {
    this.employmentList = employmentList;
    this.menuItem = menuItem;
  }

  @Override
  public void onCareerSelected(Career career) {
    employmentList.employment.setJobid(career.getId());
    employmentList.employment.setJobname(career.getName());
    menuItem.value = employmentList.employment.getJobname();
    SpeakManager.getInstance().speak(menuItem.value);
    employmentList.notifyDataChanged();
  }
}
