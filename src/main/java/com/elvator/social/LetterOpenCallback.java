/*
 * Opens the chat page once a conversation's letters have loaded, passing the inbox's letters as
 * the session list so that a delete can close the inbox as well.
 */
package com.elvator.social;

import com.elvator.social.bean.Letter;

import java.util.List;

class LetterOpenCallback implements LettersCallback {
  final LetterListPage page;
  final Letter letter;
  final int chatId;

  LetterOpenCallback(LetterListPage letterListPage, Letter letter, int chatId) {
    page = letterListPage;
    this.letter = letter;
    this.chatId = chatId;
  }

  @Override
  public void onLettersLoaded(List letters) {
    letter.setFlag(1);
    page.activity.pushPage(new ChatLetterListPage(page.activity, page.letters,
        letters, chatId, letter));
  }
}
