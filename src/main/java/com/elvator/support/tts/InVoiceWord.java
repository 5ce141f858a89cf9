/*
 * Word-reading modes with ids 0 to 2; getById scans values() and returns null for any other id,
 * and VoiceSettingsList then falls back to AUTO.
 */
package com.elvator.support.tts;

public enum InVoiceWord implements VoiceOption
{
    AUTO(0, "自动判断"),
    ALPHA(1, "字母发音方式"),
    WORD(2, "单词发音方式");

    public static InVoiceWord getById(int id)
    {
        for (InVoiceWord word : values())
        {
            if (word.getId() == id)
                return word;
        }
        return null;
    }

    private final int id;
    private final String name;

    InVoiceWord(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getSpeakingString()
    {
        // Appends the sample word hello after the tagged name, e.g. "[h2]单词发音方式,hello".
        return String.format("[h%d]%s,hello", getId(), getName());
    }
}
