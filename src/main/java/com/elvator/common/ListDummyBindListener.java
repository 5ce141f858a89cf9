/*
 * When a row is bound to a view, checks whether its item is still a placeholder. If so, it asks
 * the activity's loadItems for just that one index, from index to index + 1.
 */
package com.elvator.common;

class ListDummyBindListener implements com.elvator.common.view.ItemBindListener {

    final ListTouchFormActivity activity;

    ListDummyBindListener(ListTouchFormActivity listTouchFormActivity) {
        this.activity = listTouchFormActivity;
    }

    @Override
    public void onItemBind(int index, boolean isScrollView) {
        // Binds flagged as scroll views never trigger loading.
        if (isScrollView) return;
        ListItem listItem = (ListItem) activity.items.get(index);
        if (listItem.isDummy) {
            activity.loadItems(index, index + 1);
        }
    }
}
