/*
 * Opens the number-mode picker: on selection it pushes a VoiceOptionGroup of every InVoiceNumber
 * under the number-list title, with a NumberSelectCallback that later writes the pick back into
 * this settings page and item.
 */
package com.elvator.support.tts;

import com.elvator.support.StringIds;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class NumberChooserAction implements ItemCallback
{
    final VoiceSettingsList settings;

    NumberChooserAction(VoiceSettingsList settings)
    {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        settings.activity.pushPage(new VoiceOptionGroup(settings.activity, InVoiceNumber.values(), settings.activity.getString(StringIds.numberListTitle), new NumberSelectCallback(this, item)));
    }
}
