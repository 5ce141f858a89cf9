/*
 * Bridges the sync prompt dialog to SocialManager.syncServerOptions, which runs only when the
 * dialog reports a click.
 */
package com.elvator.social;

import android.app.Activity;

import com.elvator.support.dialog.ResultListener;

final class SyncConfirmListener implements ResultListener {
    final Activity activity;

    SyncConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean clicked) {
        if (clicked) {
            SocialManager.syncServerOptions(activity);
        }
    }
}
