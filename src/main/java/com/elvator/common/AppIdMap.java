/*
 * Maps 32 package-name strings to boxed Integer codes 0 to 31, one distinct code per name, all
 * inserted by the constructor. Being a raw HashMap, get returns Object that callers must cast, and
 * a name not listed yields null.
 */
package com.elvator.common;

import java.util.HashMap;

/**
 * Package-private and final; the entries are ordinary map entries, so code in this package can
 * still add, change or remove them.
 */
final class AppIdMap extends HashMap
{

    AppIdMap()
    {
        // HashMap iteration does not follow the order of these put calls.
        put("com.elvator.childacupoint", Integer.valueOf(0));
        put("com.elvator.gamezjh", Integer.valueOf(1));
        put("com.elvator.acupointreference", Integer.valueOf(2));
        put("com.elvator.calendar", Integer.valueOf(3));
        put("com.elvator.qq", Integer.valueOf(4));
        put("com.elvator.rmbread", Integer.valueOf(5));
        put("com.elvator.DMFightDZ", Integer.valueOf(6));
        put("com.elvator.phonepackage", Integer.valueOf(7));
        put("com.elvator.book", Integer.valueOf(8));
        put("com.elvator.calculator", Integer.valueOf(9));
        put("com.elvator.compass", Integer.valueOf(10));
        put("com.elvator.filemanager", Integer.valueOf(11));
        put("com.elvator.music", Integer.valueOf(12));
        put("com.elvator.news", Integer.valueOf(13));
        put("com.elvator.recorder", Integer.valueOf(14));
        put("com.elvator.weibo", Integer.valueOf(15));
        put("com.elvator.browser", Integer.valueOf(16));
        put("com.elvator.clock", Integer.valueOf(17));
        put("com.elvator.market", Integer.valueOf(18));
        put("com.elvator.dmnavigation", Integer.valueOf(19));
        put("com.elvator.notepad", Integer.valueOf(20));
        put("com.elvator.stock", Integer.valueOf(21));
        put("com.elvator.desktop", Integer.valueOf(22));
        put("com.elvator.lockscreen", Integer.valueOf(23));
        put("com.elvator.settings", Integer.valueOf(24));
        put("com.elvator.inputmethod", Integer.valueOf(25));
        put("com.elvator.xiangqi", Integer.valueOf(26));
        put("com.elvator.accounting", Integer.valueOf(27));
        put("com.elvator.remotecontroller", Integer.valueOf(28));
        put("com.elvator.group", Integer.valueOf(29));
        put("com.elvator.cloud", Integer.valueOf(30));
        put("com.elvator.dmrecognition", Integer.valueOf(31));
    }

    /**
     * HashMap is Serializable, so the subclass declares its own version id.
     */
    private static final long serialVersionUID = 1L;
}
