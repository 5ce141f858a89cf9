/*
 * Callback that receives the school finally chosen from a school search.
 */
package com.elvator.social;

import com.elvator.social.bean.School;

public interface SchoolSelectListener {
    void onSchoolSelected(School school);
}
