/*
 * Forwards a school tapped in SchoolPickList to the query menu's listener, after calling
 * finishOrBack on the activity.
 */
package com.elvator.social;

import com.elvator.social.bean.School;

class SchoolSelectCallback implements SchoolListener
{
    final SchoolQueryCallback callback;

    SchoolSelectCallback(SchoolQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSchoolSelected(School school)
    {
        // Navigation happens before the listener is notified.
        this.callback.menu.activity.finishOrBack();
        this.callback.menu.schoolListener.onSchoolSelected(school);
    }
}
