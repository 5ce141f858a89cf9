/*
 * When the unblock prompt is confirmed, asks SocialManager to lift the block on the entry's
 * sender, passing false where the chat menu passes true to block; cancelling does nothing.
 */
package com.elvator.social;

import com.elvator.social.bean.LetterForbidden;
import com.elvator.support.dialog.ResultListener;

class UnblockConfirmListener implements ResultListener {
  final ForbiddenLetterListPage page;
  final LetterForbidden forbiddenLetter;

  UnblockConfirmListener(ForbiddenLetterListPage forbiddenLetterListPage, LetterForbidden li) {
    page = forbiddenLetterListPage;
    forbiddenLetter = li;
  }

  @Override
  public void onResult(boolean confirmed) {
    if (confirmed) {
      int senderid = forbiddenLetter.getSenderid();
      SocialManager.forbidChatter(page.activity, senderid, false);
    }
  }
}
