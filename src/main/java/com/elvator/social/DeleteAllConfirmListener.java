/*
 * Runs the chat page's delete-all request when the swipe-menu delete prompt is confirmed; a cancel
 * does nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class DeleteAllConfirmListener implements ResultListener {
  final ChatMenuListener owner;

  DeleteAllConfirmListener(ChatMenuListener chatMenuListener) {
    owner = chatMenuListener;
  }

  @Override
  public void onResult(boolean confirmed) {
    if (confirmed) {
      owner.page.deleteAllMessages();
    }
  }
}
