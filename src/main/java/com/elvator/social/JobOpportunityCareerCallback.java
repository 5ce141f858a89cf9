/*
 * Applies a career picked for the job-opportunity search: it stores the career on the menu, shows
 * and speaks its name, then refreshes the list.
 */
package com.elvator.social;

import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Career;

class JobOpportunityCareerCallback implements CareerSelectListener
{
    final JobOpportunityCareerListener listener;

    JobOpportunityCareerCallback(JobOpportunityCareerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCareerSelected(Career career)
    {
        this.listener.menu.career = career;
        // The row's displayed value is changed in place; the same SettingItem object stays in the
        // list.
        this.listener.menu.careerItem.value = this.listener.menu.career.getName();
        SpeakManager.getInstance().speak(this.listener.menu.careerItem.value);
        this.listener.menu.notifyDataChanged();
    }
}
