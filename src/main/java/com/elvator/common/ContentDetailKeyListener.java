/*
 * Lets a directional pad drive the detail view. Left and right step the cursor by a character and
 * up and down by a line, each spoken after the move. Holding the center key toggles a selection
 * mark. After every arrow press or release, the red highlight is repainted from markStart to the
 * cursor. The view fields centerKeyCount and copyPending connect a held center key's repeated down
 * events to its release, so the release after a long hold does not also speak a character.
 */
package com.elvator.common;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

class ContentDetailKeyListener implements View.OnKeyListener {
    final ContentDetailView view;

    ContentDetailKeyListener(ContentDetailView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == this.view.getCenterKeyCode()) {
                if (!this.view.copyPending) {
                    // Each repeated ACTION_DOWN of a held center key adds one. On the tenth,
                    // toggleMark runs once, and copyPending stops further counting until the key
                    // is released.
                    this.view.centerKeyCount++;
                    if (this.view.centerKeyCount >= 10) {
                        this.view.copyPending = true;
                        this.view.toggleMark();
                    }
                }
            } else {
                if (keyCode == this.view.getLeftKeyCode()) {
                    // atEnd is read before moving, so the character is still spoken when
                    // moveByChar returns the same position and that flag was set.
                    boolean theSameCharacter = this.view.atEnd;
                    int newPosition = this.view.moveByChar(-1);
                    if (newPosition != this.view.cursorPos || theSameCharacter) {
                        this.view.cursorPos = newPosition;
                        this.view.speakAtCursor();
                    }
                    // Re-arms the one-shot edge and boundary announcements for the next move.
                    this.view.canAnnounceEdge = true;
                    this.view.canAnnounceBoundary = true;
                } else if (keyCode == this.view.getRightKeyCode()) {
                    boolean theSameCharacter = this.view.atStart;
                    int newPosition = this.view.moveByChar(1);
                    if (newPosition != this.view.cursorPos || theSameCharacter) {
                        this.view.cursorPos = newPosition;
                        this.view.speakAtCursor();
                    }
                    this.view.canAnnounceEdge = true;
                    this.view.canAnnounceBoundary = true;
                } else if (keyCode == this.view.getUpKeyCode()) {
                    int newLine = this.view.moveByLine(-1);
                    // The cursor jumps to offsetAtLine of the new line only when the line index
                    // changes; a move that stays on the same line speaks nothing.
                    if (newLine != this.view.currentLine) {
                        this.view.cursorPos = this.view.offsetAtLine(newLine);
                        this.view.currentLine = newLine;
                        this.view.speakLine();
                    }
                } else if (keyCode == this.view.getDownKeyCode()) {
                    int newLine2 = this.view.moveByLine(1);
                    if (newLine2 != this.view.currentLine) {
                        this.view.cursorPos = this.view.offsetAtLine(newLine2);
                        this.view.currentLine = newLine2;
                        this.view.speakLine();
                    }
                }
                // With a mark set, the painted range runs from the lower to the higher of mark and
                // cursor, plus one so the cursor character is included; for example, mark 7 and
                // cursor 3 paint 3 to 8. When the mark equals the cursor but a stored
                // selectStart..selectEnd range exists, that range is painted instead.
                if (this.view.markStart != -1) {
                    if (this.view.markStart != this.view.cursorPos || this.view.selectEnd - this.view.selectStart <= 0) {
                        this.view.highlightRange(Color.RED, Math.min(this.view.markStart, this.view.cursorPos), Math.max(this.view.markStart, this.view.cursorPos) + 1);
                    } else {
                        this.view.highlightRange(Color.RED, this.view.selectStart, this.view.selectEnd + 1);
                    }
                }
                // Any non-center key cancels a pending hold. Returning false lets the key go on to
                // other handlers.
                this.view.copyPending = false;
                this.view.centerKeyCount = 0;
                handled = false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == this.view.getCenterKeyCode()) {
                // A release after a completed hold only clears the flag, while a short press
                // speaks the character at the cursor.
                if (this.view.copyPending) {
                    this.view.copyPending = false;
                } else {
                    this.view.speakChar(this.view.plainText.charAt(this.view.cursorPos));
                }
                this.view.centerKeyCount = 0;
            } else {
                // Releases of the four direction keys stay consumed; all other keys pass on.
                if (!(keyCode == this.view.getLeftKeyCode() || keyCode == this.view.getRightKeyCode() || keyCode == this.view.getUpKeyCode() || keyCode == this.view.getDownKeyCode())) {
                    handled = false;
                }
                this.view.copyPending = false;
                if (this.view.markStart != -1) {
                    if (this.view.markStart != this.view.cursorPos || this.view.selectEnd - this.view.selectStart <= 0) {
                        this.view.highlightRange(Color.RED, Math.min(this.view.markStart, this.view.cursorPos), Math.max(this.view.markStart, this.view.cursorPos) + 1);
                    } else {
                        this.view.highlightRange(Color.RED, this.view.selectStart, this.view.selectEnd + 1);
                    }
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
