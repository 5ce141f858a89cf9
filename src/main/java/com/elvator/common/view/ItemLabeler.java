package com.elvator.common.view;

/**
 * 为列表中的项目指定标签
 */
public interface ItemLabeler {
    /**
     * Returns the spoken or shown label for the item at index; oic is passed through unchanged.
     */
    public abstract String labelItem(CommonListView listView, boolean oic, int index);
}
