/*
 * Brings the list's selection in line with its scroll target, playing the scroll tone first when
 * the two differ.
 */
package com.elvator.common.view;

class SelectionSyncRunnable implements Runnable {

    final CommonListView listView;

    SelectionSyncRunnable(final CommonListView commonListView) {
        this.listView = commonListView;
    }

    @Override
    public void run() {
        final int scrollTargetPosition = this.listView.getScrollTargetPosition();
        if (scrollTargetPosition != this.listView.selectedPosition) {
            this.listView.playScrollTone();
            // The second argument is always true here, because this branch runs only when the
            // positions differ.
            this.listView.selectPositionWithEffect(scrollTargetPosition, scrollTargetPosition != this.listView.selectedPosition, false);
        }
    }
}
