package com.elvator.support.text;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The FontAwesome icon font for FontAwesomeText: the typeface from the app's assets, and the
 * glyph for an icon name.
 */
public class FontAwesome
{
    private static final String FONT_ASSET = "fontawesome-webfont.ttf";

    private static final Map<String, String> ICONS = new HashMap<String, String>();

    static
    {
        ICONS.put("fa-star", "\uf005");
        ICONS.put("fa-user", "\uf007");
        ICONS.put("fa-check", "\uf00c");
        ICONS.put("fa-times", "\uf00d");
        ICONS.put("fa-home", "\uf015");
        ICONS.put("fa-comment", "\uf075");
        ICONS.put("fa-phone", "\uf095");
        ICONS.put("fa-envelope", "\uf0e0");
    }

    private static Typeface typeface;

    /**
     * Loaded once and shared, since every icon view uses the same font.
     */
    public static synchronized Typeface getTypeface(Context context)
    {
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
        return typeface;
    }

    /**
     * An unknown name is returned as it is, so a layout may also give the glyph itself.
     */
    public static String getIcon(String name)
    {
        String icon = ICONS.get(name);
        return icon != null ? icon : name;
    }
}
