/*
 * Action page for one job applicant: view the applicant's profile or send an interview notice.
 * Sending goes through selectWorker. On success, SelectWorkerHandler sets the applicant's flag,
 * refreshes this page and passes the applicant to the ValueAcceptor given at construction, if any.
 */
package com.elvator.social;

import com.elvator.group.R;
import com.elvator.social.bean.JobRequester;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.common.SettingItem;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.ValueAcceptor;

import java.util.List;

public class RequesterActionPage extends ListPage {

	final JobRequester requester;

	public RequesterActionPage(CommonListActivity cla, JobRequester e,
			ValueAcceptor vc) {
		super(cla, vc);
		requester = e;
	}

	@Override
	public void onGenericItemClick(final SettingItem item) {
		switch (item.index) {
		case 1:
			// Loads the profile by the worker's id, not by the application's id.
			SocialManager.loadUserInfo(activity, requester.getWorkerid(),
					new RequesterProfileCallback(this));
			break;
		case 2:
			selectWorker();
			break;
		default:
			break;
		}
	}

	@Override
	public void loadItems(List items) {
		items.add(new CallbackListItem(1, "查看人员信息"));
		// Flag 0 shows the actionable index 2 row. Any other flag shows an index 0 row, which
		// onGenericItemClick ignores.
		if(requester.getFlag() == 0)
			items.add(new CallbackListItem(2, "发放面试通知"));
		else 
			items.add(new CallbackListItem(0, "已发放面试通知给该求职者"));
	}

	@Override
	public String getTitle() {
		return "职位申请人"+ requester.getWorkername()+ "录取界面";
	}
	
	void selectWorker() {
		RequestDialog rh = new RequestDialog(activity,
				R.string.request_close_job);
		// Identifies the application record by its own id in findworkerResultId.
		rh.addHeader("findworkerResultId", String.valueOf(requester.getId()));
		rh.addHeader("token", AppConstants.defaultToken.getToken());
		rh.startRequest(AppUtil.buildUrl("site/post/selectWorker"),
				new SelectWorkerHandler(this));
	}

}
