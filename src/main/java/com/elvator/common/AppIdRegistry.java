package com.elvator.common;

import java.util.Map;

public class AppIdRegistry {
    public static final Map idMap = new AppIdMap();
    public static String currentPackage = null;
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
     * Never returns null; an unset package reads as an empty string.
     */
    public static String getCurrentPackage() {
        if (currentPackage == null) {
            return "";
        }
        return currentPackage;
    }
}
