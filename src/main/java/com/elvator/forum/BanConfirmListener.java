/*
 * Handles the answer from the ban-reason dialog that TopicMenu opens. On confirm it reads the
 * dialog's text and calls ForumApi.setUserForbidden for the current floor's author with the flag
 * true. A cancel does nothing.
 */
package com.elvator.forum;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class BanConfirmListener implements ResultListener {
    final TopicMenu menu;
    final EditTextDialog dialog;

    BanConfirmListener(TopicMenu menu, EditTextDialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            String reason = dialog.getText();
            ForumApi.setUserForbidden(menu.activity,
                    menu.topic.getUid(),
                    true,
                    reason);
        }
    }
}
