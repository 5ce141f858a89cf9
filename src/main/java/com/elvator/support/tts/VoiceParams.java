/*
 * Builds the global speakingPrefix from eight stored voice settings, each written as a letter tag
 * with its value; it stays empty until buildPrefix runs, and the select callbacks and onResult
 * rebuild it after saving.
 */
package com.elvator.support.tts;

import android.content.SharedPreferences;

public class VoiceParams
{
    public static String speakingPrefix = "";

    public static void buildPrefix(SharedPreferences prefs)
    {
        final String role = "[m" + prefs.getInt("role", InVoiceRoler.YUFENG.getId()) + "]";
        final String speed = "[s" + prefs.getInt("speed", 4) + "]";
        final String volume = "[v" + prefs.getInt("volume", 8) + "]";
        final String pitch = "[t" + prefs.getInt("pitch", 5) + "]";
        final String number = "[n" + prefs.getInt("number", InVoiceNumber.AUTO.getId()) + "]";
        final String word = "[h" + prefs.getInt("word", InVoiceWord.AUTO.getId()) + "]";
        final String style = "[f" + prefs.getInt("style", InVoiceStyle.AUTO.getId()) + "]";
        final String effect = "[e" + prefs.getInt("effect", InVoiceEffect.AUTO.getId()) + "]";
        // With nothing stored this gives "[m4][s4][v8][t5][n0][h0][f1][e0]".
        speakingPrefix = role + speed + volume + pitch + number + word + style + effect;
    }
}
