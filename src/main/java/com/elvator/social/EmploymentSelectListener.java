/*
 * Opens the fetched employment in a detail page and keeps the listed copy, so that
 * EmploymentCopyListener can write edits back into it.
 */
package com.elvator.social;

import com.elvator.social.bean.Employment;

class EmploymentSelectListener implements EmploymentCallback {

	final EmploymentListPage parent;

	final Employment employment;
	
	EmploymentSelectListener(EmploymentListPage listPage, Employment listedEmployment)
	{
		parent = listPage;
		employment = listedEmployment;
	}

	@Override
	public void onEmploymentSelected(Employment emp)
	{
		parent.activity.pushPage(new EmploymentDetailPage(parent.activity, emp, new EmploymentCopyListener(this)));
	}
}
