/*
 * Top forum page. It lists fixed entries for new topics and essence topics, then the caller's
 * categories, plus a management entry for signed-in admins. Choosing a category loads its sections
 * and opens them through SectionListOpener. The fixed entries dispatch on their index to
 * loadTopicList or to the forbidden-user menu. loadTopicList's TopicListLoadTask either pushes a
 * PostListPage or toasts the empty-result text.
 */
package com.elvator.forum;

import com.elvator.common.ListItem;
import com.elvator.common.SettingItem;
import com.elvator.forum.bean.ForumCategory;
import com.elvator.group.ForbiddenUserMenu;
import com.elvator.group.R;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class ForumMainMenu extends ListPage {
    /**
     * Categories supplied by the caller. If this list is empty, loadItems lists only a single
     * placeholder entry.
     */
    private final List categories;

    public ForumMainMenu(CommonListActivity activity, List categories) {
        super(activity);
        this.categories = categories;
    }

    @Override
    public void onOtherItemClick(ListItem item) {
        if (item instanceof ForumCategory) {
            ForumCategory category = (ForumCategory) item;
            ForumApi.loadSection(activity, category.getId(),
                    new SectionListOpener(this));
        }

    }

    @Override
    public void onGenericItemClick(SettingItem item) {
        // Indexes 0 and 1 match the SettingItems added in loadItems, and 2 matches the admin
        // entry's number. The placeholder's index 3 falls through to default.
        switch (item.index) {
            case 0:
                loadTopicList("forum/post/getNewTopics.do", "今日新帖列表", "没有查询到今日新帖");
                break;
            case 1:
                loadTopicList("forum/post/getEssenceTopic.do", "精华帖列表", "查询精华贴失败");
                break;
            case 2:
                activity.pushPage(new ForbiddenUserMenu(activity));
                break;
            default:
                break;
        }

    }

    /**
     * TopicListLoadTask takes emptyMessage before title, the reverse of this method's parameters.
     * Swapping them there would show the empty text as the page title.
     */
    public void loadTopicList(String url, final String title,
                              final String emptyMessage) {
        RequestDialog requestDialog = new RequestDialog(activity,
                R.string.request_forum_topics);
        requestDialog.addHeader("token", AppConstants.defaultToken.getToken());
        requestDialog.startRequest(AppUtil.buildUrl(url),
                new TopicListLoadTask(this, emptyMessage, title));
    }

    @Override
    public void loadItems(List items) {
        // Without categories only one placeholder item is listed, so the new-topic, essence and
        // management entries are all absent. Its index 3 has no case, so a click sends nothing.
        if (!AppUtil.isEmpty(this.categories)) {
            items.add(new SettingItem(0, "今日新帖"));
            items.add(new SettingItem(1, "精华贴"));
            items.addAll(this.categories);
            // The management entry appears only for a logged-in admin. It carries number 2, the
            // index the switch in onGenericItemClick maps to the forbidden-user menu.
            if (AppConstants.defaultToken.isLogin()
                    && AppConstants.defaultToken.getUser().isAdmin()) {
                items.add(new CallbackListItem(2, this.activity
                        .getString(R.string.list_manage)));
            }
        } else {
            items.add(new SettingItem(3, "论坛临时关闭"));
        }

    }

    @Override
    public String getTitle() {
        return "论坛主界面";
    }
}
