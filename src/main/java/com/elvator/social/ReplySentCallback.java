/*
 * After a successful reply, records a SendMessage event, clears the saved draft and reloads the
 * conversation so the new letter appears; a failed send changes nothing.
 */
package com.elvator.social;

class ReplySentCallback implements ReplyCallback {
  final ReplyInputListener inputListener;
  ReplySentCallback(ReplyInputListener replyInputListener) {
    inputListener = replyInputListener;
  }

  @Override
  public void onReplyResult(boolean sent) {
    if (sent) {
      SocialManager.reportEvent(inputListener.page.activity, "SendMessage");
      inputListener.page.replyText = "";
      SocialManager.loadChatLetters(inputListener.page.activity, inputListener.page.chatterId,
          new ChatLettersRefreshCallback(this));
    }
  }
}
