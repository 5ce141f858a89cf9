/*
 * Shows the conversation with one chatter as a list: a reply item, a delete item when the chatter
 * id is positive, then the letters, and a swipe opens a menu to delete or block. Reply, delete and
 * block each run through small listener objects that hold this page and read its fields. The
 * sessionLetters list is the inbox's own list, so the delete handler can hide this session there
 * and decide whether to close the inbox as well.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.common.SettingItem;
import com.elvator.group.R;
import com.elvator.social.bean.Letter;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.SimpleListPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 与某个名点圈用户的聊天会话消息界面
 */
public class ChatLetterListPage extends ListPage {
  /**
   * Letters of this conversation; refreshed in place after a reply and trimmed when a single
   * letter is removed.
   */
  final List letters;
  final List sessionLetters;    // 站内信列表中的全部会话
  final String chatterName;
  final Letter chatLetter;
  final int chatterId;
  /**
   * Draft reply kept between dialog openings; it is set when the dialog is confirmed and cleared
   * only after a successful send, so a failed send leaves it for the next attempt.
   */
  String replyText = "";

  public ChatLetterListPage(CommonListActivity activity, List sessionLetters, List list,
                            int chatterId, Letter chatLetter) {
    super(activity);
    this.letters = list;
    this.sessionLetters = sessionLetters;
    chatterName = chatLetter.getChatter();
    this.chatLetter = chatLetter;
    this.chatterId = chatterId;
  }

  @Override
  public void onOtherItemClick(ListItem li) {
    if (li instanceof Letter) {
      Letter msg = (Letter) li;
      // The remove callback lets the action page drop this letter from the list.
      activity.pushPage(new LetterActionPage(activity, msg,
          new ChatLetterRemoveCallback(this, msg)));
    }
  }

  @Override
  public void onGenericItemClick(SettingItem si) {
    switch (si.index) {
      case 1:
        EditTextDialog dialog = new EditTextDialog(activity, "请输入回复内容");
        dialog.setValidator(EditTextDialog.defaultValidator);
        dialog.setTitle(getTitle());
        // Prefills the dialog with any unsent draft.
        dialog.setInitialText(replyText);
        dialog.setListener(new ReplyInputListener(this, dialog));
        dialog.show();
        break;
      case 2:
        ConfirmDialog.show(this, "您确定要删除与" + chatterName + "的全部站内信吗?",
            new DeleteChatConfirmListener(this));
        break;
    }
  }

  @Override
  public void loadItems(List list) {
    for (Object obj : letters) {
      Letter letter = (Letter) obj;
      // Marks every letter for detail display; the inbox page switches them back when it reloads.
      letter.setInDeail(true);
    }

    list.add(new CallbackListItem(1, "回 复" + chatterName));
    // A non-positive chatter id hides the delete item, in line with the swipe menu, which is
    // offered only for a positive id as well.
    if (chatterId > 0) {
      list.add(new CallbackListItem(2, "删除与" + chatterName + "的会话"));
    }
    list.addAll(letters);
  }

  @Override
  public String getTitle() {
    return "与" + chatterName + "的站内信会话";
  }

  @Override
  public void onActivated() {
    DebugLog.debug("检测到右滑");
    if (chatterId > 0) {
      List<CallbackListItem> items = new ArrayList<CallbackListItem>();
      items.add(new CallbackListItem(1, "删除 " + chatterName + "的站内信会话"));
      items.add(new CallbackListItem(2, "屏蔽 " + chatterName + "的站内信"));
      activity.pushPage(new SimpleListPage(activity, "站内信菜单", items,
          new ChatMenuListener(this)));
    }
  }

  @Override
  public boolean handlesMenuKey() {
    return true;
  }

  /**
   * Asks the server to delete the whole conversation, sending the chatter id and current token as
   * headers; DeleteChatTask handles the reply.
   */
  void deleteAllMessages() {
    RequestDialog request = new RequestDialog(activity, R.string.request_delete_letters);
    request.addHeader("chatterId", String.valueOf(chatterId));
    request.addHeader("token", AppConstants.defaultToken.getToken());
    request.startRequest(AppUtil.buildUrl("site/post/deleteAllUserMessage"),
                         new DeleteChatTask(this));
  }
}
