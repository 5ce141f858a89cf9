/*
 * After a reply is sent, replaces the chat page's letters with the freshly loaded conversation and
 * redraws the page.
 */
package com.elvator.social;

import java.util.List;

class ChatLettersRefreshCallback implements LettersCallback {
  final ReplySentCallback replySentCallback;

  ChatLettersRefreshCallback(ReplySentCallback replySentCallback) {
    this.replySentCallback = replySentCallback;
  }

  @Override
  public void onLettersLoaded(List letters) {
    // Cleared and refilled in place because the page's letters field is final.
    replySentCallback.inputListener.page.letters.clear();
    replySentCallback.inputListener.page.letters.addAll(letters);
    replySentCallback.inputListener.page.refresh();
  }
}
