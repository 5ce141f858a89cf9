/*
 * Takes the text typed into the reply dialog, stores it on the page as the draft and sends it to
 * the chatter, with ReplySentCallback handling the outcome.
 */
package com.elvator.social;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class ReplyInputListener implements ResultListener {
  final ChatLetterListPage page;
  final EditTextDialog dialog;

  ReplyInputListener(ChatLetterListPage chatLetterListPage, EditTextDialog editTextDialog) {
    page = chatLetterListPage;
    dialog = editTextDialog;
  }

  @Override
  public void onResult(boolean confirmed) {
    if (confirmed) {
      page.replyText = dialog.getText();
      SocialManager.replyLetter(page.activity, page.replyText, page.chatterId, 0, 0,
          new ReplySentCallback(this));
    }
  }
}
