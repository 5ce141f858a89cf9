/*
 * Handles a stroke on a dialog's confirm control. For the "Call" action it dials the stored number
 * through CallHelper and sets no result; any other action speaks a confirmation and returns
 * RESULT_OK. The activity finishes in both cases.
 */
package com.elvator.common;

import android.app.Activity;
import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class DialogConfirmListener implements StrokeListener {
    final DialogActivity activity;

    DialogConfirmListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStrokeUpdate(MotionEvent event, ClickInfo clickInfo) {
        if (this.activity.actionType.equals("Call")) {
            // An empty number still closes the dialog, without dialing.
            if (this.activity.phoneNumber.length() > 0) {
                CallHelper.dial(this.activity, this.activity.context, this.activity.phoneNumber, -1);
            }
        } else {
            SpeakManager.getInstance().speak("确定");
            this.activity.setResult(Activity.RESULT_OK);
        }
        this.activity.finish();
    }
}
