/*
 * Receives the option picked in the number list and applies it: maps the id back to InVoiceNumber,
 * stores it in the shared settings, saves it under "number", rebuilds VoiceParams.speakingPrefix
 * and refreshes the item's shown value.
 */
package com.elvator.support.tts;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ValueAcceptor;

class NumberSelectCallback implements ValueAcceptor
{
    final NumberChooserAction chooser;
    final CallbackListItem item;

    NumberSelectCallback(NumberChooserAction chooser, CallbackListItem item)
    {
        this.chooser = chooser;
        this.item = item;
    }

    @Override
    public void accept(Object arg)
    {
        if (arg instanceof VoiceOption)
        {
            int optionId = ((VoiceOption)arg).getId();
            // An id with no match leaves settings.number null and skips every later step.
            chooser.settings.number = InVoiceNumber.getById(optionId);
            if (chooser.settings.number != null)
            {
                chooser.settings.prefs.edit().putInt("number", chooser.settings.number.getId()).commit();
                VoiceParams.buildPrefix(chooser.settings.prefs);
                item.value = chooser.settings.number.getName();
                chooser.settings.notifyDataChanged();
            }
        }
    }
}
