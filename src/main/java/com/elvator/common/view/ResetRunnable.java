package com.elvator.common.view;

/**
 * When run, calls fireLongClick on the list.
 */
class ResetRunnable implements Runnable {

    final CommonListView listView;

    ResetRunnable(final CommonListView commonListView) {
        this.listView = commonListView;
    }

    @Override
    public void run() {
        this.listView.fireLongClick();
    }
}
