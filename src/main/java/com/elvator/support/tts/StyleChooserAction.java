/*
 * Opens the style picker: pushes a VoiceOptionGroup of both InVoiceStyle values under the
 * style-list title, and a StyleSelectCallback tied to this action and the tapped item applies the
 * pick.
 */
package com.elvator.support.tts;

import com.elvator.support.StringIds;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class StyleChooserAction implements ItemCallback
{
    final VoiceSettingsList settings;

    StyleChooserAction(VoiceSettingsList settings)
    {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        settings.activity.pushPage(new VoiceOptionGroup(settings.activity, InVoiceStyle.values(), settings.activity.getString(StringIds.styleListTitle), new StyleSelectCallback(this, item)));
    }
}
