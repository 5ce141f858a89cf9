/*
 * Shows the given JobRequester objects as rows and opens a RequesterActionPage for the tapped one.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.JobRequester;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class RequesterListPage extends ListPage {

	final List requesters;

	public RequesterListPage(CommonListActivity cla, final List r) {
		super(cla);
		requesters = r;
	}

	@Override
	public void onOtherItemClick(final ListItem li) {
		if (li instanceof JobRequester) {
			final JobRequester jr = (JobRequester) li;
			// No ValueAcceptor is passed, so SelectWorkerHandler skips its handler call for pages
			// opened from here.
			activity.pushPage(new RequesterActionPage(activity, jr, null));
		}
	}

	@Override
	public void loadItems(final List items) {
		// The rows are the list's own objects, so a flag set by SelectWorkerHandler is visible on
		// this list's entries.
		items.addAll(requesters);
	}

	@Override
	public String getTitle() {
		return "职位申请人员列表";
	}

}
