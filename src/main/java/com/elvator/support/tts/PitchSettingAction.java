/*
 * Starts SelectorWidget for one value from 1 to 10, preset to the stored pitch, with request code
 * 6; VoiceSettingsList.onResult handles that code by saving "pitch".
 */
package com.elvator.support.tts;

import android.content.Intent;

import com.elvator.common.SelectorWidget;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

class PitchSettingAction implements ItemCallback
{
    final VoiceSettingsList settings;

    PitchSettingAction(VoiceSettingsList settings)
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
        // The fallback 5 matches the pitch defaults in VoiceParams and VoiceSettingsList, so the
        // widget and the spoken prefix agree before anything is saved.
        intent.putExtra("CurrentValue1", settings.prefs.getInt("pitch", 5));
        intent.putExtra("CounterPrompt1", ",请设置发音音调 ");
        intent.putExtra("SpecialForVoicePitch", true);
        intent.putExtra("NextValueWithLimit", true);

        settings.activity.startActivityForResult(intent, 6);
    }
}
