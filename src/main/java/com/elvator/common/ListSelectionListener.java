package com.elvator.common;

class ListSelectionListener implements com.elvator.common.view.ItemBindListener {

    final ListTouchFormActivity activity;

    ListSelectionListener(ListTouchFormActivity listTouchFormActivity) {
        this.activity = listTouchFormActivity;
    }

    @Override
    public void onItemBind(int index, boolean isBinding) {
        if (isBinding) return;
        ListItem listItem = (ListItem) activity.items.get(index);
        if (listItem.isDummy) {
            activity.loadItems(index, index + 1);
        }
    }
}
