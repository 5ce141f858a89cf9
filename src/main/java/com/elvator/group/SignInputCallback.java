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
    public void onResult(boolean flag)
    {
        if(flag)
        {
            String s = signDialog.getText();
            settingsMenu.preferenceActivity.preferences.edit().putString("fourm_sign", s).commit();
            SettingItem settingitem = item;
            String s1;
            if(AppUtil.isEmpty2(s))
                s1 = "\u7A7A";
            else
                s1 = s;
            settingitem.value = s1;
            settingsMenu.notifyDataChanged();
        }
    }
}
