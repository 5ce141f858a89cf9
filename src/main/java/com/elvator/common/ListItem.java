/*
 * List item base class that maps the generic view-item accessors onto overridable hooks.
 * Subclasses override the hooks for title, description, icon, icon id and spoken text; by default
 * these return null or the default icon id.
 */
package com.elvator.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ListItem extends com.elvator.common.view.ListItem implements Comparable {

    protected boolean actionDirectly = false;

    /**
     * The scroll listener loads real content for dummy items when they come into view.
     */
    public boolean isDummy = false; // 是否是虚拟列表项

    @Override
    public Object getCommonDescription() {
        return this.getDescription();
    }

    @Override
    public Drawable getCommonIcon(Context context) {
        return this.getIcon();
    }

    @Override
    public Object getCommonTitle() {
        return this.getItem();
    }

    @Override
    public int getCommonIconId() {
        return this.getIconResourceId();
    }

    protected int getIconResourceId() {
        return com.elvator.common.view.ListItem.ICON_ID_DEFAULT;
    }

    protected String getDescription() {return null;}

    protected Drawable getIcon() {return null;}

    protected String getItem() {return null;}

    @Override
    public int compareTo(Object obj) {return 0;}

    @Override
    public String getDfCommonSpeakString(Context context) {
        return  this.getSpeakString();
    }


    protected String getSpeakString() {
        return null;
    }
}
