/*
 * Writes the career chosen in the job-seeker search back into JobSearchMenu, then updates, speaks
 * and redraws the career row's value.
 */
package com.elvator.social;

import com.elvator.common.SpeakManager;
import com.elvator.social.bean.Career;

class JobSearchCareerCallback implements CareerSelectListener
{
    JobSearchCareerCallback(JobSearchCareerListener careerListener) {
        listener = careerListener;
    }

    final JobSearchCareerListener listener;

    @Override
    public void onCareerSelected(Career career) {
        // menu.career is what queryEmployments later sends as jobId.
        listener.menu.career = career;
        listener.menu.careerItem.value = listener.menu.career.getName();
        SpeakManager.getInstance().speak(listener.menu.careerItem.value);
        listener.menu.notifyDataChanged();
    }
}
