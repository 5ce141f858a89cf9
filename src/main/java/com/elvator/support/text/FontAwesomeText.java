/*
 * Shows an icon as text: each constructor calls applyAttributes, which reads the first attribute
 * of StyleableIds.styleableBadge, turns it into display text with FontAwesome.getIcon and sets the
 * typeface returned by FontAwesome.getTypeface; setIconText repeats only the text step for later
 * changes.
 */
package com.elvator.support.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elvator.support.StyleableIds;

/**
 * 基于FontAwesome字体的图标控件
 */
public class FontAwesomeText extends TextView
{
    public FontAwesomeText(Context context)
    {
        super(context);
        applyAttributes(null);
    }

    public FontAwesomeText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public FontAwesomeText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs)
    {
        String literal = "";
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.styleableBadge);
        try
        {
            // A missing attribute gives null, which is swapped for an empty string so setIconText
            // is given a non-null literal.
            if (a != null)
            {
                literal = a.getString(0);
                if (literal == null)
                    literal = "";
            }
        }
        finally
        {
            // Recycling in finally releases the TypedArray even when reading it throws.
            if (a != null)
                a.recycle();
        }

        // Layout editor previews report edit mode and get neither the icon text nor the typeface.
        if (!isInEditMode())
        {
            setIconText(literal);
            setTypeface(FontAwesome.getTypeface(getContext()));
        }
    }

    public void setIconText(String literal)
    {
        setText(FontAwesome.getIcon(literal));
    }
}
