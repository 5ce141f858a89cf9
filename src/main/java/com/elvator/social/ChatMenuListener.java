/*
 * Turns a swipe-menu choice on a chat page into a confirm dialog whose listener carries out the
 * action; any other index is ignored.
 */
package com.elvator.social;

import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemSelectListener;

/**
 * Handles the swipe menu: index 1 deletes the conversation, index 2 blocks the chatter.
 */
class ChatMenuListener implements ItemSelectListener {
  final ChatLetterListPage page;

  ChatMenuListener(ChatLetterListPage chatLetterListPage) {
    page = chatLetterListPage;
  }

  @Override
  public void onItemSelected(CallbackListItem cli) {
    if (cli.index == 1) {
      // Each confirm listener receives this listener and reaches the page through its page field.
      ConfirmDialog.show(page, "确定删除" + page.chatterName + "的所有站内信吗? ",
          new DeleteAllConfirmListener(this));
    } else if (cli.index == 2) {
      ConfirmDialog.show(page, "确定屏蔽" + page.chatterName + "的站内信吗?屏蔽之后您将无法收到他的站内信",
          new BlockChatConfirmListener(this));
    }
  }
}
