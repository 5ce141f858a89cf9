/*
 * A posted task that calls the list's ensureVisible for the stored position when it runs.
 */
package com.elvator.common.view;

class ScrollToRunnable implements Runnable {

    final CommonListView listView;
    final int position;

    @Override
    public void run() {
        // 调整滚动选择项目，完成位置滚动
        listView.ensureVisible(position);
    }

    ScrollToRunnable(CommonListView view, int index) {
        this.listView = view;
        this.position = index;
    }
}
