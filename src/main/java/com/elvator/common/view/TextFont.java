package com.elvator.common.view;

/**
 * Size (px) and colour of a row's title or description text.
 */
public class TextFont {
	public float textSize;
	public int textColor;

	public TextFont(float textSize, int textColor) {
		this.textSize = textSize;
		this.textColor = textColor;
	}
}
