/*
 * Runs the chat page's delete-all request when the in-list delete item's prompt is confirmed; a
 * cancel does nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class DeleteChatConfirmListener implements ResultListener {
  final ChatLetterListPage page;

  DeleteChatConfirmListener(ChatLetterListPage chatLetterListPage) {
    page = chatLetterListPage;
  }

  @Override
  public void onResult(boolean confirmed) {
    if (confirmed) {
      page.deleteAllMessages();
    }
  }
}
