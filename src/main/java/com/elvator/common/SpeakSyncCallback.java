package com.elvator.common;

class SpeakSyncCallback implements OnRangeChangedListener {
    final Runnable callback;
    final SpeakManager speakManager;

    SpeakSyncCallback(SpeakManager speakmanager, Runnable runnable) {
        speakManager = speakmanager;
        callback = runnable;
    }

    public void onRangeChanged(int i, int j) {
        if (j == 0 && callback != null) {
            callback.run();
        }
    }
}
