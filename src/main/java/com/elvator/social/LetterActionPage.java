/*
 * Action page for one letter: view its content, follow its linked job or employment, open a user's
 * profile, or delete it. Each network action is a RequestDialog carrying an id header and the
 * default token, with the reply sent to a handler that may call back into this page. The link row
 * uses LetterLinkAction to pick openJob or openEmployment. Delete first asks through
 * ConfirmDialog, and DeleteLetterHandler then reports to host and closes the page.
 */
package com.elvator.social;

import android.app.Activity;

import com.elvator.group.R;
import com.elvator.social.bean.Letter;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.common.SettingItem;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ItemCallback;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class LetterActionPage extends ListPage {
	
	final Letter letter;
	
	/**
	 * May be null; DeleteLetterHandler checks it before reporting.
	 */
	final LetterCallback host;
	
	/**
	 * One link callback per page, shared by the link row.
	 */
	private ItemCallback linkCallback = new LetterLinkAction(this);
	
	public LetterActionPage(CommonListActivity cla, final Letter l, LetterCallback lc) {
		super(cla);
		letter = l;
		host = lc;
	}
	
	/**
	 * lid is sent as messageId; DeleteLetterConfirmCallback passes this page's own letter id.
	 */
	void deleteLetter(int lid) {
		RequestDialog rh = new RequestDialog(this.activity,
				R.string.request_delete_letters);
		rh.addHeader("messageId", String.valueOf(lid));
		rh.addHeader("token", AppConstants.defaultToken.getToken());
		rh.startRequest(AppUtil.buildUrl("site/post/deleteOneUserMessage"),
				new DeleteLetterHandler(this));
	}
	
	/**
	 * Uses the given activity for the dialog and JobFetchTask for the reply, where
	 * JobService.queryJob uses JobDetailHandler.
	 */
	void openJob(Activity activity, int jobId) {
		RequestDialog rh = new RequestDialog(activity,
				R.string.request_query_job);
		rh.addHeader("findworkerId", String.valueOf(jobId));
		rh.addHeader("token", AppConstants.defaultToken.getToken());
		rh.startRequest(AppUtil.buildUrl("site/post/findworkerView"),
				new JobFetchTask(this));
	}
	
	/**
	 * The same link id is sent as findcompanyId when the letter is not about a job.
	 */
	void openEmployment(Activity activity, int employmentId) {
		RequestDialog rh = new RequestDialog(activity,
				R.string.request_query_employments);
		rh.addHeader("findcompanyId", String.valueOf(employmentId));
		rh.addHeader("token", AppConstants.defaultToken.getToken());
		rh.startRequest(AppUtil.buildUrl("site/post/findcompanyView"),
				new EmploymentFetchTask(this));
	}
	
	@Override
	public void onGenericItemClick(final SettingItem item) {
		switch (item.index) {
		case 1:
			AppUtil.openContentDetail(activity, letter.getContent());
			break;
		case 2:
			// chatId is passed as the user id to loadUserInfo, and LetterUserCallback opens the
			// profile.
			int chatId = letter.getChatId();
			SocialManager.loadUserInfo(activity, chatId, new LetterUserCallback(this));
			break;
		case 3:
			ConfirmDialog.show(this, "您确定删除本条站内信吗?", new DeleteLetterConfirmCallback(this));
			break;
		default:
			break;
		}
	}

	@Override
	public void loadItems(final List items) {
		// The view row is always present; the link row appears only with a non-empty linker.
		items.add(new CallbackListItem(1, activity.getString(R.string.request_view_letter)));
		if(!AppUtil.isEmpty(letter.getLinker()))
			items.add(new CallbackListItem(letter.getLinker(), linkCallback));
		// Profile (index 2) and delete (index 3) rows appear only when chatId is positive,
		// matching the cases in onGenericItemClick.
		if(letter.getChatId() > 0) {
			items.add(new CallbackListItem(2, activity.getString(R.string.request_query_user)));
			items.add(new CallbackListItem(3, activity.getString(R.string.request_delete_letter)));
		}
	}
	
	@Override
	public String getTitle() {
		return "站内信操作界面";
	}

}
