/*
 * Holds one CommonListView, given at construction, so that its clickSelected call can be handed
 * anywhere a Runnable is accepted and run later.
 */
package com.elvator.common.view;

/**
 * When run, calls the list's clickSelected.
 */
class ClickSelectedRunnable implements Runnable {

    final CommonListView listView;

    ClickSelectedRunnable(final CommonListView commonListView) {
        this.listView = commonListView;
    }

    @Override
    public void run() {
        this.listView.clickSelected();
    }
}
