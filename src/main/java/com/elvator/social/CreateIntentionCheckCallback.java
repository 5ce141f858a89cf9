/*
 * Receives the current user's employments and either warns with a toast or opens a blank detail
 * page for a new one.
 */
package com.elvator.social;

import com.elvator.social.bean.Employment;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;

import java.util.List;

class CreateIntentionCheckCallback implements EmploymentListCallback {

	final CreateIntentionAction parent;

	CreateIntentionCheckCallback(CreateIntentionAction action) {
		this.parent = action;
	}

	@Override
	public void onEmploymentsLoaded(List employments) {
		if (!AppUtil.isEmpty(employments))
		{
			// only one published or pending intention is allowed per user
			for (Employment employment : (List<Employment>) employments)
			{
				// The first entry in Publish or Verify state ends the method; entries in any other
				// state let the loop continue.
				if (employment.getStatus() == Employment.State.Publish || employment.getStatus() == Employment.State.Verify)
				{
					AppUtil.showToast(parent.page.activity, "您当前已有求职信息处于发布中或正在等待管理员审核,您需要关闭之前的求职才能新建一条求职信息,每人同时只能发布一个求职意向");
					return;
				}
			}
		}
		
		Employment emp = new Employment();
		emp.setUserid(AppConstants.defaultToken.getUser().getId());
		emp.setFlag(0);
		// Passes null as the third argument, unlike the edit path in EmploymentSelectListener,
		// which passes an EmploymentCopyListener.
		parent.page.activity.pushPage(new EmploymentDetailPage(parent.page.activity, emp, null));
	}
}
