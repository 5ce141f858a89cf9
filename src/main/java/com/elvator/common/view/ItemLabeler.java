package com.elvator.common.view;

/**
 * 为列表中的项目指定标签
 */
public interface ItemLabeler {
    /**
     * Returns the label spoken at a list edge; chimeUp is playTurnEffect's flag and count the
     * number of items.
     */
    public abstract String labelItem(CommonListView listView, boolean chimeUp, int count);
}
