/*
 * Shows one shop's job postings. Tapping a job fetches it again through JobService.queryJob, and
 * JobUpdateCallback opens its detail menu. A logged-in user who owns the shop also gets a row for
 * creating a new job.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.Job;
import com.elvator.social.bean.Shop;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class JobListPage extends ListPage {
	
	/**
	 * NewJobCallback appends newly saved jobs to this list, and loadItems reads it when the rows
	 * are rebuilt.
	 */
	List jobs;
	
	final Shop shop;
	
	public JobListPage(CommonListActivity cla,  List js, Shop s) {
		super(cla);
		jobs = js;
		shop = s;
	}
	
	@Override
	public void onOtherItemClick(final ListItem li) {
		if(li instanceof Job) {
			Job job = (Job) li;
			// The tapped Job is passed along so that edits can later be copied back into this list
			// entry.
			JobService.queryJob(activity, job.getId(),
					new JobUpdateCallback(this, job));
		}
	}
	
	@Override
	public void loadItems(final List items) {
		// The create row appears only when a user is logged in, a shop is set, and the user's id
		// equals the shop's userid. The null check comes before getUserid.
		if(AppConstants.defaultToken.isLogin()
				&& shop != null
				&& shop.getUserid() == AppConstants.defaultToken.getUser().getId())
			items.add(new CallbackListItem("新建一条招聘信息", new NewJobAction(this)));
		// The job rows follow the optional create row.
		if(!AppUtil.isEmpty(jobs))
			items.addAll(jobs);
	}

	@Override
	public String getTitle() {
		return "招聘列表界面";
	}

}
