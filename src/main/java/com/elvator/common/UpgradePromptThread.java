/*
 * On its own thread, asks the UpdateChecker whether an update exists and, if so, opens
 * DialogActivity for result with request code 1000 and a prompt joining fixed text,
 * latestVersionName and updateDescription. In either case it then sends SpeakManager's
 * expired-user-key command.
 */
package com.elvator.common;

import android.content.Intent;

class UpgradePromptThread extends Thread {
    final UpgradeCheckRunnable checker;
    UpgradePromptThread(UpgradeCheckRunnable updatecheckrunnable) {
        super();
        checker = updatecheckrunnable;
    }
    public void run() {
        if (checker.checker.checkUpdate()) {
            Intent intent = new Intent(checker.checker.activity, DialogActivity.class);
            intent.putExtra("PromptString",
                    (new StringBuilder()).append("\u68C0\u6D4B\u5230\u65B0\u7248\u672C")
                    .append(checker.checker.latestVersionName).append(",\n")
                    .append(checker.checker.updateDescription).append("\u60A8\u786E\u5B9A\u8981\u5347\u7EA7\u5417\uFF1F").toString());
            checker.checker.activity.startActivityForResult(intent, 1000);
        }
        SpeakManager.getInstance().removeExpiredUserKey(checker.checker.activity);
    }
}
