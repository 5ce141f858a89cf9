/*
 * Wraps the list's long-click firing in a Runnable so it can be scheduled or run later.
 */
package com.elvator.common.view;

class LongClickRunnable implements Runnable {

    final CommonListView listView;

    LongClickRunnable(final CommonListView commonListView) {
        this.listView = commonListView;
    }

    @Override
    public void run() {
        this.listView.fireLongClick();
    }
}
