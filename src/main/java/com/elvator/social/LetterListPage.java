/*
 * Shows the inbox as a list of conversation letters. Tapping a letter loads that chatter's letters
 * and opens a chat page, and the swipe gesture opens a menu from which the block list is
 * requested. Chat pages mark deleted sessions as out of the list in the shared letters list, so
 * each reload hides them.
 */
package com.elvator.social;

import com.elvator.group.R;
import com.elvator.common.ListItem;
import com.elvator.social.bean.Letter;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.SimpleListPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 站内信收件箱的消息列表界面。
 */
public class LetterListPage extends ListPage {
  final List letters;

  public LetterListPage(CommonListActivity activity, List list) {
    super(activity);
    letters = list;
  }

  /**
   * Sends the block list request with the current token as a header; ForbiddenListTask handles the
   * reply.
   */
  final void queryForbiddenLetters() {
    RequestDialog request = new RequestDialog(activity, R.string.request_query_forbidden_letter);
    request.addHeader("token", AppConstants.defaultToken.getToken());
    request.startRequest(AppUtil.buildUrl("site/post/refuseList"),
                         new ForbiddenListTask(this));
  }

  @Override
  public void onOtherItemClick(ListItem li) {
    if (li instanceof Letter) {
      Letter letter = (Letter) li;
      // The letter's chat id selects the conversation and is also passed to the chat page as its
      // chatter id.
      int chatterId = letter.getChatId();
      SocialManager.loadChatLetters(activity, chatterId, new LetterOpenCallback(this, letter, chatterId));
    }
  }

  @Override
  public void loadItems(List list) {
    // Shows only letters still marked as in the list, each switched back to non-detail display, so
    // a session deleted from its chat page is skipped on the next load.
    boolean isEmpty = true;
    for (Object obj : letters) {
      Letter letter = (Letter) obj;
      if(letter.isInList()) {
        letter.setInDeail(false);
        list.add(letter);
        isEmpty = false;
      }
    }

    // When nothing is shown, announces it by speech and adds a placeholder item with index 0 so
    // the page is not blank.
    if(isEmpty) {
      AppUtil.speak("您当前没有任何站内信");
      list.add(new CallbackListItem(0, "您当前没有任何站内信"));
    }
  }

  @Override
  public String getTitle() {
    return "站内信列表";
  }

  @Override
  public void onActivated() {
    DebugLog.debug("检测到右滑");
    List<CallbackListItem> menuItems = new ArrayList<>();
    menuItems.add(new CallbackListItem(1, "管理屏蔽列表"));
    activity.pushPage(new SimpleListPage(activity, "站内信菜单", menuItems, new ForbiddenMenuListener(this)));
  }

  @Override
  public boolean handlesMenuKey() {
    return true;
  }

}
