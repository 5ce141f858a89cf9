/*
 * Callback that receives the career a user picked in CareerListMenu.
 */
package com.elvator.social;

import com.elvator.social.bean.Career;

public interface CareerSelectListener
{
    void onCareerSelected(Career career);
}
