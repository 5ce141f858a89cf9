package com.elvator.support.tts;

/**
 * One choice of a voice setting (role, number, word, style or effect): its stored id, the name
 * shown on the row, and the tagged sample spoken when the row is reached.
 */
public interface VoiceOption
{
    int getId();

    String getName();

    String getSpeakingString();
}
