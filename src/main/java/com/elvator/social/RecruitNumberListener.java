/*
 * Receives the recruit-number range tapped in RecruitNumberPickList, possibly the 不限 entry with id
 * 0.
 */
package com.elvator.social;

import com.elvator.social.bean.RecruitNumber;

public interface RecruitNumberListener {
    void onRecruitNumberSelected(RecruitNumber recruitNumber);
}
