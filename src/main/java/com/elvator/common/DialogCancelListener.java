/*
 * On each stroke update of a dialog's cancel control, speaks a cancel prompt, sets RESULT_CANCELED
 * for the caller and closes the dialog activity.
 */
package com.elvator.common;

import android.app.Activity;
import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class DialogCancelListener implements StrokeListener {
    final DialogActivity activity;

    DialogCancelListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStrokeUpdate(MotionEvent event, ClickInfo clickInfo) {
        SpeakManager.getInstance().speakQueuedText("取消,返回");
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
