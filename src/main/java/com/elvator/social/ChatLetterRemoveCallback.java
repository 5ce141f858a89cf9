/*
 * Removes one letter from a chat page's letter list when the letter action page reports a result.
 */
package com.elvator.social;

import com.elvator.social.bean.Letter;

class ChatLetterRemoveCallback implements LetterCallback {
  final ChatLetterListPage page;
  final Letter letter;

  ChatLetterRemoveCallback(ChatLetterListPage chatLetterListPage, Letter msg) {
    page = chatLetterListPage;
    letter = msg;
  }

  @Override
  public void onLetterResult(Letter letter) {
    // Removes the letter captured at construction; the argument is not used.
    page.letters.remove(this.letter);
  }
}
