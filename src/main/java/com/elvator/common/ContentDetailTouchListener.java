/*
 * Turns finger strokes on the detail view into reading, navigation and selection. Down anchors the
 * stroke and arms a long press in speechHandler. Each move drags the cursor by character or line
 * relative to the anchor and repaints the red highlight. Up classifies the whole stroke to go
 * back, read from the cursor or handle a tap. The pointer histories it classifies are static
 * fields of TouchFormActivity, read only after the view has recorded the current event.
 */
package com.elvator.common;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the detail view.
 * The flags charDragging and lineDragging lock a drag to one axis until the finger lifts.
 */
class ContentDetailTouchListener implements View.OnTouchListener {
    final ContentDetailView view;

    ContentDetailTouchListener(ContentDetailView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // On down, anchorX and anchorY take the finger's x and y as drag anchors.
            // A long-press check is armed here and is cancelled by lift or by drift.
            case MotionEvent.ACTION_DOWN:
                this.view.recordTouchDown(event);
                this.view.anchorX = (int) event.getX();
                this.view.anchorY = (int) event.getY();
                this.view.speechHandler.scheduleLongPress();
                break;
            case MotionEvent.ACTION_UP:
                this.view.speechHandler.cancelLongPress();
                this.view.recordTouchMove(event, true);
                // Classify the finished stroke from the recorded pointer histories. Codes other
                // than GESTURE_LEFT, GESTURE_RIGHT and GESTURE_TAP only reset the flags below.
                int gesture = CallHelper.recognizeGesture(TouchFormActivity.pointerHistory, TouchFormActivity.secondPointerHistory);
                if (gesture == CallHelper.GESTURE_LEFT) {
                    // A left stroke speaks a back prompt and closes the view.
                    SpeakManager.getInstance().speakQueuedText("返回");
                    this.view.finish();
                } else if (gesture == CallHelper.GESTURE_RIGHT) {
                    // A right stroke reads the text from substringFrom at the cursor onward;
                    // nothing is spoken for null or empty text.
                    if (this.view.plainText != null) {
                        String lineText = this.view.substringFrom(this.view.plainText, this.view.cursorPos);
                        if (lineText.length() > 0) {
                            String spokenText = lineText;
                            // Each character with an entry in replacements is swapped for its
                            // mapped text with replaceAll. The indexOf check runs this only at the
                            // first copy of a character, since that call already rewrote every
                            // copy; for "xax" with x mapped, only i = 0 replaces.
                            if (!this.view.replacements.isEmpty()) {
                                for (int i = 0; i < lineText.length(); i++) {
                                    if (this.view.replacements.containsKey(Character.valueOf(lineText.charAt(i))) && lineText.indexOf(lineText.charAt(i)) == i) {
                                        spokenText = spokenText.replaceAll("" + lineText.charAt(i), (String) this.view.replacements.get(Character.valueOf(lineText.charAt(i))));
                                    }
                                }
                            }
                            SpeakManager.getInstance().speak(spokenText);
                        }
                    }
                } else if (gesture == CallHelper.GESTURE_TAP) {
                    // The first tap stroke only arms a 500 ms delayed speak. A second one inside
                    // that window cancels it and reads the selection instead. With selecting
                    // already set and no pending tap, nothing happens.
                    if (this.view.tapCount != 0 || this.view.selecting) {
                        // A count of one or more means this is the second tap inside the 500 ms
                        // window.
                        if (this.view.tapCount >= 1) {
                            this.view.speechHandler.cancelSpeakDelay();
                            this.view.tapCount = 0;
                            // The spoken result is chosen in order: the live mark-to-cursor range,
                            // then a stored selectStart..selectEnd range through getSelection,
                            // then a prompt that nothing is selected.
                            if (this.view.markStart != -1) {
                                // The +1 includes the cursor character; for example, mark 5 and
                                // cursor 2 read substringRange 2 to 6.
                                String markedText = this.view.substringRange(this.view.plainText, Math.min(this.view.markStart, this.view.cursorPos), Math.max(this.view.markStart, this.view.cursorPos) + 1);
                                String spokenText = markedText;
                                if (!this.view.replacements.isEmpty()) {
                                    for (int i = 0; i < markedText.length(); i++) {
                                        // As above, a repeated character is replaced on its first sight only.
                                        if (this.view.replacements.containsKey(Character.valueOf(markedText.charAt(i))) && markedText.indexOf(markedText.charAt(i)) == i) {
                                            spokenText = spokenText.replaceAll("" + markedText.charAt(i), (String) this.view.replacements.get(Character.valueOf(markedText.charAt(i))));
                                        }
                                    }
                                }
                                SpeakManager.getInstance().speak("您已选中:" + spokenText);
                            } else if (this.view.selectEnd - this.view.selectStart > 0) {
                                SpeakManager.getInstance().speak(this.view.getSelection());
                            } else {
                                SpeakManager.getInstance().speak("您没有选择任何内容");
                            }
                        }
                    } else {
                        this.view.speechHandler.scheduleSpeakDelay();
                        this.view.tapCount++;
                    }
                }
                // Every finished stroke clears the axis locks, re-arms the announcements and ends
                // selecting, so the next stroke starts fresh.
                this.view.charDragging = false;
                this.view.lineDragging = false;
                this.view.canAnnounceBoundary = true;
                this.view.canAnnounceEdge = true;
                this.view.selecting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                this.view.recordTouchMove(event, false);
                // touchX and touchY hold the current finger x and y during a
                // move.
                this.view.touchX = (int) event.getX();
                this.view.touchY = (int) event.getY();
                // Only GESTURE_HOLD is acted on from this mid-stroke classification.
                int moveGesture = CallHelper.recognizeGesture(TouchFormActivity.pointerHistory, TouchFormActivity.secondPointerHistory, 1000);
                // A finger that drifted from its first point is no long press any more
                if (Math.abs(((TouchPoint) TouchFormActivity.pointerHistory.get(0)).getX() - this.view.touchX) >= 2
                        || Math.abs(((TouchPoint) TouchFormActivity.pointerHistory.get(0)).getY() - this.view.touchY) >= 2) {
                    this.view.speechHandler.cancelLongPress();
                }
                // GESTURE_HOLD turns selection on once. Later moves in the same drag exit here and
                // skip the highlight.
                if (moveGesture == CallHelper.GESTURE_HOLD) {
                    if (this.view.selecting) {
                        break;
                    }
                    this.view.selecting = true;
                    this.view.toggleMark();
                }
                // A drag counts as horizontal when x dominates and exceeds 50 px from the anchor.
                // It moves (dx)/80 characters, truncated toward zero: dx 170 moves 2 and dx -90
                // moves -1. The anchor follows the finger only when the cursor actually moves, so
                // blocked motion keeps adding up from the old anchor.
                if (Math.abs(this.view.touchY - this.view.anchorY) < Math.abs(this.view.touchX - this.view.anchorX) && Math.abs(this.view.touchX - this.view.anchorX) > 50) {
                    // Once a stroke has moved by lines, horizontal motion is ignored until lift,
                    // and the break also skips the highlight.
                    if (this.view.lineDragging) {
                        break;
                    } else {
                        this.view.charDragging = true;
                        int charMove = (this.view.touchX - this.view.anchorX) / 80;
                        int next = this.view.moveByChar(charMove);
                        // A result of -1, or an unchanged position (as with dx 51 to 79, which
                        // gives 0), speaks nothing. charDragging is still set, so the axis stays
                        // locked.
                        if (next != -1 && next != this.view.cursorPos) {
                            this.view.cursorPos = next;
                            this.view.speakAtCursor();
                            this.view.anchorX = this.view.touchX;
                        }
                    }
                } else if (Math.abs(this.view.touchY - this.view.anchorY) > Math.abs(this.view.touchX - this.view.anchorX) && Math.abs(this.view.touchY - this.view.anchorY) > 50) {
                    if (this.view.charDragging) {
                        break;
                    } else {
                        this.view.lineDragging = true;
                        // Vertical drags use the same rule; for example, dy 250 moves 3 lines and
                        // dy -100 moves 1 line up.
                        int lineMove = (this.view.touchY - this.view.anchorY) / 80;
                        int nextLine = this.view.moveByLine(lineMove);
                        if (nextLine != -1 && nextLine != this.view.currentLine) {
                            this.view.cursorPos = this.view.offsetAtLine(nextLine);
                            this.view.currentLine = nextLine;
                            this.view.speakLine();
                            this.view.anchorY = this.view.touchY;
                        }
                    }
                }
                // Same highlight rule as the key handler: mark 7 and cursor 3 paint 3 to 8.
                if (this.view.markStart != -1) {
                    if (this.view.markStart != this.view.cursorPos || this.view.selectEnd - this.view.selectStart <= 0) {
                        this.view.highlightRange(Color.RED, Math.min(this.view.markStart, this.view.cursorPos), Math.max(this.view.markStart, this.view.cursorPos) + 1);
                        break;
                    } else {
                        this.view.highlightRange(Color.RED, this.view.selectStart, this.view.selectEnd + 1);
                        break;
                    }
                }
                break;
        }
        // Every event is consumed, so the view's own onTouchEvent handling does not run for it.
        return true;
    }
}
