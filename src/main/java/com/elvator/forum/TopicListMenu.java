/*
 * Shows one page of a forum section's topics, with a posting entry that depends on the section and
 * login state, a page-info entry and a next-page entry. Page changes go through loadPage, which
 * requests 20 topics at the matching offset; TopicPageCallback later refills the shared topics
 * list in place, sets page and refreshes. The page number and pageCount also bound the jump dialog
 * (PageJumpCallback) and the swipe menu built in onActivated, whose choices TopicListMenuListener
 * maps back onto goToPage, loadPage and showPageInputDialog.
 */
package com.elvator.forum;

import android.text.InputType;

import com.elvator.common.ListItem;
import com.elvator.common.SettingItem;
import com.elvator.forum.bean.ForumSection;
import com.elvator.forum.bean.Topic;
import com.elvator.group.R;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.SimpleListPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopicListMenu extends ListPage {
    /**
     * Derived in the constructor from the section's topic count; it is the upper bound for
     * next-page and jump input.
     */
    int pageCount = 0;
    /**
     * Shared with TopicPageCallback, which clears and refills it, so it must be a mutable list.
     */
    List topics = null;
    final ForumSection section;
    // Set after opening the new-topic page so the first page is reloaded on return.
    boolean refreshOnReturn = false;
    /**
     * 1-based current page; it changes only in TopicPageCallback once a load succeeds, so a failed
     * load leaves it as it was.
     */
    int page = 1;
    private SettingItem nextPageItem;

    public TopicListMenu(CommonListActivity activity, ForumSection section, List topics) {
        super(activity);
        this.section = section;
        this.topics = topics;
        this.nextPageItem = new SettingItem(1, activity.getString(R.string.list_next_page));
        // 20 topics a page, rounded up: 39 topics give 2 pages, 40 give 2, and 0 give 1.
        this.pageCount = Math.max(1, (this.section.getCount() + 19) / 20);
    }

    /**
     * Asking for the current page only toasts, and zero or negative numbers are ignored. There is
     * no upper-bound check here: the callers check pageCount themselves, or the menu offers only
     * the entries that stay in range.
     */
    final void goToPage(int pageNumber) {
        if (pageNumber == this.page) {
            AppUtil.showToast(this.activity, "已经处于第" + pageNumber + "页");
        } else if (pageNumber > 0) {
            this.loadPage(pageNumber);
        }

    }

    /**
     * The phone input type brings up a numeric keypad; PageJumpCallback parses the entered text
     * and checks its range.
     */
    final void showPageInputDialog() {
        EditTextDialog dialog = new EditTextDialog(this.activity, "请输入您需要跳转的页");
        dialog.setTitle(this.getTitle());
        dialog.setInitialText("");
        dialog.setInputType(InputType.TYPE_CLASS_PHONE);
        dialog.setValidator(EditTextDialog.defaultValidator);
        dialog.setListener(new PageJumpCallback(this, dialog));
        dialog.show();
    }

    public void loadPage(int pageNumber) {
        // The offset is (pageNumber - 1) * 20, so page 3 asks for topics 40 through 59.
        ForumApi.loadTopicRange(this.activity, this.section.getId(), (pageNumber - 1) * 20, 20, new TopicPageCallback(this, pageNumber));
    }

    @Override
    public void onOtherItemClick(ListItem item) {
        if (item instanceof Topic) {
            Topic topic = (Topic) item;
            ForumApi.loadThreadRange(this.activity, topic, 0, 20, new TopicOpenCallback(this, topic));
        }

    }

    @Override
    public void onGenericItemClick(SettingItem item) {
        // Indexes match the entries built in loadItems: 1 is nextPageItem, 2 the page-info entry
        // and 4 the new-topic entry. Index 0 entries are notices with no action.
        switch (item.index) {
            case 1:
                if (this.page < this.pageCount) {
                    this.goToPage(this.page + 1);
                } else {
                    AppUtil.speakIfEnabled("已经是最后一页");
                }
                break;
            case 2:
                this.showPageInputDialog();
                break;
            case 4:
                this.activity.pushPage(new NewTopicMenu(this.activity, this.section));
                this.refreshOnReturn = true;
        }

    }

    @Override
    public void loadItems(List items) {
        // On a return after posting, no items are added and page 1 is requested; TopicPageCallback
        // then fills topics and calls refresh.
        if (this.refreshOnReturn) {
            this.refreshOnReturn = false;
            this.loadPage(1);
        } else {
            // Section cid 1 never allows new topics. Elsewhere, guests and silenced users get a
            // notice entry and other logged-in users get the index-4 posting entry.
            if (this.section.getCid() == 1) {
                items.add(new SettingItem(0, this.activity.getString(R.string.list_topic_new_forbidden)));
            } else if (AppConstants.defaultToken.isLogin()) {
                if (AppConstants.defaultToken.getUser().isForbidden()) {
                    items.add(new SettingItem(0, this.activity.getString(R.string.list_topic_new_user_forbidden)));
                } else {
                    items.add(new SettingItem(4, this.activity.getString(R.string.list_topic_new)));
                }
            } else {
                items.add(new SettingItem(0, this.activity.getString(R.string.list_topic_new_guest)));
            }

            items.add(new CallbackListItem(2, this.activity.getString(R.string.list_topic_page), "当前为第" + this.page + "页,本板块一共有" + this.pageCount + "页"));
            if (!AppUtil.isEmpty(this.topics)) {
                // Pinned topics first, then the other visible topics.
                Iterator iterator = this.topics.iterator();

                Topic topic;
                while (iterator.hasNext()) {
                    topic = (Topic) iterator.next();
                    if (!AppUtil.isEmpty(topic.getTitle()) && topic.getStatus() == Topic.TopTopic) {
                        items.add(topic);
                    }
                }

                iterator = this.topics.iterator();

                while (iterator.hasNext()) {
                    topic = (Topic) iterator.next();
                    if (topic.isVisible()) {
                        items.add(topic);
                    }
                }

                // The next-page entry is added even on the last page; the click handler then only
                // speaks a last-page notice.
                items.add(this.nextPageItem);
            }
        }

    }

    @Override
    public String getTitle() {
        // Includes the page number, so TopicPageCallback can speak the new position after a load.
        return this.section != null ? this.section.getTitle() + " 主题列表,第" + this.page + "页" : "论坛主题列表界面";
    }

    @Override
    public void onActivated() {
        // Menu indexes here differ from the list's and are handled by TopicListMenuListener.
        DebugLog.debug("检测到右滑");
        List menuItems = new ArrayList();
        menuItems.add(new CallbackListItem(4, "刷新本页"));
        if (this.page > 1) {
            menuItems.add(new CallbackListItem(2, "上一页"));
        }

        if (this.page < this.pageCount) {
            menuItems.add(new CallbackListItem(3, "下一页"));
        }

        // Posting is offered only to logged-in, non-silenced users in sections whose cid is above
        // 1.
        if (AppConstants.defaultToken.isLogin() && !AppConstants.defaultToken.getUser().isForbidden() && this.section.getCid() > 1) {
            menuItems.add(new CallbackListItem(1, this.activity.getString(R.string.list_topic_new)));
        }

        menuItems.add(new CallbackListItem(5, this.activity.getString(R.string.list_topic_page), "当前为第" + this.page + "页,本板块一共有" + this.pageCount + "页"));
        this.activity.pushPage(new SimpleListPage(this.activity, "帖子列表菜单", menuItems, new TopicListMenuListener(this)));
    }

    @Override
    public boolean handlesMenuKey() {
        return true;
    }
}
