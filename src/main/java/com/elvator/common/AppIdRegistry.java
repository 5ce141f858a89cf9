package com.elvator.common;

import java.util.Map;

public class AppIdRegistry {
    public static final Map idMap = new AppIdMap();
    /** The tag "[dm" + app id + "]" that SpeakManager puts before each text it speaks. */
    public static String appTag = null;
    public static int lastAppId;

    /**
     * Returns -1 for packages not in idMap.
     */
    public static int getAppId(String packageName) {
        Integer id = (Integer) idMap.get(packageName);
        if (id != null) {
            return id.intValue();
        }
        return -1;
    }

    /**
     * Never returns null; an unset tag reads as an empty string.
     */
    public static String getAppTag() {
        if (appTag == null) {
            return "";
        }
        return appTag;
    }
}
