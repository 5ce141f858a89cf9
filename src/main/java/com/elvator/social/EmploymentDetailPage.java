/*
 * Shows one job-seeking record as a list of rows. Its owner can edit and submit it, and other
 * logged-in users can message the seeker or offer and withdraw an interview. The constructor
 * builds the fixed detail rows, loadItems adds action rows by ownership and status, and
 * onGenericItemClick switches on each row's index. Edits change the shared employment object in
 * place. Network actions send headers through a RequestDialog, and the handler classes in this
 * package then update employment, refresh the page or leave it.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.group.R;
import com.elvator.social.bean.Employment;
import com.elvator.social.bean.Location;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.ValueAcceptor;

import java.util.List;

/**
 * <p>
 * 求职信息的编辑界面, 也是公司查看详情和提供面试的页面
 */
public class EmploymentDetailPage extends ListPage {

  /**
   * Row index for withdrawing the review; loadItems adds this row only for an owner in the Verify
   * state, and a click opens a confirm dialog.
   */
  private static final int INDEX_WITHDRAW_REVIEW = 19;
  /**
   * Set once in the constructor: true only when a user is logged in and that user's id equals the
   * employment's user id. It gates every edit case and picks which action rows loadItems adds.
   */
  private boolean isOwner = false;

  /**
   * Detail rows built once from the employment; pickers and dialogs receive the clicked row, so
   * they can update its shown value.
   */
  private final CallbackListItem locationItem;
  private final CallbackListItem stayItem;
  private final CallbackListItem trafficItem;

  private final CallbackListItem remarkItem;
  private final CallbackListItem salaryItem;
  private final CallbackListItem jobItem;
  private final CallbackListItem seekerItem;
  private final CallbackListItem messageItem;

  /**
   * Shared with this package's response handlers, which change its admitted flag and admit count
   * or pass it on to the page's handler.
   */
  Employment employment;

  /**
   * Each row's first argument is the index onGenericItemClick switches on; an empty field shows a
   * placeholder text instead of its value.
   */
  public EmploymentDetailPage(CommonListActivity commonListActivity, Employment employment,
                        ValueAcceptor handler) {
    super(commonListActivity, handler);

    this.employment = employment;
    isOwner = (AppConstants.defaultToken.isLogin() && (AppConstants.defaultToken.getUser().getId() == employment.getUserid()));

    // The owner gets index 1, which opens the career picker; index 0 matches no case, so for other
    // users the row is display only.
    this.jobItem = new CallbackListItem(isOwner ? 1 : 0,
                                        "技能岗位",
                                        AppUtil.isEmpty(employment.getJobname()) ? "没有填写技能岗位" :
                                            employment.getJobname());
    this.locationItem = new CallbackListItem(3, "期望工作地点",
                                             AppUtil.isEmpty(employment.getLocation()) ?
                                                 "没有填写期望地点" :
                                                 employment.getLocation());
    this.salaryItem = new CallbackListItem(2, "期望月薪", AppUtil.isEmpty(employment.getSalaryname()) ?
        "没有填写期望月薪" :
        employment.getSalaryname());
    // Any positive stay value shows 是, e.g. 1 shows 是 and 0 shows 否.
    this.stayItem = new CallbackListItem(5, "期望住宿", employment.getStay() > 0 ? "是" : "否");
    this.remarkItem = new CallbackListItem(4, "备注", AppUtil.isEmpty(employment.getRemark()) ?
        "没有备注" :
        employment.getRemark());

    this.seekerItem = new CallbackListItem(9, "求职者信息", "点此查看求职者个人信息");
    this.messageItem = new CallbackListItem(18, "站内联系", "发送站内信");

    // Index 0 has no case in onGenericItemClick, so the traffic row only displays the view count.
    this.trafficItem = new CallbackListItem(0, "浏览人次", employment.getTraffic() + "人");
  }

