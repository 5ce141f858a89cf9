/*
 * Listener for the career picker on the employment editor. The chosen career's id and name are
 * stored on the page's employment, copied into the tapped row, and spoken aloud.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Career;

class EmploymentCareerCallback implements CareerSelectListener {
  final EmploymentDetailPage detailPage;
  final SettingItem menuItem;

  EmploymentCareerCallback(EmploymentDetailPage detailPage, SettingItem menuItem) {
    this.detailPage = detailPage;
    this.menuItem = menuItem;
  }

  @Override
  public void onCareerSelected(Career career) {
    detailPage.employment.setJobid(career.getId());
    detailPage.employment.setJobname(career.getName());
    menuItem.value = detailPage.employment.getJobname();
    SpeakManager.getInstance().speak(menuItem.value);
    // Without this, the list keeps showing the old job name.
    detailPage.notifyDataChanged();
  }
}
