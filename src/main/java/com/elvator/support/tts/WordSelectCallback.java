/*
 * Applies a picked word mode: resolves the option's id through InVoiceWord.getById into
 * settings.word, then saves it as "word", rebuilds VoiceParams.speakingPrefix, relabels the item
 * that opened the picker and tells the list to redraw.
 */
package com.elvator.support.tts;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ValueAcceptor;

class WordSelectCallback implements ValueAcceptor
{
    final WordChooserAction chooser;
    final CallbackListItem item;

    WordSelectCallback(WordChooserAction chooser, CallbackListItem item)
    {
        this.chooser = chooser;
        this.item = item;
    }

    @Override
    public void accept(Object arg)
    {
        // Arguments that are not VoiceOption instances, or whose id matches no InVoiceWord, change
        // nothing in prefs or on screen.
        if (arg instanceof VoiceOption)
        {
            int optionId = ((VoiceOption)arg).getId();
            chooser.settings.word = InVoiceWord.getById(optionId);
            if (chooser.settings.word != null)
            {
                chooser.settings.prefs.edit().putInt("word", chooser.settings.word.getId()).commit();
                VoiceParams.buildPrefix(chooser.settings.prefs);
                item.value = chooser.settings.word.getName();
                chooser.settings.notifyDataChanged();
            }
        }
    }
}
