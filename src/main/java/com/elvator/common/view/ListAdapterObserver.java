package com.elvator.common.view;

import android.database.DataSetObserver;
import android.widget.ListAdapter;

/**
 * Recomputes paging values and keeps the selection within range after the adapter data changes.
 */
class ListAdapterObserver extends DataSetObserver {

    final CommonListView listView;
    final ListAdapter adapter;

    ListAdapterObserver(final CommonListView listView, final ListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        final int count = this.adapter.getCount();
        // pageCount is the last page's index, full or partial. For example, 45 items with pageSize 20
        // give pageCount 2 and pageEnd 40, and 40 items give pageCount 1 and pageEnd 20.
        this.listView.pageCount = (count - 1) / this.listView.pageSize;
        this.listView.pageEnd = this.listView.pageCount * this.listView.pageSize;
        // With an empty adapter, the selection is cleared to -1.
        if (count == 0) {
            this.listView.selectedPosition = -1;
            this.listView.selectPosition(-1);
        } else if (this.listView.selectedPosition > count - 1) {
            this.listView.selectedPosition = -1;
            this.listView.selectPositionWithEffect(0, false, false);
        }
    }
}
