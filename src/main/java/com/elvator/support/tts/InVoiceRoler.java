/*
 * Speaker voices whose ids are neither contiguous nor in declaration order, so getById scans
 * values() instead of indexing: getById(15) gives XIAOMEI, while getById(5) gives null.
 */
package com.elvator.support.tts;

public enum InVoiceRoler implements VoiceOption
{
    XIAOYAN(3, "晓燕（女声）"),
    /**
     * YUFENG (id 4) is the default role in VoiceParams and VoiceSettingsList.
     */
    YUFENG(4, "宇峰（男声）"),
    JIUXU(51, "许久（男声）"),
    DUOXU(52, "许多（男声）"),
    XIAOPING(53, "晓萍（女声）"),
    DONALDDUCK(54, "唐老鸭"),
    BABYXU(55, "许宝宝（童声）"),
    XIAOMEI(15, "晓美（女声）"),
    DALONG(56, "大龙（男声）");

    public static InVoiceRoler getById(int id)
    {
        for (InVoiceRoler roler : values())
        {
            if (roler.getId() == id)
                return roler;
        }
        return null;
    }

    private final int id;
    private final String name;

    InVoiceRoler(int id, String name)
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
        // Produces an m tag plus the name, e.g. "[m4]宇峰（男声）".
        return String.format("[m%d]%s", getId(), getName());
    }
}
