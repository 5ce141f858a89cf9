package com.elvator.common.view;

/**
 * When run, calls the list's clearAndLongPress and does nothing else.
 */
class UpdateRunnable implements Runnable {

    final CommonListView listView;

    UpdateRunnable(final CommonListView commonListView) {
        this.listView = commonListView;
    }

    @Override
    public void run() {
        this.listView.clearAndLongPress();
    }
}
