/*
 * Applies a voice picked from the role list: the option's id is looked up in InVoiceRoler,
 * assigned to settings.role, saved as "role", and only then used to rebuild
 * VoiceParams.speakingPrefix and relabel the item.
 */
package com.elvator.support.tts;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ValueAcceptor;

class RoleSelectCallback implements ValueAcceptor
{
    final RoleChooserAction chooser;
    final CallbackListItem item;

    RoleSelectCallback(RoleChooserAction chooser, CallbackListItem item)
    {
        this.chooser = chooser;
        this.item = item;
    }

    @Override
    public void accept(Object arg)
    {
        if (arg instanceof VoiceOption)
        {
            int roleId = ((VoiceOption)arg).getId();
            chooser.settings.role = InVoiceRoler.getById(roleId);
            if (chooser.settings.role != null)
            {
                // Saving precedes buildPrefix because buildPrefix reads the role back from the
                // same preferences.
                chooser.settings.prefs.edit().putInt("role", chooser.settings.role.getId()).commit();
                VoiceParams.buildPrefix(chooser.settings.prefs);
                item.value = chooser.settings.role.getName();
                chooser.settings.notifyDataChanged();
            }
        }
    }
}
