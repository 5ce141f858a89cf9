/*
 * Stroke listener that treats every stroke update as a back gesture and forwards it to the owning
 * list activity's back handling.
 */
package com.elvator.common;

import android.view.MotionEvent;

import com.elvator.common.gesture.ClickInfo;
import com.elvator.common.gesture.StrokeListener;

class ListBackListener implements StrokeListener {

    final ListTouchFormActivity activity;

    ListBackListener(ListTouchFormActivity listTouchFormActivity) {
        this.activity = listTouchFormActivity;
    }

    @Override
    public void onStrokeUpdate(MotionEvent event, ClickInfo info) {
        activity.onBackPressed();
    }
}
