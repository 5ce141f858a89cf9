/*
 * Voice effects with numeric ids and Chinese display names; getById scans values() and returns
 * null for an unknown id, and getSpeakingString puts an e tag before the name, so ECHO speaks as
 * "[e2]回声".
 */
package com.elvator.support.tts;

public enum InVoiceEffect implements VoiceOption
{
    /**
     * AUTO (id 0) is the effect default in VoiceParams and VoiceSettingsList when nothing is
     * stored.
     */
    AUTO(0, "关闭"),
    WANDER(1, "忽远忽近"),
    ECHO(2, "回声"),
    ROBOT(3, "机器人"),
    CHROUS(4, "合唱"),
    UNDERWATER(5, "水下"),
    REVERB(6, "混响"),
    ECCENTRIC(7, "阴阳怪气");

    public static InVoiceEffect getById(int effectId)
    {
        for (InVoiceEffect effect : values())
        {
            if (effect.getId() == effectId)
                return effect;
        }
        return null;
    }

    private final int id;
    private final String name;

    InVoiceEffect(int id, String name)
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
        return String.format("[e%d]%s", getId(), getName());
    }
}
