package com.elvator.common.view;

/**
 * When run, calls the list's clickSelected.
 */
class RefreshRunnable implements Runnable {

    final CommonListView listView;

    RefreshRunnable(final CommonListView commonListView) {
        this.listView = commonListView;
    }

    @Override
    public void run() {
        this.listView.clickSelected();
    }
}
