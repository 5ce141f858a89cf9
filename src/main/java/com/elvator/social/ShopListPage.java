/*
 * List page that shows a set of shops, optionally filtered by status, and either returns the
 * clicked shop to a handler or opens its details. With a handler the page acts as a picker: it
 * passes the shop on and closes. Without one it queries the shop's full info, and
 * ShopSelectedCallback then opens a detail page whose edits are copied back to this list's entry.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.Shop;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.ValueAcceptor;

import java.util.Iterator;
import java.util.List;

public class ShopListPage extends ListPage {
    private List shops;
    // -1 shows every shop, otherwise only shops whose status ordinal matches
    private int statusFilter = -1;

    public ShopListPage(CommonListActivity activity, List shops, ValueAcceptor handler) {
        super(activity, handler);
        this.shops = shops;
    }

    /**
     * Affects the list only if set before loadItems runs, and the value is compared with Shop
     * status ordinals.
     */
    public void setStatusFilter(int statusFilter) {
        this.statusFilter = statusFilter;
    }

    @Override
    public void onOtherItemClick(ListItem item) {
        if (item instanceof Shop) {
            Shop shop = (Shop)item;
            if (this.handler != null) {
                this.handler.accept(shop);
                this.activity.finishOrBack();
            } else {
                ShopApi.queryShop(this.activity, shop.getId(), new ShopSelectedCallback(this, shop));
            }
        }

    }

    @Override
    public void loadItems(List items) {
        if (!AppUtil.isEmpty(this.shops)) {
            if (this.statusFilter == -1) {
                items.addAll(this.shops);
            } else {
                Iterator i = this.shops.iterator();

                while(i.hasNext()) {
                    Shop shop = (Shop)i.next();
                    // For example, filter 1 keeps only shops whose status enum has ordinal 1.
                    if (shop.getStatus().ordinal() == this.statusFilter) {
                        items.add(shop);
                    }
                }
            }
        } else {
            // When isEmpty reports the shop list empty, the page closes instead of showing an
            // empty list.
            this.activity.finishOrBack();
        }

    }

    @Override
    public String getTitle() {
        // The title tells picker mode apart from browse mode.
        return this.handler != null ? "请选择一个公司" : " 公司列表界面";
    }
}
