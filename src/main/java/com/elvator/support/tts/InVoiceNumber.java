/*
 * Number-reading modes keyed by ids 0 to 2; getById scans values() and returns null when no id
 * matches, and VoiceSettingsList then falls back to AUTO.
 */
package com.elvator.support.tts;

public enum InVoiceNumber implements VoiceOption
{
    AUTO(0, "自动判断"),
    ALPHA(1, "按号码方式读数字"),
    WORD(2, "按数值方式读数字");

    public static InVoiceNumber getById(int id)
    {
        for (InVoiceNumber number : values())
        {
            if (number.getId() == id)
                return number;
        }
        return null;
    }

    private final int id;
    private final String name;

    InVoiceNumber(int id, String name)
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
        // Appends the sample digits 123 after the tagged name, so ALPHA speaks "[n1]按号码方式读数字,123".
        return String.format("[n%d]%s,123", getId(), getName());
    }
}
