/*
 * When the user confirms the block prompt from the chat menu, asks SocialManager to forbid the
 * chatter of the menu's page; cancelling does nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.ResultListener;

class BlockChatConfirmListener implements ResultListener {
  final ChatMenuListener owner;

  BlockChatConfirmListener(ChatMenuListener chatMenuListener) {
    owner = chatMenuListener;
  }

  @Override
  public void onResult(boolean confirmed) {
    if (confirmed) {
      SocialManager.forbidChatter(owner.page.activity, owner.page.chatterId, true);
    }
  }
}
