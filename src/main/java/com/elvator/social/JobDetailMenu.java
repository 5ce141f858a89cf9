/*
 * Shows one job posting as a list of rows and turns taps into edits or server requests. What is
 * offered depends on whether the logged-in user posted the job and on the job's status. loadItems
 * builds rows whose ids onGenericItemClick switches on. Edits go through dialogs and pick lists,
 * and requests go through RequestDialog. Their handler classes receive this page, change mJob in
 * place and call refresh or notifyDataChanged, so mJob is the state they all share.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.group.R;
import com.elvator.social.bean.Job;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.text.FormatUtils;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.ValueAcceptor;

import java.util.List;

public class JobDetailMenu extends ListPage {
	/**
	 * The job shown and edited here; the callback classes read and change it directly, so their
	 * changes appear on the next refresh.
	 */
	final Job mJob;

	private boolean isOwner = false;

	public JobDetailMenu(CommonListActivity activity, Job job, ValueAcceptor acceptor) {
		super(activity, acceptor);
		mJob = job;

		// Computed once, at construction; getUser is reached only when logged in, and a later
		// login or logout does not change this value.
		isOwner = AppConstants.defaultToken.isLogin() && (AppConstants.defaultToken.getUser().getId() == job.getUserid());
	}

	@Override
	public void onGenericItemClick(SettingItem item) {
		switch(item.index){
		case 1:
			// Shop details open only for viewers who did not post the job and only when a shop id
			// is set; otherwise the tap does nothing.
			if(!isOwner && mJob.getShopid() > 0)
				queryShop();
			break;
		case 2://举报
			{
				EditTextDialog ed = new EditTextDialog(activity, "请输入举报内容或者理由");
				ed.setValidator(EditTextDialog.defaultValidator);
				ed.setPageTitle(getTitle());
				ed.setListener(new JobReportInputCallback(this, ed));
				ed.show();
			}
			break;
		case 3://结束招聘
			if(isOwner){
				EditTextDialog ed = new EditTextDialog(activity, "请输入结束原因," +
						"结束招聘信息后系统会将此信息发送到所有投递简历的求职者");
				ed.setInitialText("");
				ed.setPageTitle(getTitle());
				ed.setListener(new CloseJobReasonCallback(this, ed));
				ed.show();
			}
			break;
		case 4://应聘人员
			if(isOwner)
				queryRequesters();
			break;
		case 5://申请应聘
			// This row toggles: a user who has already applied is asked to confirm the withdrawal,
			// while anyone else applies at once without confirming.
			if(mJob.isApplyAlready()){
				final ConfirmDialog cf = new ConfirmDialog(activity, "确定取消我对此岗位的应聘吗？");
				cf.setPageTitle(getTitle());
				cf.setListener(new UnapplyJobConfirmCallback(this));
				cf.show();
			}else
				applyJob();
			break;
		case 6://提交审核
			if(isOwner){
				// invalidString returns empty text when the job can be submitted; otherwise that
				// text is shown as a toast and the request is never sent.
				String ret = mJob.invalidString();
				if(AppUtil.isEmpty(ret))
					submitJob();
				else
					AppUtil.showToast(activity, ret);
			}
			break;
		case 7:
			if(isOwner){
				// Cases 7, 8, 9, 16 and 17 share this guard, which refuses edits with a toast
				// naming the status. The return has the same effect as break because nothing
				// follows the switch.
				if(!mJob.getStatus().isModifiable()){
					AppUtil.showToast(activity, mJob.getStatus().getName() + "的招聘信息不能再做修改");
					return;
				}
				activity.pushPage(new CareerListMenu(activity, false, new CareerSelectCallback(this, item)));
			}
			break;
		case 8:
			if(isOwner){
				if(!mJob.getStatus().isModifiable()){
					AppUtil.showToast(activity, mJob.getStatus().getName() + "的招聘信息不能再做修改");
					return;
				}
				// The salary and recruit-number pickers take their choices from SocialManager, so
				// an empty list shows a sync prompt instead of an empty picker.
				if(AppUtil.isEmpty(SocialManager.salaries)){
					SocialManager.showSyncPrompt(activity, "薪资列表");
					return;
				}
				activity.pushPage(new SalaryPickList(activity, false, new SalarySelector(this, item)));
			}
			break;
		case 9:
			if(isOwner){
				if(!mJob.getStatus().isModifiable()){
					AppUtil.showToast(activity, mJob.getStatus().getName() + "的招聘信息不能再做修改");
					return;
				}
				if(AppUtil.isEmpty(SocialManager.recruitNumbers)){
					SocialManager.showSyncPrompt(activity, "人数列表");
					return;
				}
				activity.pushPage(new RecruitNumberPickList(activity, false, new NumberSelector(this, item)));
			}
			break;
		case 17://备注 
			if(isOwner){
				if(!mJob.getStatus().isModifiable()){
					AppUtil.showToast(activity, mJob.getStatus().getName() + "的招聘信息不能再做修改");
					return;
				}
				EditTextDialog ed = new EditTextDialog(activity, "请输入其他要求");
				ed.setInitialText(mJob.getRemark());
				ed.setPageTitle(getTitle());
				ed.setListener(new JobRemarkInputCallback(this, ed, item));
				ed.show();
			}else{
				// Viewers who did not post the job get a read-only view of the full text instead
				// of an editor.
				AppUtil.openContentDetail(activity, mJob.getRemark());
			}
			break;
		case 16 ://岗位要求
			if(isOwner){
				if(!mJob.getStatus().isModifiable()){
					AppUtil.showToast(activity, mJob.getStatus().getName() + "的招聘信息不能再做修改");
					return;
				}
				EditTextDialog ed = new EditTextDialog(activity, "请输入职位需求");
				ed.setInitialText(mJob.getRequirement());
				ed.setPageTitle(getTitle());
				ed.setListener(new RequirementInputCallback(this, ed, item));
				ed.show();
			}else
				AppUtil.openContentDetail(activity, mJob.getRequirement());
			break;
		case 18://撤销审核
			{
				// There is no owner check here, but loadItems adds row 18 only for the owner while
				// the job is in Verify.
				final ConfirmDialog cf = new ConfirmDialog(activity, "确定取消招聘信息吗?");
				cf.setPageTitle(getTitle());
				cf.setListener(new CancelJobConfirmCallback(this));
				cf.show();
			}
			break;
		default:break;
		}
	}

	void decideWorker(String reason){
		RequestDialog dialog = new RequestDialog(activity, R.string.request_close_job);
		dialog.addHeader("findworkerId", String.valueOf(mJob.getId()));
		// refusereason is sent only when a reason is given; a null reason leaves the header out.
		if(reason != null)
			dialog.addHeader("refusereason", reason);
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.setToastMode(true);
		dialog.startRequest(AppUtil.buildUrl("site/post/decideWorker"),
				new JobDecideCallback(this));
	}

	@Override
	public void loadItems(List<SettingItem> items) {
		items.add(new CallbackListItem(1, "招聘企业",
				AppUtil.isEmpty(mJob.getShopname()) ? "没有填写公司名称" :mJob.getShopname()));
		items.add(new CallbackListItem(7, "招聘岗位",
				AppUtil.isEmpty(mJob.getJobname()) ? "没有填写职位" : mJob.getJobname()));
		items.add(new CallbackListItem(9, "招聘人数",
				AppUtil.isEmpty(mJob.getNumbername()) ? "没有填写人数" : mJob.getNumbername()));
		items.add(new CallbackListItem(8, "薪资范围",
				AppUtil.isEmpty(mJob.getSalaryname()) ? "没有填写薪资要求" : mJob.getSalaryname()));
		items.add(new CallbackListItem(16, "岗位要求",
				AppUtil.isEmpty(mJob.getRequirement()) ? "没有填写职位要求" : mJob.getRequirement()));
		items.add(new CallbackListItem(17, "备注信息",
				AppUtil.isEmpty(mJob.getRemark()) ? "没有填写备注信息" : mJob.getRemark()));

		// Rows with id 0 are display-only, because onGenericItemClick has no case for 0.
		items.add(new CallbackListItem(0, "发布日期", FormatUtils.formatDate(mJob.getUpdateTime().getTime())));
		items.add(new CallbackListItem(0, "浏览人次", String.valueOf(mJob.getTraffic()) + "人"));

		if(isOwner){
			// For the owner, New adds submit; Verify adds resubmit plus withdraw (18); Finished
			// shows only the applicant count; VerifyFailed adds nothing. Any other status shows
			// the count plus the close-recruitment row (3).
			switch(mJob.getStatus()){
				case VerifyFailed:
				break;
				case New: items.add(new CallbackListItem(6, "提交审核", "提交新的招聘信息供管理员审核"));
				break;
				case Verify: 
					items.add(new CallbackListItem(6, "提交修改", "提交对招聘信息所做的修改"));
					items.add(new CallbackListItem(18, "撤销审核"));
					break;
				case Finished:items.add(new CallbackListItem(4, "已应聘人数", String.valueOf(mJob.getApplyNumber())));
				break;
				default: 
					items.add(new CallbackListItem(4, "已应聘人数", String.valueOf(mJob.getApplyNumber())));
					items.add(new CallbackListItem(3, "结束招聘", "招聘工作正式结束,未录取人员将收到未录取的消息"));
				break;
			}
		}else{
			if(AppConstants.defaultToken.isLogin()){
				items.add(new CallbackListItem(2, "举报不实信息", "向管理员举报此招聘信息为不实或非法信息"));
				
				// Apply and withdraw are offered only while the job is Publish. The label follows
				// isApplyAlready, which the apply and unapply callbacks flip before refreshing.
				if(mJob.getStatus() == Job.State.Publish){
					if(mJob.isApplyAlready())
						items.add(new CallbackListItem(5, "取消应聘", "取消对此岗位的申请"));
					else
						items.add(new CallbackListItem(5, "申请应聘", "申请对此岗位"));
				}
			}
		}
	}

	@Override
	public String getTitle() {
		// Checks mJob for null before reading its status and falls back to the detail title.
		if(mJob != null && mJob.getStatus() == Job.State.New)
			return "新建招聘信息";
		return "招聘岗位详细信息";
	}

	void reportJob(String content) {
		RequestDialog dialog = new RequestDialog(activity, R.string.request_report_job);
		dialog.addHeader("findworkerId", String.valueOf(mJob.getId()));
		dialog.addHeader("content", content);
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.startRequest(AppUtil.buildUrl("site/post/sendMessageToAdmin"),
				new JobReportCallback(this));
	}

	void queryRequesters() {
		RequestDialog dialog = new RequestDialog(activity,
				R.string.request_query_job_requester);
		dialog.addHeader("findworkerId", String.valueOf(mJob.getId()));
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.startRequest(AppUtil.buildUrl("site/post/viewWorker"),
				new JobRequesterCallback(this));
	}

	void submitJob() {
		RequestDialog dialog = new RequestDialog(activity, R.string.request_submit_job);
		// Every editable field is sent as a header, so the server gets the posting's current
		// values. JobSubmitCallback then passes mJob to the handler and leaves the page.
		dialog.addHeader("findworkerId", String.valueOf(mJob.getId()));
		dialog.addHeader("shopid", String.valueOf(mJob.getShopid()));
		dialog.addHeader("jobid", String.valueOf(mJob.getJobid()));
		dialog.addHeader("salaryid", String.valueOf(mJob.getSalaryid()));
		dialog.addHeader("numberid", String.valueOf(mJob.getNumberid()));
		dialog.addHeader("stay",String.valueOf(mJob.getStay()));
		dialog.addHeader("remark", mJob.getRemark());
		dialog.addHeader("requirement", mJob.getRequirement());
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.setToastMode(true);
		dialog.startRequest(AppUtil.buildUrl("site/post/submitFindworker"),
				new JobSubmitCallback(this));
	}
	
	/**
	 * Withdraws the posting through the cancel endpoint, and JobCancelCallback then sets flag 6
	 * and leaves the page.
	 */
	void cancelNewJob(){
		RequestDialog dialog = new RequestDialog(activity, R.string.request_close_job);
		dialog.addHeader("findworkerId", String.valueOf(mJob.getId()));
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.setToastMode(true);
		dialog.startRequest(AppUtil.buildUrl("site/post/cancleNewFindworker"),
				new JobCancelCallback(this));
	}

	/**
	 * Applies without confirmation, and JobApplyCallback raises the local apply count on success.
	 */
	void applyJob() {
		RequestDialog dialog = new RequestDialog(activity, R.string.request_apply_job);
		dialog.addHeader("findworkerId", String.valueOf(mJob.getId()));
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.setToastMode(true);
		dialog.startRequest(AppUtil.buildUrl("site/post/applyFindworker"),
				new JobApplyCallback(this));
	}

	void unapplyJob() {
		RequestDialog dialog = new RequestDialog(activity, R.string.request_unapply_job);
		dialog.addHeader("findworkerId", String.valueOf(mJob.getId()));
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.setToastMode(true);
		dialog.startRequest(AppUtil.buildUrl("site/post/cancleApplyFindworker"),
				new JobUnapplyCallback(this));
	}

	/**
	 * Reached only from row 1, for viewers who did not post the job and only when the shop id is
	 * above zero.
	 */
	void queryShop() {
		RequestDialog dialog = new RequestDialog(activity, R.string.request_query_shop);
		dialog.addHeader("shopId", String.valueOf(mJob.getShopid()));
		dialog.addHeader("token", AppConstants.defaultToken.getToken());
		dialog.startRequest(AppUtil.buildUrl("site/post/shopInfo"),
				new ShopQueryCallback(this));
	}
}
