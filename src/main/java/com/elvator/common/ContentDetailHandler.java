/*
 * Delays two detail-view actions through message codes on this handler. Code 1 speaks the
 * character at the cursor after 500 ms. Code 2 turns on selection after a 1000 ms hold. Each
 * schedule method has a matching cancel that removes the pending messages of its code.
 */
package com.elvator.common;

import android.os.Handler;
import android.os.Message;

class ContentDetailHandler extends Handler {
    final ContentDetailView view;

    ContentDetailHandler(ContentDetailView view) {
        this.view = view;
    }

    public void scheduleSpeakDelay() {
        sendMessageDelayed(obtainMessage(1), 500L);
    }

    public void cancelSpeakDelay() {
        removeMessages(1);
    }

    public void scheduleLongPress() {
        sendMessageDelayed(obtainMessage(2), 1000L);
    }

    public void cancelLongPress() {
        removeMessages(2);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Clearing tapCount closes the double-tap window, so the next tap stroke starts a new
            // one.
            this.view.tapCount = 0;
            this.view.speakChar(this.view.plainText.charAt(this.view.cursorPos));
        } else if (msg.what == 2 && !this.view.selecting) {
            this.view.selecting = true;
            this.view.toggleMark();
        }
    }
}
