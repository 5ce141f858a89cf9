/*
 * Base adapter for CommonListView rows. getView rejects any other parent, tells the list's
 * ItemBindListener which row is being bound, asks the subclass's createItemView for the row, and
 * then lets the list style the selected row. Subclasses supply rows and data; the focus and blur
 * hooks do nothing by default.
 */
package com.elvator.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class CommonListAdapter extends BaseAdapter {
    /**
     * isSelected is true when itemIndex equals the list's selected position; convertView may be
     * null, and the returned view is what the list shows.
     */
    public abstract View createItemView(int itemIndex, boolean isSelected, View convertView, ViewGroup parent, boolean isScrollView);

    /**
     * The default returns null, so getItem also yields null unless a subclass overrides this.
     */
    @SuppressWarnings("unchecked")
    public CommonSpeakerBase getItemData(int index) {
        return null;
    }

    public void onItemFocused(Context context, int index, View view) {
    }

    public void onItemBlurred(Context context, int index, View view) {
    }

    /**
     * Final so that every row goes through the bind callback and the selection step.
     */
    final public View getView(int position, View convertView, ViewGroup parent) {
        if (!(parent instanceof CommonListView))
            throw new IllegalArgumentException("CommonListAdapter can only used by CommonListView!");

        CommonListView listView = (CommonListView) parent;
        boolean isSelectedItem = position == listView.getSelectedPosition();
        boolean isScrollView = listView.isScrolling();
        int viewType = getItemViewType(position);
        // 通知callback onItemBind事件发生
        ItemBindListener callback = listView.getCallback();
        if (callback != null) {
            callback.onItemBind(position, isScrollView);
        }
        // 创建、绑定传递进来的View实例
        convertView = createItemView(position, isSelectedItem, getItemViewType(position) == viewType ? convertView : null, parent, isScrollView);
        // 应用选中状态
        if (isSelectedItem) {
            // Runs after createItemView so that the selection styling sits on top of the row the
            // subclass has just bound.
            listView.applySelection(convertView);
        }
        return convertView;
    }

    public Object getItem(int position) {
        return getItemData(position);
    }
}
