/*
 * Receives the school tapped in SchoolPickList.
 */
package com.elvator.social;

import com.elvator.social.bean.School;

public interface SchoolListener {
    void onSchoolSelected(School school);
}
