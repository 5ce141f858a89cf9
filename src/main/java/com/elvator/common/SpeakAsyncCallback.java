/*
 * Adapts a Runnable to SpeakResultListener for speakQueuedThenRun: it runs only for result 0, so
 * failure code 10 from notifyFailure skips it.
 */
package com.elvator.common;

class SpeakAsyncCallback implements SpeakResultListener {
    final Runnable callback;
    final SpeakManager speakManager;

    SpeakAsyncCallback(SpeakManager speakmanager, Runnable runnable) {
        speakManager = speakmanager;
        callback = runnable;
    }

    public void onSpeakResult(int index, int result) {
        if (result == 0 && callback != null) {
            callback.run();
        }
    }
}
