/*
 * Receives the result of the signature dialog opened from GroupSettingsMenu. On confirm it stores
 * the text under the same preference key, updates the tapped row's value and refreshes the list. A
 * cancel leaves everything unchanged.
 */
package com.elvator.group;

import com.elvator.common.SettingItem;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class SignInputCallback
    implements ResultListener
{
    final EditTextDialog signDialog;
    final GroupSettingsMenu settingsMenu;
    final SettingItem item;

    SignInputCallback(GroupSettingsMenu groupsettingsmenu, EditTextDialog edittextdialog, SettingItem settingitem)
    {
        settingsMenu = groupsettingsmenu;
        signDialog = edittextdialog;
        item = settingitem;
    }

    @Override
    public void onResult(boolean confirmed)
    {
        if(confirmed)
        {
            // The text is saved exactly as typed, even when it is empty; only the displayed value
            // swaps an empty one for the placeholder.
            String sign = signDialog.getText();
            settingsMenu.preferenceActivity.preferences.edit().putString("fourm_sign", sign).commit();
            String shownValue;
            if(AppUtil.isEmpty(sign))
                shownValue = "\u7A7A";
            else
                shownValue = sign;
            item.value = shownValue;
            settingsMenu.notifyDataChanged();
        }
    }
}
