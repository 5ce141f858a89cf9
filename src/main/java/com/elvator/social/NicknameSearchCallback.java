/*
 * Dialog listener for a nickname search: when the text dialog is confirmed, its current text goes
 * to FriendFindMenu.searchUser, and a cancel does nothing.
 */
package com.elvator.social;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class NicknameSearchCallback implements ResultListener {
    final FriendFindMenu target;
    final EditTextDialog input;

    NicknameSearchCallback(FriendFindMenu target, EditTextDialog input) {
        this.target = target;
        this.input = input;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            this.target.searchUser(this.input.getText());
        }

    }
}
