/*
 * Starts SelectorWidget for a single speed from 0 to 10, preset to the stored speed, under request
 * code 5, which VoiceSettingsList.onResult reads back and saves as "speed".
 */
package com.elvator.support.tts;

import android.content.Intent;

import com.elvator.common.SelectorWidget;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class SpeedSettingAction implements ItemCallback
{
    final VoiceSettingsList settings;

    SpeedSettingAction(VoiceSettingsList settings)
    {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        Intent intent = new Intent(settings.activity, SelectorWidget.class);
        intent.putExtra("Selectors", 1);
        // Unlike pitch and volume, which start at 1, speed may be set to 0.
        intent.putExtra("StartValue1", 0);
        intent.putExtra("SpecialForVoiceSpeed", true);
        intent.putExtra("EndValue1", 10);
        // The fallback 4 matches the speed defaults in VoiceParams and VoiceSettingsList.
        intent.putExtra("CurrentValue1", settings.prefs.getInt("speed", 4));
        intent.putExtra("CounterPrompt1", ",请设置发音速度 ");
        intent.putExtra("NextValueWithLimit", true);

        settings.activity.startActivityForResult(intent, 5);
    }
}
