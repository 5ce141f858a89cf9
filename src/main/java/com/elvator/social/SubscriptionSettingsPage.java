/*
 * Manages push subscription tags as a list of on/off items; tapping an item toggles its tag, saves
 * the whole set to shared preferences, and then updates and speaks the item's title. loadItems
 * reads the saved tags into the tags field, so it has to run before any click, because the click
 * handlers use that field.
 */
package com.elvator.social;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.push.Utils;
import com.elvator.common.SettingItem;
import com.elvator.group.R;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubscriptionSettingsPage extends ListPage {
  /**
   * Currently enabled tags as strings; null until loadItems runs.
   */
  List tags;

  public SubscriptionSettingsPage(CommonListActivity activity) {
    super(activity);
  }

  /**
   * Flips whether the tag is in the list and saves straight away, so after a click the stored
   * preference matches the list.
   */
  private void toggleTag(String tag) {
    if (tags.contains(tag)) {
      tags.remove(tag);
    } else {
      tags.add(tag);
    }
    saveTags();
  }

  private void saveTags() {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
    StringBuilder string = new StringBuilder();
    if (!AppUtil.isEmpty(tags)) {
      // Puts a comma before every tag; tags a and b give ",a,b".
      for (Iterator<String> k = tags.iterator(); k.hasNext(); string.append(k.next())) {
        string.append(",");
      }
    }
    // Removes the leading comma, turning ",a,b" into "a,b"; with no tags the builder stays empty
    // and an empty string is saved.
    if (string.length() > 0 && string.indexOf(",") >= 0)
      string.deleteCharAt(0);
    // commit writes synchronously, so the value is stored before the title is rebuilt.
    sharedPrefs.edit().putString("pref_tags", string.toString()).commit();
  }

  @Override
  public void onGenericItemClick(SettingItem item) {
    switch (item.index) {
      case 1:
        toggleTag("招聘信息");
        // The title is rebuilt from the tag's new state, so the displayed state always follows the
        // list.
        item.title = activity.getString(R.string.list_sub_hr_jobs)
            + (tags.contains("招聘信息") ? ":已启用" : ":已禁用");
        break;
      case 2:
        toggleTag("公司推广");
        item.title = activity.getString(R.string.list_sub_hr_shop)
            + (tags.contains("公司推广") ? ":已启用" : ":已禁用");
        break;
      case 3:
        toggleTag("系统消息");
        item.title = activity.getString(R.string.list_sub_hr_admin)
            + (tags.contains("系统消息") ? ":已启用" : ":已禁用");
        break;
      case 4:
        toggleTag("求职信息");
        item.title = activity.getString(R.string.list_sub_hr_employ)
            + (tags.contains("求职信息") ? ":已启用" : ":已禁用");
        break;
      case 5:
        toggleTag("主题推广");
        item.title = activity.getString(R.string.list_sub_forum_topic)
            + (tags.contains("主题推广") ? ":已启用" : ":已禁用");
        break;
      case 6:
        toggleTag("热帖诞生");
        item.title = activity.getString(R.string.list_sub_forum_hot)
            + (tags.contains("热帖诞生") ? ":已启用" : ":已禁用");
        break;
    }
    // Speaks the title and redraws; an index with no matching case leaves the title as it was but
    // still speaks it.
    AppUtil.speakIfEnabled(item.title);
    notifyDataChanged();
  }

  @Override
  public void loadItems(List list) {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
    // A missing or empty preference gives a new empty list instead of being parsed.
    String string = sharedPrefs.getString("pref_tags", "");
    if (!AppUtil.isEmpty(string)) {
      tags = Utils.getTagsList(string);
    } else {
      tags = new ArrayList();
    }

    // Items are added in the order 3, 1, 2, 4, 5, so screen order differs from index order; clicks
    // are dispatched by index, not by position.
    list.add(new CallbackListItem(
        3,
        activity.getString(R.string.list_sub_hr_admin)
            + (tags.contains("系统消息") ? ":已启用" : ":已禁用"),
        activity.getString(R.string.list_sub_hr_admin_note)));
    list.add(new CallbackListItem(1,
        activity.getString(R.string.list_sub_hr_jobs)
            + (tags.contains("招聘信息") ? ":已启用" : ":已禁用"),
        activity.getString(R.string.list_sub_hr_jobs_note)));
    list.add(new CallbackListItem(2,
        activity.getString(R.string.list_sub_hr_shop)
            + (tags.contains("公司推广") ? ":已启用" : ":已禁用"),
        activity.getString(R.string.list_sub_hr_shop_note)));
    list.add(new CallbackListItem(4,
        activity.getString(R.string.list_sub_hr_employ)
            + (tags.contains("求职信息") ? ":已启用" : ":已禁用"),
        activity.getString(R.string.list_sub_hr_employ_note)));
    list.add(new CallbackListItem(5,
        activity.getString(R.string.list_sub_forum_topic)
            + (tags.contains("主题推广") ? ":已启用" : ":已禁用"),
        activity.getString(R.string.list_sub_forum_topic_note)));

  }

  @Override
  public String getTitle() {
    return "点名圈推送订阅界面";
  }
}
