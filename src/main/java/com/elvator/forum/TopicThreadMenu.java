/*
 * Shows one forum thread as a list page: action items first, then one item per loaded floor, then
 * a load-more item. Floors load in batches through loadFloors, and FloorsLoadedCallback inserts
 * them before the last item and raises floors. Replies go through an edit dialog and
 * RequestDialog, with the draft kept in replyContent. Following edits the comma-separated topic
 * ids on the current token's user and syncs them through ForumApi.
 */
package com.elvator.forum;

import android.text.InputType;
import android.text.TextUtils;

import com.elvator.common.ListItem;
import com.elvator.common.SettingItem;
import com.elvator.forum.bean.Topic;
import com.elvator.group.R;
import com.elvator.social.SocialManager;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.SimpleListPage;

import java.util.ArrayList;
import java.util.List;

public class TopicThreadMenu extends ListPage
{
    private final Topic topic;
    /**
     * Count of floors loaded so far, which is also the start index for the next load.
     */
    int floors;
    List topics;
    private SettingItem morePageItem;
    String replyContent;
    private SettingItem followItem;
    /**
     * Number of action items that sit before the thread-page item: 2 when logged in, else 0. Floor
     * n is at position replyOffset + n.
     */
    int replyOffset;

    public TopicThreadMenu(final CommonListActivity commonListActivity, final Topic topic, final List topics) {
        super(commonListActivity);
        this.floors = 0;
        this.replyOffset = 0;
        this.topics = null;
        this.replyContent = "";
        this.topic = topic;
        this.topics = topics;
        // Index 1 makes clicks on this item reach case 1 of onGenericItemClick; the follow item's
        // index 3 reaches case 3.
        this.morePageItem = new SettingItem(1, commonListActivity.getString(R.string.list_more_page));
        this.followItem = new SettingItem(3, "关注此帖");
    }

    void sendReply(final String s) {
        SocialManager.reportEvent(this.activity, "ReplyTopic");
        final String forumSignature = ForumApi.getForumSignature(this.activity);
        final RequestDialog requestDialog = new RequestDialog(this.activity, R.string.request_forum_reply_topic);
        requestDialog.addHeader("token", AppConstants.defaultToken.getToken());
        requestDialog.addHeader("fid", String.valueOf(this.topic.getFid()));
        requestDialog.addHeader("aid", String.valueOf(this.topic.getAid()));
        requestDialog.addHeader("tid", String.valueOf(this.topic.getId()));
        // The content sent is the typed text, the forum signature, and a fixed client-signature
        // line.
        requestDialog.addHeader("content", s + forumSignature + "\n\n来自晨星社客户端");
        requestDialog.startRequest(AppUtil.buildUrl("forum/post/replyTopic.do"), new ReplyRequestCallback(this));
    }

