/*
 * Two speaking styles whose ids run opposite to declaration order, AUTO being 1 and ALPHA 0, so
 * lookups must go through getById, which returns null for any other id.
 */
package com.elvator.support.tts;

public enum InVoiceStyle implements VoiceOption
{
    AUTO(1, "平铺直叙"),
    ALPHA(0, "一字一顿");

    public static InVoiceStyle getById(int id)
    {
        for (InVoiceStyle style : values())
        {
            if (style.getId() == id)
                return style;
        }
        return null;
    }

    private final int id;
    private final String name;

    InVoiceStyle(int id, String name)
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
        // AUTO, for example, gives "[f1]平铺直叙".
        return String.format("[f%d]%s", getId(), getName());
    }
}
