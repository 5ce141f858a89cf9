/*
 * Item callback for one option: when group.handler is set, it passes the option to it and then
 * calls finishOrBack; with no handler the tap does nothing and the page stays open.
 */
package com.elvator.support.tts;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class VoiceOptionSelector implements ItemCallback
{
    final VoiceOptionGroup group;
    final VoiceOption option;

    VoiceOptionSelector(VoiceOptionGroup group, VoiceOption option)
    {
        this.group = group;
        this.option = option;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        if (group.handler != null)
        {
            group.handler.accept(option);
            group.activity.finishOrBack();
        }
    }
}
