/*
 * Adapts a Runnable to SpeakResultListener for speakThenRun; any result other than 0, such as 10
 * from notifyFailure, skips the Runnable.
 */
package com.elvator.common;

class SpeakSyncCallback implements SpeakResultListener {
    final Runnable callback;
    final SpeakManager speakManager;

    SpeakSyncCallback(SpeakManager speakmanager, Runnable runnable) {
        speakManager = speakmanager;
        callback = runnable;
    }

    public void onSpeakResult(int index, int result) {
        if (result == 0 && callback != null) {
            callback.run();
        }
    }
}
