/*
 * Sets the list's canSpeakEdge flag back to true when run, for use as a delayed Runnable.
 */
package com.elvator.common.view;

class SpeakEdgeEnableRunnable implements Runnable {

    final CommonListView listView;

    SpeakEdgeEnableRunnable(final CommonListView commonListView) {
        this.listView = commonListView;
    }

    @Override
    public void run() {
        this.listView.canSpeakEdge = true;
    }
}
