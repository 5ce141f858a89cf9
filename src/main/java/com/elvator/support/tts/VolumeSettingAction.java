/*
 * Starts SelectorWidget for one volume from 1 to 10, preset to the stored volume or 8, with
 * request code 4; VoiceSettingsList.onResult saves the returned SelectResult1 as "volume".
 */
package com.elvator.support.tts;

import android.content.Intent;

import com.elvator.common.SelectorWidget;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class VolumeSettingAction implements ItemCallback
{
    final VoiceSettingsList settings;

    VolumeSettingAction(VoiceSettingsList settings)
    {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        Intent intent = new Intent(settings.activity, SelectorWidget.class);
        intent.putExtra("Selectors", 1);
        intent.putExtra("StartValue1", 1);
        intent.putExtra("EndValue1", 10);
        intent.putExtra("CurrentValue1", settings.prefs.getInt("volume", 8));
        intent.putExtra("CounterPrompt1", ",请设置发音音量 ");
        intent.putExtra("SpecialForVoiceVolume", true);
        intent.putExtra("NextValueWithLimit", true);

        // Request code 4 has to match its case in VoiceSettingsList.onResult, or the result is
        // ignored.
        settings.activity.startActivityForResult(intent, 4);
    }
}
