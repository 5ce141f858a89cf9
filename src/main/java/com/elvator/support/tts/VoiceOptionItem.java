/*
 * List entry that keeps its option and speaks the option's tagged text, so a YUFENG entry is read
 * with the speaking string "[m4]宇峰（男声）".
 */
package com.elvator.support.tts;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class VoiceOptionItem extends CallbackListItem
{
    final VoiceOptionGroup group;
    final VoiceOption option;

    VoiceOptionItem(VoiceOptionGroup group, String name, ItemCallback callback, VoiceOption option)
    {
        super(name, callback);
        this.group = group;
        this.option = option;
    }

    @Override
    protected String getSpeakString()
    {
        return option.getSpeakingString();
    }
}
