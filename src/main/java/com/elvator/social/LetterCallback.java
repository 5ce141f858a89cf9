/*
 * Receives a single letter as a result, as used to drop a letter from a chat page.
 */
package com.elvator.social;

import com.elvator.social.bean.Letter;

public interface LetterCallback {
  void onLetterResult(Letter letter);
}
