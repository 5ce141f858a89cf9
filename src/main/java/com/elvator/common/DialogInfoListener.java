/*
 * Speaks the dialog's prompt again when its info control gets a stroke update, with the "[n1]"
 * prefix passed to SpeakManager ahead of the text. Nothing happens when no prompt is set.
 */
package com.elvator.common;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class DialogInfoListener implements StrokeListener {
    final DialogActivity activity;

    DialogInfoListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStrokeUpdate(MotionEvent event, ClickInfo clickInfo) {
        if (this.activity.promptString != null) {
            SpeakManager.getInstance().speak("[n1]" + this.activity.promptString);
        }
    }
}