    /**
     * Returns false when the token is not valid or the id list is empty; otherwise looks for an
     * exact match on this topic's id.
     */
    private boolean isFollowed() {
        if (AppConstants.defaultToken.valid()) {
            final String followTopicIds = AppConstants.defaultToken.getUser().getFollowTopicIds();
            if (!AppUtil.isEmpty(followTopicIds)) {
                for (final String s : followTopicIds.split(",")) {
                    if (s.equals(String.valueOf(this.topic.getId()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the id list without this topic's id or any non-digit entry, then appends this id,
     * so it appears once and last. For example, "12,abc,7" with id 7 becomes "12,7".
     */
    private void followTopic() {
        final String followTopicIds = AppConstants.defaultToken.getUser().getFollowTopicIds();
        if (!AppUtil.isEmpty(followTopicIds)) {
            final String[] split = followTopicIds.split(",");
            final StringBuilder sb = new StringBuilder();
            String separator = "";
            for (String s : split) {
                if (!s.equals(String.valueOf(this.topic.getId())) && TextUtils.isDigitsOnly(s)) {
                    sb.append(separator).append(s);
                    separator = ",";
                }
            }
            sb.append(separator).append(this.topic.getId());
            AppConstants.defaultToken.getUser().setFollowTopicIds(sb.toString());
        }
        else {
            AppConstants.defaultToken.getUser().setFollowTopicIds("" + this.topic.getId());
        }
        // The new list is synced to the server after either branch.
        ForumApi.setFocusTopic(this.activity, R.string.request_sync_follow);
    }

    /**
     * Uses the same filter as followTopic without appending; "12,7" with id 7 becomes "12". An
     * empty list leaves everything as is and sends no sync.
     */
    private void unfollowTopic() {
        final String followTopicIds = AppConstants.defaultToken.getUser().getFollowTopicIds();
        if (!AppUtil.isEmpty(followTopicIds)) {
            final String[] split = followTopicIds.split(",");
            final StringBuilder sb = new StringBuilder();
            String separator = "";
            for (String s : split) {
                if (!s.equals(String.valueOf(this.topic.getId())) && TextUtils.isDigitsOnly(s)) {
                    sb.append(separator).append(s);
                    separator = ",";
                }
            }
            AppConstants.defaultToken.getUser().setFollowTopicIds(sb.toString());
            ForumApi.setFocusTopic(this.activity, R.string.request_sync_unfollow);
        }
    }

    final void inputReply() {
        EditTextDialog.showTitledEditDialog(this, "输入回帖内容", this.getTitle(), this.replyContent, InputType.TYPE_CLASS_TEXT, ForumApi.contentRule, new ReplyInputCallback(this));
    }

    final void inputFloorJump() {
        // The prompt shows how many floors are loaded and replies + 1 as a lower bound on the
        // thread's total floors.
        EditTextDialog.showEditDialog(this, "请输入您需要跳转的楼层,当前已经加载" + this.floors + "楼,帖子至少有" + (this.topic.getReplies() + 1) + "楼", "", InputType.TYPE_CLASS_NUMBER, EditTextDialog.defaultValidator, new FloorJumpCallback(this));
    }

    final void toggleFollow() {
        if (this.isFollowed()) {
            this.unfollowTopic();
        }
        else {
            this.followTopic();
        }
        // isFollowed is read again after the change, so the title matches the stored id list.
        this.followItem.title = (this.isFollowed() ? "取消关注" : "关注此帖");
        this.notifyDataChanged();
    }

    public void loadFloors(final int start, final int count, final int targetFloor, final boolean jump) {
        // start is the zero-based first floor, count how many to load, and targetFloor the one to
        // select when jump is true.
        ForumApi.loadThreadRange(this.activity, this.topic, start, count, new FloorsLoadedCallback(this, jump, targetFloor));
    }

    @Override
    public void onOtherItemClick(final ListItem listItem) {
        if (listItem instanceof Topic) {
            final Topic topic = (Topic)listItem;
            // A topic with a positive uid opens its own TopicMenu; any other shows its content in
            // the detail view.
            if (topic.getUid() > 0) {
                this.activity.pushPage(new TopicMenu(this.activity, topic, this.topics));
                return;
            }
            AppUtil.openContentDetail(this.activity, topic.getContent());
        }
    }

    @Override
    public void onGenericItemClick(final SettingItem settingItem) {
        switch (settingItem.index) {
            case 1: {
                // Load-more asks for the next 20 floors from the current count and does not jump.
                this.loadFloors(this.floors, 20, this.floors, false);
                break;
            }
            case 2: {
                this.inputReply();
                break;
            }
            case 3: {
                this.toggleFollow();
                break;
            }
            case 4: {
                this.inputFloorJump();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void loadItems(final List list) {
        // Only logged-in users get the reply and follow items, which is why replyOffset becomes 2
        // here.
        if (AppConstants.defaultToken.isLogin()) {
            this.followItem.title = (this.isFollowed() ? "取消关注" : "关注此帖");
            list.add(new SettingItem(2, this.activity.getString(R.string.list_topic_reply)));
            list.add(this.followItem);
            this.replyOffset = 2;
        }
        // Index 4 sends clicks to case 4, the floor-jump dialog.
        list.add(new SettingItem(4, this.activity.getString(R.string.list_topic_thread_page)));
        if (!AppUtil.isEmpty(this.topics)) {
            int replies = 0;
            for (final Topic topic : (List<Topic>) this.topics) {
                // Only the last topic's replies value survives the loop, and it is used only in
                // the debug line.
                replies = topic.getReplies();
                topic.setInThread(true);
                list.add(topic);
            }
            // floors starts from the size of the initial list. FloorsLoadedCallback adds the floors
            // from later loads.
            this.floors = this.topics.size();
            DebugLog.debug("AllFloors " + replies + "floors " + this.floors);
            // The load-more item must stay last, because FloorsLoadedCallback inserts new floors
            // just before the final item.
            list.add(this.morePageItem);
            return;
        }
        // With no topics there are no floors and no load-more item, only this toast.
        AppUtil.showToast(this.activity, "无法获取论坛帖子,服务暂时不可用或请检查网络连接");
    }

    @Override
    public String getTitle() {
        return "查看帖子" + this.topic.getTitle() + "界面";
    }

    @Override
    public void onActivated() {
        DebugLog.debug("检测到右滑");
        final List list = new ArrayList<>();
        if (AppConstants.defaultToken.valid()) {
            list.add(new CallbackListItem(1, this.activity.getString(R.string.list_topic_reply)));
        }
        list.add(new CallbackListItem(2, this.activity.getString(R.string.list_topic_thread_page)));
        if (AppConstants.defaultToken.valid()) {
            list.add(new CallbackListItem(3, this.isFollowed() ? "取消关注" : "关注此帖"));
        }
        list.add(new CallbackListItem(4, "回到楼主"));
        this.activity.pushPage(new SimpleListPage(this.activity, "帖子浏览菜单", list, new ThreadMenuListener(this)));
    }

    @Override
    public boolean handlesMenuKey() {
        // Returning true claims the menu key for this page.
        return true;
    }
}
