/*
 * Builds the group settings page as a list of four numbered rows and handles taps on them.
 * loadItems fills each row from the shared preferences and from static flags in AppUtil and
 * AppConstants. onGenericItemClick dispatches on the row index: it flips and stores a flag, opens
 * a signature editor whose result SignInputCallback writes back, or pushes a sub-page. The indexes
 * 1 to 4 set in loadItems must match the cases in the click switch.
 */
package com.elvator.group;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.forum.ForumApi;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.tts.VoiceSettingsList;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

class GroupSettingsMenu extends ListPage
{
    /**
     * Package-private so that SignInputCallback can reach the preferences when it saves the
     * signature.
     */
    final PreferenceActivity preferenceActivity;

    public GroupSettingsMenu(PreferenceActivity preferenceactivity, CommonListActivity commonlistactivity)
    {
        super(commonlistactivity);
        preferenceActivity = preferenceactivity;
    }

    private String getMinutesText()
    {
        // Uses integer division by 60 with a fixed suffix, so 150 gives 2 and 59 gives 0. Any
        // value of zero or below shows a fixed label instead of a count.
        return AppConstants.letterInterval <= 0 ? "\u5DF2\u7981\u7528" : (new StringBuilder()).append(AppConstants.letterInterval / 60).append("\u5206\u949F").toString();
    }

    @Override
    public void onGenericItemClick(SettingItem settingitem)
    {
        switch(settingitem.index)
        {
        case 1:
        {
            // The static flag is flipped first so that the stored preference, the row text and the
            // spoken text all show the new state. commit writes synchronously.
            AppUtil.ttsLabelEnabled = !AppUtil.ttsLabelEnabled;
            preferenceActivity.preferences.edit().putBoolean("tts_label_enabled", AppUtil.ttsLabelEnabled).commit();
            String s;
            if(AppUtil.ttsLabelEnabled)
                s = "\u5141\u8BB8";
            else
                s = "\u7981\u6B62";
            settingitem.value = s;
            SpeakManager.getInstance().speakQueuedText(s);
            notifyDataChanged();
            break;
        }
        case 2:
        {
            String sign = preferenceActivity.preferences.getString("fourm_sign", "");
            EditTextDialog edittextdialog = new EditTextDialog(preferenceActivity, "\u8BF7\u8F93\u5165\u60A8\u7684\u7B7E\u540D,\u6700\u591A\u53EF\u4EE5\u8F93\u516560\u4E2A\u5B57");
            edittextdialog.setTitle(getTitle());
            edittextdialog.setInitialText(sign);
            edittextdialog.setValidator(ForumApi.signatureRule);
            // The callback keeps the dialog and this row so it can read the typed text and update
            // the row in place when the dialog closes.
            edittextdialog.setListener(new SignInputCallback(this, edittextdialog, settingitem));
            edittextdialog.show();
            break;
        }
        case 3:
            activity.pushPage(new LetterIntervalMenu(activity));
            break;
        case 4:
            activity.pushPage(new VoiceSettingsList(activity));
            break;
        default:
            break;
        }
        // Runs after the switch for every index, including ones it does not handle.
        super.onGenericItemClick(settingitem);
    }

    @Override
    public void loadItems(List list)
    {
        // An empty stored signature is shown as a fixed placeholder, the same one
        // SignInputCallback shows after an empty signature is saved.
        String sign = preferenceActivity.preferences.getString("fourm_sign", "");
        list.add(new SettingItem(1, "\u5141\u8BB8\u8BBA\u575B\u5D4C\u5165\u8BFB\u5C4F\u6807\u7B7E", AppUtil.ttsLabelEnabled ? "\u5141\u8BB8" : "\u7981\u6B62"));
        list.add(new SettingItem(2, "\u8BBE\u7F6E\u8BBA\u575B\u7B7E\u540D", AppUtil.isEmpty(sign) ? "\u7A7A" : sign));
        list.add(new SettingItem(3, "\u81EA\u52A8\u4E3A\u6211\u6536\u53D6\u7AD9\u5185\u4FE1", getMinutesText()));
        list.add(new SettingItem(4, "\u72EC\u7ACB\u8BED\u97F3\u8BBE\u7F6E"));
    }

    @Override
    public String getTitle()
    {
        return "\u70B9\u660E\u5708\u8BBE\u7F6E";
    }
}
