/*
 * Opens the voice settings by pushing a VoiceSettingsList page once the base list activity is
 * created.
 */
package com.elvator.support.tts;

import android.os.Bundle;

import com.elvator.support.ui.CommonListActivity;

public class InVoiceSettingActivity extends CommonListActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        pushPage(new VoiceSettingsList(this));
    }
}
