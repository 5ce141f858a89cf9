/*
 * On selection, pushes a VoiceOptionGroup of all InVoiceRoler values in declaration order under
 * the role-list title; the chosen voice reaches RoleSelectCallback, which also holds the tapped
 * item.
 */
package com.elvator.support.tts;

import com.elvator.support.StringIds;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class RoleChooserAction implements ItemCallback
{
    final VoiceSettingsList settings;

    RoleChooserAction(VoiceSettingsList settings)
    {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        settings.activity.pushPage(new VoiceOptionGroup(settings.activity, InVoiceRoler.values(), settings.activity.getString(StringIds.roleListTitle), new RoleSelectCallback(this, item)));
    }
}
