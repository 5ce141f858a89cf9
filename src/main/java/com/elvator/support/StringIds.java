/*
 * Re-exports string resource ids of the generated R class as named constants of this package.
 */
package com.elvator.support;

import com.elvator.group.R;

/**
 * Strings of the text-entry dialog and the voice settings.
 */
public final class StringIds {
	public static final int charCountFormat = R.string.charCountFormat;
	public static final int remainingCharsFormat = R.string.remainingCharsFormat;
	public static final int maxCharsFormat = R.string.maxCharsFormat;
	/**
	 * Role, number, word, style and effect each have a pair of ids: one title for the setting's
	 * row and one for its list of choices.
	 */
	public static final int roleItemTitle = R.string.roleItemTitle;
	public static final int roleListTitle = R.string.roleListTitle;
	public static final int numberItemTitle = R.string.numberItemTitle;
	public static final int numberListTitle = R.string.numberListTitle;
	public static final int wordItemTitle = R.string.wordItemTitle;
	public static final int wordListTitle = R.string.wordListTitle;
	public static final int styleItemTitle = R.string.styleItemTitle;
	public static final int styleListTitle = R.string.styleListTitle;
	public static final int effectItemTitle = R.string.effectItemTitle;
	public static final int effectListTitle = R.string.effectListTitle;
	/**
	 * Speed, volume and pitch have only a row title, with no list title.
	 */
	public static final int speedItemTitle = R.string.speedItemTitle;
	public static final int volumeItemTitle = R.string.volumeItemTitle;
	public static final int pitchItemTitle = R.string.pitchItemTitle;
}
