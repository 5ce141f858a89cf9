/*
 * Shows the action menu for one floor of a forum thread and carries out each action. loadItems
 * picks which items appear from login state, admin rights, authorship, deletion status, and
 * whether the floor is the thread's first or quotes another. onGenericItemClick switches on the
 * same item indexes to open dialogs, push pages, share, copy or start the spoken reader. Each
 * request carries the default token header and identifies the floor through the mutable topic
 * field. TopicSelectHandler can replace that field after the reader picks another floor. The
 * topics list holds the thread's loaded floors and is shared with nested menus and the reader.
 */
package com.elvator.forum;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elvator.common.SettingItem;
import com.elvator.forum.bean.Topic;
import com.elvator.group.R;
import com.elvator.group.wxapi.WXShareHelper;
import com.elvator.social.SocialManager;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class TopicMenu extends ListPage {
    String replyContent = "";
    /**
     * Package-private and not final because TopicSelectHandler swaps it for the floor chosen in
     * the reader, and BanConfirmListener reads its author.
     */
    Topic topic;
    /**
     * The same list object the caller passed in. It is used to resolve quoted floors and the
     * thread title, and is handed on to nested menus and the reader.
     */
    private final List<Topic> topics;

    public TopicMenu(CommonListActivity activity, Topic topic, List<Topic> topics) {
        super(activity);
        this.topic = topic;
        this.topics = topics;
        // This marks the caller's own Topic object, since the field holds the same reference.
        this.topic.setInThread(true);
    }

    /**
     * Sends the floor's thread id as tid and the target section as fid; MoveTopicTask handles the
     * reply.
     */
    void moveTopic(int sectionId) {
        RequestDialog req = new RequestDialog(activity, R.string.request_forum_move_topic);
        req.addHeader("token", AppConstants.defaultToken.getToken());
        req.addHeader("fid", String.valueOf(sectionId));
        req.addHeader("tid", String.valueOf(topic.getTid()));
        req.startRequest(AppUtil.buildUrl("forum/post/moveTopic.do"), new MoveTopicTask(this));
    }

    void replyTopic(String content) {
        String sig = ForumApi.getForumSignature(activity);
        RequestDialog req = new RequestDialog(activity,
                R.string.request_forum_reply_topic);
        req.addHeader("token", AppConstants.defaultToken.getToken());
        req.addHeader("fid", String.valueOf(topic.getFid()));
        req.addHeader("aid", String.valueOf(topic.getAid()));
        req.addHeader("tid", String.valueOf(topic.getTid()));
        // rid carries this floor's own id, matching how case 3 resolves getRid against floor ids.
        // So the new floor refers to the floor shown here.
        req.addHeader("rid", String.valueOf(topic.getId()));
        req.addHeader("floor", String.valueOf(topic.getFloor()));
        // Adds the same signature and fixed footer that new topics get.
        req.addHeader("content", content + sig + "\n\n来自晨星社客户端");
        req.startRequest(AppUtil.buildUrl("forum/post/replyTopic.do"), new ReplyTopicTask(this));
    }

    final void deleteTopic(boolean delete, String reason) {
        RequestDialog req = new RequestDialog(activity,
                R.string.request_forum_delete_topic);
        req.addHeader("token", AppConstants.defaultToken.getToken());
        req.addHeader("aid", String.valueOf(topic.getAid()));
        req.addHeader("id", String.valueOf(topic.getId()));
        // One flag drives both actions: 1 deletes and 0 restores. The same boolean tells
        // DeleteRestoreTask which action ran.
        req.addHeader("del", String.valueOf(delete ? 1 : 0));
        if (reason != null) {
            req.addHeader("reason", reason);
        }
        req.startRequest(AppUtil.buildUrl("forum/post/delPost.do"),
                new DeleteRestoreTask(this, delete));
    }

    final void manageTopic(int status) {
        RequestDialog req = new RequestDialog(activity, R.string.request_forum_manage_topic);
        req.addHeader("token", AppConstants.defaultToken.getToken());
        // The floor id goes in the tid header. The menu item for this action only appears when id
        // equals tid, that is, on the thread's first floor.
        req.addHeader("tid", String.valueOf(topic.getId()));
        req.addHeader("status", String.valueOf(status));
        req.startRequest(AppUtil.buildUrl("forum/post/manageTopic.do"), new TopicStatusTask(this));
    }

    /**
     * Returns true only when the companion package is installed and its versionCode is above a
     * fixed threshold. A missing package throws NameNotFoundException, which leaves the result
     * false.
     */
    private boolean hasLatestApp() {
        boolean has = false;
        try {
            activity.getPackageManager().getApplicationInfo("com.elvator.phoneapp", PackageManager.GET_UNINSTALLED_PACKAGES);
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.elvator.phoneapp", 0);
            if (packageInfo.versionCode > 1360) {
                has = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return has;
    }

    /**
     * ClipData needs API 11; case 10 chooses this or the legacy variant from
     * Build.VERSION.SDK_INT.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyFloorToClipboard() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("晨星论坛", topic.getContent());
        clipboard.setPrimaryClip(clip);
    }

    @SuppressWarnings("deprecation")
    private void copyFloorToClipboardLegacy() {
        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(topic.getContent());
    }

    /**
     * Fetches the section list for the move action; MoveSectionTask receives the reply.
     */
    private void loadSections() {
        RequestDialog req = new RequestDialog(activity, R.string.request_forum_section);
        req.addHeader("token", AppConstants.defaultToken.getToken());
        req.startRequest(AppUtil.buildUrl("forum/post/getAllSection.do"), new MoveSectionTask(this));
    }

    @Override
    public void onGenericItemClick(SettingItem item) {
        // The cases match the indexes given in loadItems, not the order in which items appear in
        // the list.
        switch (item.index) {
            case 0: {
                AppUtil.openContentDetail(activity, topic.getContent());
                break;
            }
            case 1: {
                EditTextDialog dialog = new EditTextDialog(activity, "输入回复内容");
                dialog.setPageTitle(getTitle());
                dialog.setInitialText(replyContent);
                dialog.setValidator(ForumApi.contentRule);
                dialog.setListener(new ReplyConfirmCallback(this, dialog));
                dialog.show();
                break;
            }
            case 2:
                SocialManager.loadUserInfo(activity, topic.getUid(), new UserInfoOpener(this));
                break;
            case 3: {
                // Only floors already in topics can be opened. A quoted floor outside the loaded
                // range gets a toast instead of a request.
                Topic ref = null;
                for (Topic t : topics) {
                    if (t.getId() == topic.getRid()) {
                        ref = t;
                        break;
                    }
                }
                if (ref != null) {
                    // Pushes a new menu for the quoted floor, sharing the same topics list.
                    activity.pushPage(new TopicMenu(activity, ref, topics));
                } else {
                    AppUtil.showToast(activity, "引用的楼层没有被加载");
                }
                break;
            }
            case 4:
                activity.pushPage(new PostStatusMenu(activity, new IndexSelectionForwarder(this)));
                break;
            case 5:
                // An author deleting their own floor gets a plain confirmation. Anyone else
                // reaching this case must enter a reason; loadItems offers this case only to
                // admins.
                if (AppConstants.defaultToken.getUser().getId() == topic.getUid()) {
                    ConfirmDialog.show(this, "您确定删除您的楼层吗?," +
                                    "您删除之后无法恢复," +
                                    "注意,帖子列表中不会即使刷新状态",
                            new DeleteConfirmCallback(this));
                } else {
                    EditTextDialog dialog = new EditTextDialog(activity, "输入删帖原因:");
                    dialog.setPageTitle(getTitle());
                    dialog.setInitialText("");
                    dialog.setValidator(ForumApi.contentRule);
                    dialog.setListener(new DeleteReasonCallback(this, dialog));
                    dialog.show();
                }
                break;
            case 6: {
                EditTextDialog dialog = new EditTextDialog(activity, "输入恢复原因:");
                dialog.setPageTitle(getTitle());
                dialog.setInitialText("");
                dialog.setValidator(ForumApi.contentRule);
                dialog.setListener(new RestoreReasonCallback(this, dialog));
                dialog.show();
                break;
            }
            case 7:
                loadSections();
                break;
            case 8: {
                // The thread title comes from the floor whose id equals this floor's tid. If that
                // first floor isn't loaded, the title stays empty and the prefilled text shows
                // empty brackets.
                String title = "";
                for (Topic t : topics) {
                    if (t.getId() == topic.getTid()) {
                        title = t.getTitle();
                        break;
                    }
                }
                final EditTextDialog dialog = new EditTextDialog(activity, "输入禁言理由");
                dialog.setPageTitle(getTitle());
                // Prefills the reason with the thread title and floor number. BanConfirmListener
                // reads whatever text is there on confirm.
                dialog.setInitialText("在帖子《" + title + "》" + topic.getFloor() + "楼发言时出现违规行为:\n");
                dialog.setValidator(ForumApi.contentRule);
                dialog.setListener(new BanConfirmListener(this, dialog));
                dialog.show();
                break;
            }
            case 9:
                WXShareHelper.showShareChooser(activity, "来自晨星社的分享", "分享自晨星社:\n" + topic.getContent());
                break;
            case 10:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    copyFloorToClipboard();
                } else {
                    copyFloorToClipboardLegacy();
                }
                AppUtil.speakIfEnabled("楼层已经添加到剪切板,您现在可以在其他地方进行粘贴");
                break;
            case 11: {
                if (!hasLatestApp()) {
                    AppUtil.speakIfEnabled("您尚未安装最新版本的晨星安卓," +
                            "请在晨星市场中安装或者更新晨星安卓");
                    break;
                }
                activity.refreshOnResume = false;
                // The reader receives a TopicSelectHandler, so confirming a floor there makes this
                // menu switch to that floor and refresh.
                TopicReader reader = new TopicMenuReader(this, activity, topic, topics, new TopicSelectHandler(this));
                reader.setOnDismissListener(new DismissResetListener(this));
                reader.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void loadItems(List list) {
        // Items 0, 9, 10 and 11 are always present; the rest depend on the checks below.
        list.add(new CallbackListItem(0, activity.getString(R.string.list_topic_detail), topic.getDescriptionTTS()));
        list.add(new SettingItem(9, activity.getString(R.string.list_topic_share)));
        list.add(new SettingItem(10, activity.getString(R.string.list_topic_copy)));
        list.add(new SettingItem(11, activity.getString(R.string.list_topic_read)));
        int uid = topic.getUid();
        if (AppConstants.defaultToken.isLogin()) {
            list.add(new SettingItem(1, activity.getString(R.string.list_topic_reply_floor)));
            // Admins get delete or restore depending on status, type setting only on the first
            // floor, move, and ban when the author id is positive. A non-admin sees only delete,
            // for their own floor and only while it isn't deleted.
            if (AppConstants.defaultToken.getUser().isAdmin()) {
                if (topic.getStatus() != Topic.DeletedTopic) {
                    list.add(new SettingItem(5, "删除楼层(管理)"));
                } else {
                    list.add(new SettingItem(6, "恢复楼层(管理)"));
                }
                if (topic.getId() == topic.getTid()) {
                    list.add(new SettingItem(4, "设置帖子类型(管理)"));
                }
                list.add(new SettingItem(7, "转移帖子(管理)"));
                if (uid > 0) {
                    list.add(new SettingItem(8, "禁言" + topic.getUsername() + "(管理)"));
                }
            } else if (AppConstants.defaultToken.getUser().getId() == uid && topic.getStatus() != Topic.DeletedTopic) {
                list.add(new SettingItem(5, "删除我的楼层"));
            }
        }
        // Example: a logged-in non-admin viewing their own undeleted floor with a positive author
        // id and no quote gets items 0, 9, 10, 11, 1, 5 and 2, in that order.
        if (topic.getRid() > 0) {
            list.add(new SettingItem(3, "查看 " + topic.getRefFloor()));
        }
        if (uid > 0) {
            list.add(new SettingItem(2, activity.getString(R.string.list_topic_author) + topic.getUsername() + "的信息"));
        }
    }

    @Override
    public String getTitle() {
        // The same title is passed to the dialogs as their page title.
        return "查看" + topic.getFloor() + "楼 界面";
    }
}
