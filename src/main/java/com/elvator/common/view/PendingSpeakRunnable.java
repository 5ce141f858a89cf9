package com.elvator.common.view;

/**
 * Runs after the speech. It posts the picker's follow-up only if pendingSpeak is still the
 * same one, then sets hasPending so cancelPending can remove it.
 */
class PendingSpeakRunnable implements Runnable {
    public void run() {
        synchronized (picker.pendingLock) {
            if (picker.pendingSpeak == callback) {
                // 使用handler设置Delay时间，
                // 如果此期间被阻止则取消，取消条件请参考
                // cancelPending()
                picker.handler.postDelayed(picker.pendingSpeak,
                        picker.pendingDelay);
                picker.hasPending = true;
            }
        }
    }

    final CommonPicker picker;

    final Runnable callback;


    PendingSpeakRunnable(CommonPicker picker, Runnable callback) {
        this.picker = picker;
        this.callback = callback;
    }
}
