package com.elvator.common.view;

import android.view.View;

/**
 * 项目监听器
 */
public interface ItemSelectionListener {
    /**
     * 当项目被选中时调用
     */
    void onItemSelected(CommonListView view, int index, View itemView, boolean isScrollView);

    /**
     * 当项目被反选中时调用
     */
    void onItemDeselected(CommonListView view, int index, View itemView, boolean isScrollView);
}
