/*
 * Opens the word-mode picker: on selection it pushes a VoiceOptionGroup of every InVoiceWord under
 * the word-list title, and WordSelectCallback, given this action and the tapped item, applies the
 * pick.
 */
package com.elvator.support.tts;

import com.elvator.support.StringIds;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class WordChooserAction implements ItemCallback
{
    final VoiceSettingsList settings;

    WordChooserAction(VoiceSettingsList settings)
    {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        settings.activity.pushPage(new VoiceOptionGroup(settings.activity, InVoiceWord.values(), settings.activity.getString(StringIds.wordListTitle), new WordSelectCallback(this, item)));
    }
}
