package com.elvator.common.view;

/**
 * When run, sets the list's canSpeakEdge flag back to true.
 */
class ScrollEnableRunnable implements Runnable {

    final CommonListView listView;

    ScrollEnableRunnable(final CommonListView commonListView) {
        this.listView = commonListView;
    }

    @Override
    public void run() {
        this.listView.canSpeakEdge = true;
    }
}
