/*
 * Told the outcome of a letter reply; ReplyLetterRequest calls it only with true.
 */
package com.elvator.social;

public interface ReplyCallback {
    void onReplyResult(boolean success);
}
