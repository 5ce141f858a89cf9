/*
 * Handles the server's reply to deleting a whole conversation: the body must parse into a valid
 * Token, and on success the session is hidden from the inbox and pages are closed.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.social.bean.Letter;
import com.elvator.support.net.DefaultRequestHandler;

class DeleteChatTask extends DefaultRequestHandler {
  final ChatLetterListPage page;
  DeleteChatTask(ChatLetterListPage chatLetterListPage) {
    page = chatLetterListPage;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    page.chatLetter.setInList(false);
    // Closes the chat page, then closes once more if no session letter is still in the list; for
    // example, if the other session was already removed, the inbox closes too. A null session list
    // skips the second close.
    page.activity.finishOrBack();
    if(page.sessionLetters != null) {
      boolean finish = true;
      for(Object obj : page.sessionLetters) {
        Letter letter = (Letter)obj;
         if( letter.isInList() ) {
           finish = false;
           break;
         }
      }

      if(finish) {
        page.activity.finishOrBack();
      }
    }

    return false;
  }

  @Override
  public boolean validateBody(String responseBody) {
    Token token = JSON.parseObject(responseBody, Token.class);
    return token != null && token.valid();
  }
}
