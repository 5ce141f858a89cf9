/*
 * Builds the form for starting a thread in one forum section and sends it. loadItems renders four
 * setting items from the title, content and memberOnly fields, and onGenericItemClick dispatches
 * on each item's index. The two text items open dialogs whose TitleInputListener and
 * ContentInputListener write the fields back and redraw the page. The third item flips memberOnly,
 * and publish checks lengths before calling sendTopic. The request's reply goes to
 * PostTopicCallback, which clears the content and closes the page on success.
 */
package com.elvator.forum;

import android.text.InputType;

import com.elvator.common.ListItem;
import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.forum.bean.ForumSection;
import com.elvator.forum.bean.Topic;
import com.elvator.group.R;
import com.elvator.social.SocialManager;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class NewTopicMenu extends ListPage {
    /**
     * Package-private so the input listeners can assign it. It starts empty, so the publish length
     * check rejects an untouched form.
     */
    String title = "";
    String content = "";
    private boolean memberOnly = false;
    private final ForumSection section;

    public NewTopicMenu(CommonListActivity activity, ForumSection section) {
        super(activity);
        this.section = section;
    }

    /**
     * The forum signature and a fixed footer are appended to the content here, after validation.
     * So the 5000-character cap in onGenericItemClick counts only the user's own text.
     */
    private void sendTopic() {
        SocialManager.reportEvent(activity, "NewTopic");
        String sig = ForumApi.getForumSignature(activity);

        RequestDialog req = new RequestDialog(activity, R.string.request_forum_new_topic);
        req.addHeader("token", AppConstants.defaultToken.getToken());
        req.addHeader("fid", String.valueOf(section.getId()));
        req.addHeader("title", title);
        req.addHeader("content", content + sig + "\n\n来自晨星社客户端");
        // 8 marks a members-only topic, 0 a public one
        req.addHeader("memberOnly", memberOnly ? String.valueOf(Topic.MemberTopic)
                                               : String.valueOf(Topic.NormalTopic));

        req.startRequest(AppUtil.buildUrl("forum/post/newTopic.do"), new PostTopicCallback(this));
    }

    @Override
    public void onOtherItemClick(ListItem item) {
    }

    @Override
    public void onGenericItemClick(SettingItem item) {
        switch (item.index) {
        case 0:
            EditTextDialog.showTitledEditDialog(this,
                    "输入帖子标题", getTitle(),
                    title, InputType.TYPE_CLASS_TEXT,
                    ForumApi.titleRule,
                    new TitleInputListener(this, item));
            break;
        case 1:
            EditTextDialog.showTitledEditDialog(this,
                    "输入帖子内容",
                    getTitle(),
                    content, InputType.TYPE_CLASS_TEXT,
                    ForumApi.contentRule,
                    new ContentInputListener(this, item));
            break;
        case 2:
            // Only the field and this item's label change here. loadItems reads the same field, so
            // a later rebuild shows the same state.
            memberOnly = !memberOnly;
            item.value = memberOnly ? "已设置" : "未设置";
            SpeakManager.getInstance().speak(item.value);
            notifyDataChanged();
            break;
        case 3:
            // The accepted side of each bound is inclusive: a 4-character title is rejected and a
            // 5-character one passes. Content must be 5 to 5000 characters long.
            if (title.length() < 5 || content.length() < 5 || content.length() > 5000) {
                SpeakManager.getInstance().speak("标题和内容必须超过5个字符,且内容不能多于5000字符");
            } else {
                sendTopic();
            }
            break;
		default:
			break;
        }
    }

    /**
     * Items are rebuilt from the fields each time, so typed values survive a refresh. Indexes 0 to
     * 3 here are the cases handled in onGenericItemClick.
     */
    @Override
    public void loadItems(List items) {
        items.add(new SettingItem(0,
                activity.getString(R.string.list_topic_new_title),
                AppUtil.isEmpty(title) ? "未输入" : title));
        items.add(new SettingItem(1,
                activity.getString(R.string.list_topic_new_content),
                AppUtil.isEmpty(content) ? "未输入" : content));
        items.add(new SettingItem(2,
                activity.getString(R.string.list_topic_new_option),
                memberOnly ? "已设置" : "未设置"));
        items.add(new SettingItem(3, activity
                .getString(R.string.list_topic_new_publish)));
    }

    @Override
    public String getTitle() {
        return section.getTitle() + "发表帖子界面";
    }
}
