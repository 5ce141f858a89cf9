/*
 * Scroll listener that fills placeholder list items as they come into view: it loads each dummy
 * item in the visible range, then refreshes the adapter once.
 */
package com.elvator.common;

class ListDummyRangeListener implements com.elvator.common.view.ScrollListener {

    final ListTouchFormActivity activity;

    ListDummyRangeListener(ListTouchFormActivity listTouchFormActivity) {
        this.activity = listTouchFormActivity;
    }

    @Override
    public void onScroll(int start, int end) {
        boolean updated = false;
        // The range is inclusive at both ends, and each position must be a valid index into
        // activity.items.
        for (int i = start; i <= end; i++) {
            ListItem listItem = (ListItem) activity.items.get(i);
            if (listItem.isDummy) {
                updated = true;
                activity.loadItems(i, i + 1);
            }
        }
        // The adapter is notified once, after the loop, and only if some item was loaded.
        if (updated) {
            activity.adapter.notifyDataSetChanged();
        }
    }

}
