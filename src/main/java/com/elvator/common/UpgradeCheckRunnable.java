/*
 * Each run starts a new UpgradePromptThread, so the update check leaves the calling thread.
 */
package com.elvator.common;

class UpgradeCheckRunnable implements Runnable {
    final UpdateChecker checker;

    UpgradeCheckRunnable(UpdateChecker updatechecker) {
        checker = updatechecker;
    }

    public void run() {
        Thread t = new UpgradePromptThread(this);
        t.start();
    }
}
