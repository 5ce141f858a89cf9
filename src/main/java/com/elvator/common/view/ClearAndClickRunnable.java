package com.elvator.common.view;

/**
 * When run, calls the list's clearAndClick and does nothing else.
 */
class ClearAndClickRunnable implements Runnable {

    final CommonListView listView;

    ClearAndClickRunnable(final CommonListView commonListView) {
        this.listView = commonListView;
    }

    @Override
    public void run() {
        this.listView.clearAndClick();
    }
}
