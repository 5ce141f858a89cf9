/*
 * Sends the confirmed dialog text as a site letter to the shop's user id through
 * SocialManager.replyLetter, with zeros and null for the remaining arguments. Nothing is sent on
 * cancel.
 */
package com.elvator.social;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class MessageOwnerConfirm implements ResultListener {
  final ShopDetailPage owner;
  final EditTextDialog dlg;

  MessageOwnerConfirm(ShopDetailPage owner, EditTextDialog dlg) {
    this.owner = owner;
    this.dlg = dlg;
  }

  @Override
  public void onResult(boolean result) {
    if (result) {
      String messageText = dlg.getText();
      SocialManager.replyLetter(owner.activity, messageText, owner.shop.getUserid(), 0, 0, null);
    }
  }
}
