/*
 * Menu page with two entries for the user's own shops: one opens a blank detail page to create a
 * shop, the other loads and lists existing shops.
 */
package com.elvator.social;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ItemCallback;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class ShopManagePage extends ListPage {
    /**
     * Both actions are created once with this page and keep a reference to it, through which they
     * reach the activity to push pages.
     */
    private ItemCallback manageAction = new ManageShopAction(this);
    private ItemCallback createAction = new CreateShopAction(this);

    public ShopManagePage(CommonListActivity activity) {
        super(activity);
    }

    @Override
    public void loadItems(List list) {
        list.add(new CallbackListItem("新建我的公司", this.createAction));
        list.add(new CallbackListItem("管理我的公司", this.manageAction));
    }

    @Override
    public String getTitle() {
        return "我的公司管理界面 ";
    }
}
