/*
 * Holds the data for one list row: title, optional description, an icon drawable or resource id,
 * item id, multi-selection flag, and the text it contributes to speech. Each style lookup
 * (background, fonts, icon size, row height) returns a process-wide default built lazily from
 * resources, so every item shares the same objects. Subclasses can override the per-item getters.
 * The background and font defaults depend on ListTouchFormActivity.currentStyle and are rebuilt
 * only after resetDefBackground clears them.
 */
package com.elvator.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.elvator.common.DimenIds;
import com.elvator.common.DrawableIds;
import com.elvator.common.IconIds;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.StringIds;
import com.elvator.common.label.LabelProvider;

public class ListItem extends CommonSpeakerBase {

    /**
     * Matches the -1 that ItemListAdapter treats as having no icon id.
     */
    public static final int ICON_ID_NOT_SET = -1;
    public static final int ICON_ID_DEFAULT = IconIds.icon_default;
    public static final int ID_NOT_SET = -1;

    /**
     * These defaults are shared by every item and built from whichever Context is passed first.
     */
    private static Drawable def_bg = null;
    private static TextFont def_title_font = null;
    private static TextFont def_des_font = null;
    private static Rect def_icon_size = null;
    /**
     * -1 marks a value not yet read. Any value not above zero is read again on the next call.
     */
    private static int def_item_height = -1;

    public int itemId = ID_NOT_SET;

    private Object title = null;
    private Object description = null;

    private int iconId = ICON_ID_NOT_SET;
    private Drawable icon = null;

    private boolean isMultiSelected = false;

    public ListItem() {
    }

    public ListItem(int itemId, Object title) {
        this(itemId, title, null, ICON_ID_NOT_SET, null, null);
    }

    public ListItem(int itemId, Object title, Object description,
                    int iconId, Drawable drawable) {
        this(itemId, title, description, iconId, drawable, null);
    }

    /**
     * The title passes through setCommonTitle, so a null title is stored as an empty string; the
     * description is stored as given.
     */
    public ListItem(int itemId, Object title, Object description,
                    int iconId, Drawable drawable, LabelProvider labelProvider) {
        super(labelProvider);
        this.itemId = itemId;
        setCommonTitle(title);
        this.description = description;
        this.iconId = iconId;
        this.icon = drawable;
    }

    public static Drawable getDefBackground(Context context) {
        // When currentStyle is neither style, def_bg stays null. Null is returned and the lookup
        // is retried on the next call.
        if (def_bg == null) {
            if (ListTouchFormActivity.currentStyle == ListTouchFormActivity.STYLE_DEFAULT) {
                def_bg = new ColorDrawable(context.getResources().getColor(DrawableIds.list_bg));
            } else if (ListTouchFormActivity.currentStyle == ListTouchFormActivity.STYLE_ALT) {
                def_bg = new ColorDrawable(context.getResources().getColor(DrawableIds.list_bg_alt));
            }
        }
        return def_bg;
    }

    public static TextFont getDefDesFont(Context context) {
        if (def_des_font == null) {
            if (ListTouchFormActivity.currentStyle == ListTouchFormActivity.STYLE_DEFAULT) {
                float textSize = context.getResources().getDimensionPixelSize(DimenIds.description_text_size);
                int textColor = context.getResources().getColor(DrawableIds.list_description);
                def_des_font = new TextFont(textSize, textColor);
            } else if (ListTouchFormActivity.currentStyle == ListTouchFormActivity.STYLE_ALT) {
                // Both styles use the same description text size and differ only in color.
                float textSize = context.getResources().getDimensionPixelSize(DimenIds.description_text_size);
                int textColor = context.getResources().getColor(DrawableIds.list_description_alt);
                def_des_font = new TextFont(textSize, textColor);
            }
        }
        return def_des_font;
    }

    public static Rect getDefIconSize(Context context) {
        if (def_icon_size == null) {
            // The size is square, taking the icon_size dimension for width and height. It does not
            // depend on style, so resetDefBackground leaves it cached.
            int defaultWidth = context.getResources().getDimensionPixelSize(DimenIds.icon_size);
            def_icon_size = new Rect(0, 0, defaultWidth, defaultWidth);
        }
        return def_icon_size;
    }

    public static int getDefItemHeight(Context context) {
        if (def_item_height <= 0)
            def_item_height = context.getResources().getDimensionPixelSize(DimenIds.item_height);
        return def_item_height;
    }

    public static TextFont getDefTitleFont(Context context) {
        if (def_title_font == null) {
            if (ListTouchFormActivity.currentStyle == ListTouchFormActivity.STYLE_DEFAULT) {
                float textSize = context.getResources().getDimensionPixelSize(DimenIds.title_text_size);
                int textColor = context.getResources().getColor(DrawableIds.list_title);
                def_title_font = new TextFont(textSize, textColor);
            } else if (ListTouchFormActivity.currentStyle == ListTouchFormActivity.STYLE_ALT) {
                float textSize = context.getResources().getDimensionPixelSize(DimenIds.title_text_size);
                int textColor = context.getResources().getColor(DrawableIds.list_title_alt);
                def_title_font = new TextFont(textSize, textColor);
            }
        }
        return def_title_font;
    }

    /**
     * Clears the background and both fonts so they are rebuilt for the current style. Icon size
     * and item height stay cached.
     */
    public static void resetDefBackground() {
        def_bg = null;
        def_des_font = null;
        def_title_font = null;
    }

    /**
     * Per-item hook; the default returns the shared value, and a subclass may override it.
     */
    public Drawable getBackground(Context context) {
        return getDefBackground(context);
    }

    public Object getCommonDescription() {
        return description;
    }

    public Drawable getCommonIcon(Context context) {
        return icon;
    }

    public int getCommonIconId() {
        return iconId;
    }

    public Object getCommonTitle() {
        return title;
    }

    public TextFont getDesFont(Context context) {
        return getDefDesFont(context);
    }

    protected String getDfCommonSpeakString(Context context) {
        Resources resources = context.getResources();
        Object description = getCommonDescription();
        // Joins the title, the separator and then the description. A null description adds nothing
        // after the separator, so title A alone gives A followed by the separator.
        return getTransFormedCommonTitle().toString() + resources.getString(StringIds.title_description_separator)
                + (description == null ? "" : description);
    }

    public Rect getIconSize(Context context) {
        return getDefIconSize(context);
    }

    public int getItemHeight(Context context) {
        return getDefItemHeight(context);
    }

    /**
     * Null means focus keeps the normal font, and onItemFocused then applies nothing.
     */
    public TextFont getSelectedDesFont(Context context) {
        return null;
    }

    public TextFont getSelectedTitleFont(Context context) {
        return null;
    }

    public TextFont getTitleFont(Context context) {
        return getDefTitleFont(context);
    }

    public Object getTransFormedCommonTitle() {
        Object result = getCommonTitle();
        return null == result ? "" : result;
    }

    public boolean isMultiSelected() {
        return isMultiSelected;
    }

    public void setCommonDescription(Object description) {
        this.description = description;
    }

    public void setCommonIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setCommonIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setCommonTitle(Object title) {
        // Null is stored as an empty string, so getCommonTitle returns null only for items made by
        // the no-argument constructor.
        this.title = title == null ? "" : title;
    }

    public void setMultiSelected(boolean isSelected) {
        // When this flag is set, ItemListAdapter shows the multi-selected icon, but only on rows
        // that have an icon.
        this.isMultiSelected = isSelected;
    }

}
