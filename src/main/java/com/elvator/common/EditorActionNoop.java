/*
 * Editor-action listener that ignores its constructor argument and returns false for every action,
 * leaving each action to default handling.
 */
package com.elvator.common;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionNoop implements TextView.OnEditorActionListener {
    EditorActionNoop(TouchFormActivity touchformactivity) {}

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        return false;
    }
}
