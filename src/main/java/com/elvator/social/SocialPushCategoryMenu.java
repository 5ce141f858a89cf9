/*
 * Menu of push-message categories. Each category row reads the stored messages with a matching tag
 * from the PushMessage content provider, then opens them in PushMessageListPage or shows a toast
 * when there are none. Index 7 opens the subscription settings instead. Every tap also speaks the
 * row title and refreshes the list.
 */
package com.elvator.social;

import android.database.Cursor;
import android.net.Uri;

import com.baidu.push.PushMessage;
import com.elvator.common.SettingItem;
import com.elvator.group.R;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.ArrayList;
import java.util.List;

public class SocialPushCategoryMenu extends ListPage {
	public SocialPushCategoryMenu(CommonListActivity activity) {
		super(activity);
	}

	private void showPushMessages(String tag) {
		List messages = queryPushMessages(tag);

		if (AppUtil.isEmpty(messages)) {
			AppUtil.showToast(activity, "该项目下没有推送的消息记录");
		} else {
			activity.pushPage(new PushMessageListPage(activity, messages));
		}
	}

	private List queryPushMessages(String tag) {
		List messages = new ArrayList();
		Uri uri = PushMessage.CONTENT_URI;
		// Only these four columns are read, and the message's third constructor argument is always
		// passed as 0.
		String[] projection = { "tag", "content", "type", "targetid" };
		String selection = "tag = ?";
		String[] selectionArgs = { tag };
		// Rows with a higher _id come first.
		String sortOrder = "_id DESC ";
		Cursor cursor = activity.getContentResolver().query(uri, projection,
				selection, selectionArgs, sortOrder);
		// An empty result skips the loop, and the cursor is closed in either case.
		if (cursor.moveToFirst()) {
			for (int j = 0; j < cursor.getCount(); j++) {
				cursor.moveToPosition(j);
				String tagStr = cursor.getString(cursor
						.getColumnIndex("tag"));
				String content = cursor.getString(cursor
						.getColumnIndex("content"));
				int type = cursor.getInt(cursor.getColumnIndex("type"));
				int targetId = cursor.getInt(cursor.getColumnIndex("targetid"));
				PushMessage message = new PushMessage(tagStr, content, 0,
						type, targetId);
				messages.add(message);
			}
		}
		cursor.close();
		return messages;
	}

	@Override
	public void onGenericItemClick(SettingItem item) {
		// Each tag is compared against the stored tag column with SQL equality, so it must match
		// the stored text exactly.
		switch (item.index) {
		case 7:
			activity.pushPage(new SubscriptionSettingsPage(activity));
			break;
		case 1:
			showPushMessages("招聘信息");
			break;
		case 4:
			showPushMessages("求职信息");
			break;
		case 2:
			showPushMessages("公司推广");
			break;
		case 3:
			showPushMessages("系统消息");
			break;
		case 5:
			showPushMessages("主题推广");
			break;
		}
		// Runs for every index, including ones that match no case.
		AppUtil.speakIfEnabled(item.title);
		notifyDataChanged();
	}

	@Override
	public void loadItems(List ret) {
		// These indices must match the case labels above; the row with index 3 is listed first.
		ret.add(new CallbackListItem(3, activity.getString(R.string.list_sub_hr_admin)));

		ret.add(new CallbackListItem(1, activity.getString(R.string.list_sub_hr_jobs)));
		ret.add(new CallbackListItem(2, activity.getString(R.string.list_sub_hr_shop)));
		ret.add(new CallbackListItem(4, activity.getString(R.string.list_sub_hr_employ)));
		ret.add(new CallbackListItem(5, activity.getString(R.string.list_sub_forum_topic)));
		ret.add(new SettingItem(7, activity.getString(R.string.list_user_subscrib)));
	}

	@Override
	public String getTitle() {
		return "示例社区推送分类界面";
	}
}
