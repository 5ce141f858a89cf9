/*
 * Offers four topic statuses; choosing one passes its index to the StatusCallback and closes or
 * backs out of the page.
 */
package com.elvator.forum;

import com.elvator.common.SettingItem;
import com.elvator.forum.bean.Topic;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class PostStatusMenu extends ListPage {

    private final StatusCallback statusCallback;

    public PostStatusMenu(final CommonListActivity commonListActivity, final StatusCallback statusCallback) {
        super(commonListActivity);
        this.statusCallback = statusCallback;
    }

    @Override
    public void onGenericItemClick(final SettingItem settingItem) {
        // With a null callback a click does nothing and the page stays open.
        if (this.statusCallback != null) {
            this.statusCallback.onStatusSelected(settingItem.index);
            this.activity.finishOrBack();
        }
    }

    @Override
    public void loadItems(final List list) {
        // Each item's index is a Topic status constant, and that constant is what onStatusSelected
        // receives.
        list.add(new SettingItem(Topic.TopTopic, "置顶"));
        list.add(new SettingItem(Topic.EssenceTopic, "精华"));
        list.add(new SettingItem(Topic.MemberTopic, "会员可见"));
        list.add(new SettingItem(Topic.NormalTopic, "普通"));
    }

    @Override
    public String getTitle() {
        return "请选择帖子状态";
    }
}
