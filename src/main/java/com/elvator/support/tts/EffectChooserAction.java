/*
 * Opens the effect picker: on selection it pushes a VoiceOptionGroup of all InVoiceEffect values
 * under the effect-list title, handing the pick to a VoiceEffectSelector bound to this action and
 * the selected item.
 */
package com.elvator.support.tts;

import com.elvator.support.StringIds;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class EffectChooserAction implements ItemCallback
{
    final VoiceSettingsList settings;

    EffectChooserAction(VoiceSettingsList settings)
    {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        settings.activity.pushPage(new VoiceOptionGroup(settings.activity, InVoiceEffect.values(), settings.activity.getString(StringIds.effectListTitle), new VoiceEffectSelector(this, item)));
    }
}
