/*
 * Callback that receives two ints, an index and a result, after speech.
 */
package com.elvator.common;

public interface SpeakResultListener {
    public void onSpeakResult(int index, int result);
}
