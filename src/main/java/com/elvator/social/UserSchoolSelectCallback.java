/*
 * Stores the picked school's id and name on the page's user, then saves the whole profile through
 * saveUserInfo.
 */
package com.elvator.social;

import com.elvator.social.bean.School;

class UserSchoolSelectCallback implements SchoolSelectListener {
	final UserInfoPage owner;

	UserSchoolSelectCallback(UserInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public void onSchoolSelected(School school) {
		owner.user.setSchoolid(school.getId());
		owner.user.setSchoolname(school.getName());
		owner.saveUserInfo();
	}
}
