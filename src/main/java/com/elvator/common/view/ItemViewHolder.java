/*
 * Caches the title, description and icon views of one list row, finding each by id on first
 * request. It also records the view type the row was inflated for, which ItemListAdapter compares
 * before reusing the row.
 */
package com.elvator.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvator.common.ViewIds;

public class ItemViewHolder {

    private TextView titleView = null;
    private TextView descView = null;
    private ImageView iconView = null;
    private View baseView = null;
    /**
     * Set by ItemListAdapter right after inflation and compared with getItemViewType to decide
     * whether the row can be reused.
     */
    private int viewType;

    /**
     * Rejects a null row, because every getter looks up its children from it.
     */
    public ItemViewHolder(View view) {
        if (view == null)
            throw new IllegalArgumentException("Base view of view wrapper must not be null!");
        this.baseView = view;
    }

    public TextView getTitleView() {
        if (this.titleView == null)
            this.titleView = (TextView)this.baseView.findViewById(ViewIds.title);
        return this.titleView;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public TextView getDescView() {
        if (this.descView == null)
            this.descView = (TextView)this.baseView.findViewById(ViewIds.description);
        return this.descView;
    }

    public ImageView getIconView() {
        if (this.iconView == null)
            this.iconView = (ImageView)this.baseView.findViewById(ViewIds.icon);
        return this.iconView;
    }

    public int getViewType() {
        return viewType;
    }
}