  /**
   * Sends the employment id, the given shop id and the login token as headers; on a valid response
   * AdmitHandler sets the admitted flag and raises the count.
   */
  void admitShop(int shopId) {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_admit_employment);
    dialog.addHeader("findcompanyId", String.valueOf(employment.getId()));
    dialog.addHeader("shopId", String.valueOf(shopId));
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.setToastMode(true);
    dialog.startRequest(AppUtil.buildUrl("site/post/findcompanyAdmit"), new AdmitHandler(this));
  }

  /**
   * Edit cases 1 to 5 act only for the owner, and each first refuses with a toast when the status
   * is not modifiable.
   */
  @Override
  public void onGenericItemClick(SettingItem item) {
    switch (item.index) {
      case 1: // 选择工作岗位
        if (isOwner) {
          // The break inside this if leaves the switch, so no picker opens for a locked status.
          if (!employment.getStatus().isModifiable()){
            AppUtil.showToast(activity,employment.getStatus().getName()+"的求职不能再做修改");
            break;}
          // The pickers rely on SocialManager's cached lists; when a list is empty, the user is
          // asked to sync it first.
          if (AppUtil.isEmpty(SocialManager.careers)) {
            SocialManager.showSyncPrompt(activity, "职位列表");
          } else {
            activity.pushPage(new CareerListMenu(activity, false, new EmploymentCareerCallback(this, item)));
          }
        }
        break;
      case 2: //期望月薪
        if (isOwner) {
          if (!employment.getStatus().isModifiable()){
            AppUtil.showToast(activity,employment.getStatus().getName()+"的求职不能再做修改");
            break;}
          if (AppUtil.isEmpty(SocialManager.salaries)) {
            SocialManager.showSyncPrompt(activity, "薪资列表");
          } else {
            activity.pushPage(new SalaryPickList(activity, false, new SalarySelectListener(this, item)));
          }
        }
        break;
      case 3: //期望工作地点
        if (isOwner) {
          if (!employment.getStatus().isModifiable()){
            AppUtil.showToast(activity,employment.getStatus().getName()+"的求职不能再做修改");
            break;}
          // The province, city and area lists are all needed because the picker goes down to area
          // level.
          if (AppUtil.isEmpty(SocialManager.provinces) ||
              AppUtil.isEmpty(SocialManager.cities) || AppUtil.isEmpty(SocialManager.areas)) {
            SocialManager.showSyncPrompt(activity, "城市列表");
          } else {
            activity.pushPage(new ProvincePickList(activity, Location.LOC_AREA, false, new LocationSelectListener(this, item)));
          }
        }
        break;
      case 4: //修改备注
        if (isOwner) {
          if (!employment.getStatus().isModifiable()){
            AppUtil.showToast(activity,employment.getStatus().getName()+"的求职不能再做修改");
            break;}
          EditTextDialog dialog = new EditTextDialog(activity, "请输入其他要求");
          dialog.setPageTitle(getTitle());
          dialog.setInitialText(employment.getRemark());
          dialog.setListener(new RemarkInputCallback(this, dialog, item));
          dialog.show();
        } else {
          AppUtil.openContentDetail(activity, employment.getRemark());
        }
        break;
      case 5: //期望住宿切换
        if (isOwner) {
          if (!employment.getStatus().isModifiable()){
            AppUtil.showToast(activity,employment.getStatus().getName()+"的求职不能再做修改");
            break;}
          // 1 - stay toggles between 0 and 1, e.g. 0 becomes 1; the row text is then rebuilt and
          // spoken aloud.
          employment.setStay(1 - employment.getStay());
          item.value = employment.getStay() > 0 ? "是" : "否";
          SpeakManager.getInstance().speak(item.value);
          this.notifyDataChanged();
        }
        break;
      // This row exists only for an owner whose status falls to the default branch of loadItems.
      case 6: { //结束求职
        EditTextDialog dialog = new EditTextDialog(activity, "请输入结束原因," +
            "结束求职后系统会将此信息发送到所有您没有接受邀请的公司,请确认您事先已经选择了一家公司的邀请");
        dialog.setInitialText("");
        dialog.setPageTitle(getTitle());
        dialog.setListener(new CloseEmploymentReasonCallback(this, dialog));
        dialog.show();
        break;
      }
      // Rows 7 and 8 appear only for a logged-in non-owner when isHasshop() is true and the status
      // is Publish; isAdmitalready picks between them.
      case 7: //取消面试
        cancelAdmit();
        break;
      case 8: //提供面试
        // Loads the logged-in user's shops; AdmitShopListCallback receives the result.
        ShopApi.queryShops(activity, AppConstants.defaultToken.getUser().getId(),
                          new AdmitShopListCallback(this));
        break;
      case 9://查看求职者用户信息
        SocialManager.loadUserInfo(activity, employment.getUserid(), new UserSelectListener(this));
        break;
      // Lists the invitations received, for the owner only.
      case 16: //查看已经收到的面试
        if (isOwner) {
          queryInterview();
        }
        break;
      case 17: //提交保存
        // invalidString yields an error message or an empty value, and only an empty result
        // submits.
        String invalid = employment.invalidString();
        if (AppUtil.isEmpty(invalid)) {
          commitEmployment();
        } else {
          AppUtil.showToast(activity, invalid);
        }
        break;
      // This case has no owner check; loadItems adds the message row only for logged-in
      // non-owners.
      case 18:
        EditTextDialog dialog = new EditTextDialog(activity, "请输入私信内容");
        dialog.setPageTitle(getTitle());
        dialog.setValidator(EditTextDialog.defaultValidator);
        dialog.setListener(new SendConfirmCallback(this, dialog));
        dialog.show();
        break;
      case INDEX_WITHDRAW_REVIEW:
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "您确定撤销本次求职意向的审核吗");
        confirmDialog.setPageTitle(getTitle());
        confirmDialog.setListener(new CancelEmploymentConfirmCallback(this));
        confirmDialog.show();
        break;
    }
  }

  /**
   * The reason header is left out when reason is null; on a valid response CloseEmploymentHandler
   * hands the employment on and leaves the page.
   */
  void closeEmployment(String reason) {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_close_employment);
    dialog.addHeader("findcompanyId", String.valueOf(employment.getId()));
    if (reason != null) {
      dialog.addHeader("refusereason", reason);
    }
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.startRequest(AppUtil.buildUrl("site/post/decideShop"), new CloseEmploymentHandler(this));
  }

  /**
   * The six detail rows always come first. Owner rows depend on status: New adds submit; Verify
   * adds submit-changes and withdraw; VerifyFailed adds none; Finished adds the invitation count;
   * any other status adds the count and end-search.
   */
  @Override
  public void loadItems(List itemList) {
    itemList.add(jobItem);
    itemList.add(salaryItem);
    itemList.add(locationItem);
    itemList.add(remarkItem);
    itemList.add(stayItem);
    itemList.add(trafficItem);

    if (isOwner) {
      switch (employment.getStatus()) {
        case New:
          itemList.add(new CallbackListItem(17, "提交申请", "提交新的求职意向供管理员审核"));
          break;
        case Verify:
          itemList.add(new CallbackListItem(17, "提交修改",
                                            "提交对求职信息所做的修改"));
          itemList.add(new CallbackListItem(INDEX_WITHDRAW_REVIEW, "撤销审核"));
          break;
        case VerifyFailed:
          break;
        case Finished:
          itemList.add(new CallbackListItem(16, "已收到邀请",
                                            String.valueOf(employment.getAdmitnumber())));
          break;
        default:
          itemList.add(new CallbackListItem(16, "已收到邀请",
                                            String.valueOf(employment.getAdmitnumber())));
          itemList.add(new CallbackListItem(6, "结束求职",
                                            "求职工作正式结束,邀请我的公司将收到我结束求职的消息"));
          break;
      }
    } else {
      // Logged-out non-owners see only the detail rows.
      if (AppConstants.defaultToken.isLogin()) {
        itemList.add(seekerItem);
        itemList.add(messageItem);

        // After an offer or a withdrawal, the admit handlers flip isAdmitalready and refresh the
        // page, so this choice switches between the two rows.
        if (employment.isHasshop() && employment.getStatus() == Employment.State.Publish) {
          if (employment.isAdmitalready()) {
            itemList.add(new CallbackListItem(7, "取消面试"));
          } else {
            itemList.add(new CallbackListItem(8, "提供面试"));
          }
        }
      }
    }
  }

  /**
   * A null employment or any status other than New gives the detail title.
   */
  @Override
  public String getTitle() {
    return employment != null && employment.getStatus() == Employment.State.New ? "新建求职信息" : "求职详细信息";
  }

  /**
   * Withdraws this user's interview offer; AdmitCancelHandler then clears the flag and lowers the
   * count, never below zero.
   */
  void cancelAdmit() {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_unadmit_employment);
    dialog.addHeader("findcompanyId", String.valueOf(employment.getId()));
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.setToastMode(true);
    dialog.startRequest(AppUtil.buildUrl("site/post/findcompanyCancleAdmit"), new
        AdmitCancelHandler(this));
  }

  /**
   * Sends every editable field as a header, with ids and stay as decimal strings and the remark as
   * is.
   */
  void commitEmployment() {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_commit_employment);
    dialog.addHeader("findcompanyId", String.valueOf(employment.getId()));
    dialog.addHeader("jobid", String.valueOf(employment.getJobid()));
    dialog.addHeader("salaryid", String.valueOf(employment.getSalaryid()));
    dialog.addHeader("provinceid", String.valueOf(employment.getProvinceid()));
    dialog.addHeader("cityid", String.valueOf(employment.getCityid()));
    dialog.addHeader("areaid", String.valueOf(employment.getAreaid()));
    dialog.addHeader("stay", String.valueOf(employment.getStay()));
    dialog.addHeader("remark", employment.getRemark());
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.setToastMode(true);
    dialog.startRequest(AppUtil.buildUrl("site/post/submitFindcompany"), new
        CommitEmploymentHandler(this));
  }

  /**
   * InterviewListHandler parses the reply into a JobEmployer list and either opens an employer
   * page or speaks that none were found.
   */
  void queryInterview() {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_query_interview);
    dialog.addHeader("findcompanyId", String.valueOf(employment.getId()));
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.startRequest(AppUtil.buildUrl("site/post/viewShop"), new InterviewListHandler(this));
  }

  /**
   * Withdraws the employment's review; CancelEmploymentHandler then hands the employment to the
   * page's handler and leaves the page.
   */
  void cancelEmployment() {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_cancel_employment);
    dialog.addHeader("findcompanyId", String.valueOf(employment.getId()));
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.setToastMode(true);
    dialog.startRequest(AppUtil.buildUrl("site/post/cancleNewFindcompany"), new
        CancelEmploymentHandler(this));
  }
}
