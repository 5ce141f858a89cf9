/*
 * Applies a picked speaking style: ignores anything that is not a VoiceOption, resolves the id
 * through InVoiceStyle.getById, then persists it under "style", rebuilds the shared speaking
 * prefix, shows the style name on the item and redraws the list.
 */
package com.elvator.support.tts;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ValueAcceptor;

class StyleSelectCallback implements ValueAcceptor
{
    final StyleChooserAction chooser;
    final CallbackListItem item;

    StyleSelectCallback(StyleChooserAction chooser, CallbackListItem item)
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
            // A non-matching id still overwrites settings.style with null, but nothing is saved or
            // shown.
            chooser.settings.style = InVoiceStyle.getById(optionId);
            if (chooser.settings.style != null)
            {
                chooser.settings.prefs.edit().putInt("style", chooser.settings.style.getId()).commit();
                VoiceParams.buildPrefix(chooser.settings.prefs);
                item.value = chooser.settings.style.getName();
                chooser.settings.notifyDataChanged();
            }
        }
    }
}
