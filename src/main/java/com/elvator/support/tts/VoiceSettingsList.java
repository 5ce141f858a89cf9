/*
 * Settings page listing eight voice options: it reads each stored value from the default
 * SharedPreferences, builds one CallbackListItem per option with its current value, and attaches
 * an action to each. Role, number, word, style and effect push a VoiceOptionGroup whose callback
 * saves the pick; speed, volume and pitch launch SelectorWidget with request codes 5, 4 and 6,
 * whose results return through onResult. Saves here and in the select callbacks are followed by
 * VoiceParams.buildPrefix and notifyDataChanged.
 */
package com.elvator.support.tts;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.support.StringIds;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ItemCallback;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class VoiceSettingsList extends ListPage
{
    public VoiceSettingsList(CommonListActivity activity)
    {
        // Field initializers, including prefs, the three numeric values, role and all action
        // callbacks, run right after super(activity) returns, so they are set before the lines
        // below read them.
        super(activity);

        // An unknown stored role id such as 99 gives null and falls back to YUFENG; number, word,
        // style and effect fall back to AUTO the same way.
        if (this.role == null)
            this.role = InVoiceRoler.YUFENG;

        number = InVoiceNumber.getById(prefs.getInt("number", InVoiceNumber.AUTO.getId()));
        if (number == null)
            number = InVoiceNumber.AUTO;

        word = InVoiceWord.getById(prefs.getInt("word", InVoiceWord.AUTO.getId()));
        if (word == null)
            word = InVoiceWord.AUTO;

        style = InVoiceStyle.getById(prefs.getInt("style", InVoiceStyle.AUTO.getId()));
        if (style == null)
            style = InVoiceStyle.AUTO;

        effect = InVoiceEffect.getById(prefs.getInt("effect", InVoiceEffect.AUTO.getId()));
        if (effect == null)
            effect = InVoiceEffect.AUTO;

        roleItem = new CallbackListItem(activity.getString(StringIds.roleItemTitle), role.getName(), roleAction);
        numberItem = new CallbackListItem(activity.getString(StringIds.numberItemTitle), number.getName(), numberAction);
        wordItem = new CallbackListItem(activity.getString(StringIds.wordItemTitle), word.getName(), wordAction);
        styleItem = new CallbackListItem(activity.getString(StringIds.styleItemTitle), style.getName(), styleAction);
        effectItem = new CallbackListItem(activity.getString(StringIds.effectItemTitle), effect.getName(), effectAction);

        // Speed, volume and pitch show their numbers as text, e.g. "4" for the default speed.
        speedItem = new CallbackListItem(activity.getString(StringIds.speedItemTitle), String.valueOf(this.speedValue), speedAction);
        volumeItem = new CallbackListItem(activity.getString(StringIds.volumeItemTitle), String.valueOf(this.volumeValue), volumeAction);
        pitchItem = new CallbackListItem(activity.getString(StringIds.pitchItemTitle), String.valueOf(this.pitchValue), pitchAction);
    }

    ItemCallback speedAction = new SpeedSettingAction(this);


    ItemCallback volumeAction = new VolumeSettingAction(this);
	

    ItemCallback pitchAction = new PitchSettingAction(this);


    ItemCallback roleAction = new RoleChooserAction(this);


    ItemCallback numberAction = new NumberChooserAction(this);

    ItemCallback wordAction = new WordChooserAction(this);


    ItemCallback styleAction = new StyleChooserAction(this);
	

    ItemCallback effectAction = new EffectChooserAction(this);


    /**
     * Initializers run in textual order, so prefs must stay above the fields that read it; placed
     * below them, they would call getInt on null.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

    /**
     * Read once here; onResult refreshes the item text straight from prefs and leaves these fields
     * unchanged.
     */
    private int speedValue = prefs.getInt("speed", 4);

    private int volumeValue = prefs.getInt("volume", 8);

    private int pitchValue = prefs.getInt("pitch", 5);

    InVoiceRoler role = InVoiceRoler.getById(prefs.getInt("role", InVoiceRoler.YUFENG.getId()));

    InVoiceNumber number;
    InVoiceWord word;
    InVoiceStyle style;
    InVoiceEffect effect;

    private final SettingItem roleItem, numberItem, wordItem, styleItem, effectItem, speedItem, volumeItem, pitchItem;

    @Override
    public void onResult(int requestCode, int resultCode, Intent data)
    {
        // Codes 4, 5 and 6 are the ones VolumeSettingAction, SpeedSettingAction and
        // PitchSettingAction start SelectorWidget with; any other code is ignored.
        switch (requestCode)
        {
            case 4:
                // Any result other than RESULT_OK counts as a cancel and only queues the spoken
                // 取消设置.
                if (resultCode == Activity.RESULT_OK)
                {
                    // The stored volume is the fallback when SelectResult1 is absent, so such a
                    // result rewrites the same value.
                    int nVolume = data.getIntExtra("SelectResult1", prefs.getInt("volume", 8));
                    // The value is committed before buildPrefix, which reads it back from prefs;
                    // then the item is relabelled and the list redrawn.
                    prefs.edit().putInt("volume", nVolume).commit();
                    VoiceParams.buildPrefix(prefs);
                    SpeakManager.getInstance().speak("音量设置成功");
                    volumeItem.value = String.valueOf(prefs.getInt("volume", 8));
                    notifyDataChanged();
                } else
                    SpeakManager.getInstance().speakQueuedText("取消设置");
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK)
                {
                    int nSpeed = data.getIntExtra("SelectResult1", prefs.getInt("speed", 4));
                    prefs.edit().putInt("speed", nSpeed)
                            .commit();
                    VoiceParams.buildPrefix(prefs);
                    SpeakManager.getInstance().speak("语速设置成功");
                    speedItem.value = String.valueOf(prefs.getInt("speed", 4));
                    notifyDataChanged();
                } else
                    SpeakManager.getInstance().speakQueuedText("取消设置");
                break;
            case 6:
                if (resultCode == Activity.RESULT_OK)
                {
                    int nPitch = data.getIntExtra("SelectResult1", prefs.getInt("pitch", 5));
                    prefs.edit().putInt("pitch", nPitch).commit();
                    VoiceParams.buildPrefix(prefs);
                    SpeakManager.getInstance().speak("音调设置成功");
                    pitchItem.value = String.valueOf(prefs.getInt("pitch", 5));
                    notifyDataChanged();
                } else
                    SpeakManager.getInstance().speakQueuedText("取消设置");
                break;
        }
    }

    @Override
    public void loadItems(List items)
    {
        // Display order is role, speed, volume, pitch, then number, word, style and effect,
        // independent of field order.
        items.add(roleItem);
        items.add(speedItem);
        items.add(volumeItem);
        items.add(pitchItem);
        items.add(numberItem);
        items.add(wordItem);
        items.add(styleItem);
        items.add(effectItem);
    }

    @Override
    public String getTitle()
    {
        return "独立语音设置";
    }
}
