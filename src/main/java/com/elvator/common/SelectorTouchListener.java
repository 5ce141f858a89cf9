/*
 * Drives a multi-field number picker by touch. Slot 0 of currentValues, startValues and endValues
 * holds the field being edited, while slots from 1 up keep each field's own values. A mostly
 * vertical drag steps the value; on lift, a left swipe saves it and moves to the previous field or
 * cancels from the first, a right swipe confirms, and any other stroke that changed the value
 * previews it.
 */
package com.elvator.common;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

class SelectorTouchListener implements View.OnTouchListener {
    final SelectorWidget widget;

    SelectorTouchListener(SelectorWidget selectorwidget) {
        widget = selectorwidget;
    }

    public boolean onTouch(View view, final MotionEvent event) {
        switch (event.getAction()) {
        default:
            break;

        case MotionEvent.ACTION_DOWN:
            // The history holds only the current stroke, so recognizeGesture on lift sees this
            // stroke alone.
            widget.selectorHistory.clear();
            widget.selectorHistory.add(new TouchPoint((int)event.getX(), (int)event.getY(), event.getEventTime()));
            widget.startX = (int)event.getX();
            widget.startY = (int)event.getY();
            // Remembered so that lift can tell whether this stroke changed the value.
            widget.touchStartValue = widget.currentValues[0];
            if (widget.specialVoiceSize) {
                widget.stopRingtone();
            }
            break;

        case MotionEvent.ACTION_MOVE:
            widget.selectorHistory.add(new TouchPoint((int)event.getX(), (int)event.getY(), event.getEventTime()));
            widget.currentX = (int)event.getX();
            widget.currentY = (int)event.getY();
            // Only a move more vertical than horizontal changes the value, so horizontal swipes
            // stay free for gesture recognition.
            if (Math.abs(widget.currentY - widget.startY) > Math.abs(widget.currentX - widget.startX)) {
                int nextValue = 0;
                // nextValueWithLimit picks which of the two distance mappings gives the candidate
                // value.
                if (widget.nextValueWithLimit) {
                    nextValue = widget.clampedValueFromDistance();
                } else {
                    nextValue = widget.wrappedValueFromDistance();
                }
                // A negative candidate, or one equal to the current value, changes nothing.
                if (nextValue >= 0 && nextValue != widget.currentValues[0]) {
                    widget.currentValues[0] = nextValue;
                    widget.valueText.setText((new StringBuilder()).append(nextValue)
                        .append(widget.promptSuffixes[widget.currentSelector] != null ? widget.promptSuffixes[widget.currentSelector] : "")
                        .toString());
                    SpeakManager.getInstance().speak((new StringBuilder()).append("[n2]")
                        .append(nextValue)
                        .append(widget.promptSuffixes[widget.currentSelector] != null ? widget.promptSuffixes[widget.currentSelector] : "")
                        .toString());
                    CallHelper.vibrate(widget.context);
                    CommonUtil.playEffect(CommonUtil.EffectType.EFFECT_TYPE_LINE_SWITCH);
                    // Resetting startY makes each further step need a fresh drag distance from
                    // this point.
                    widget.startY = widget.currentY;
                }
            }
            break;

        case MotionEvent.ACTION_UP:
            widget.selectorHistory.add(new TouchPoint((int)event.getX(), (int)event.getY(), event.getEventTime()));
            int gesture = CallHelper.recognizeGesture(widget.selectorHistory, null);
            if (gesture == CallHelper.GESTURE_LEFT) {
                // Slot 0 is the working copy, so fields are numbered from 1; with currentSelector
                // 2 and working value 7, slot 2 gets 7, the selector becomes 1, and slot 1's
                // value, start and end are loaded into slot 0.
                if (widget.currentSelector > 1) {
                    widget.currentValues[widget.currentSelector] = widget.currentValues[0];
                    widget.currentSelector--;
                    widget.currentValues[0] = widget.currentValues[widget.currentSelector];
                    widget.startValues[0] = widget.startValues[widget.currentSelector];
                    widget.endValues[0] = widget.endValues[widget.currentSelector];
                    widget.valueText.setText((new StringBuilder()).append("").append(widget.currentValues[0])
                        .append(widget.promptSuffixes[widget.currentSelector] != null ? widget.promptSuffixes[widget.currentSelector] : "")
                        .toString());
                    // Spoken as counter prompt, then the [n2]-tagged value, then suffix, each
                    // optional part left out when null.
                    String s = (new StringBuilder()).append("[n2]").append(widget.currentValues[0]).toString();
                    if (widget.counterPrompts[widget.currentSelector] != null) {
                        s = (new StringBuilder()).append(widget.counterPrompts[widget.currentSelector]).append(s).toString();
                    }
                    if (widget.promptSuffixes[widget.currentSelector] != null) {
                        s = (new StringBuilder()).append(s).append(widget.promptSuffixes[widget.currentSelector]).toString();
                    }
                    SpeakManager.getInstance().speak(s);
                } else {
                    // Like the back key, this restores the volume the picker opened with.
                    if (widget.specialVoiceSize) {
                        widget.audioManager.setStreamVolume(widget.streamType, widget.currentValues[1], 0);
                        widget.stopRingtone();
                    }
                    widget.setResult(Activity.RESULT_CANCELED);
                    SpeakManager.getInstance().speakQueuedText("\u8FD4\u56DE");
                    widget.finish();
                }
            } else if (gesture == CallHelper.GESTURE_RIGHT) {
                widget.confirmSelection();
            } else if (widget.touchStartValue != widget.currentValues[0]) {
                // Reached when no left or right swipe was recognized and this stroke did change
                // the value.
                widget.previewValue();
            }
            break;
        }
        // Every event is consumed, so the view keeps receiving the move and up events of the
        // stroke.
        return true;
    }
}
