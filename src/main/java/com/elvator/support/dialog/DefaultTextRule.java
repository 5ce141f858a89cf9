/*
 * Text rule that only fixes the minimum and maximum length and never allows multiple lines.
 */
package com.elvator.support.dialog;

public class DefaultTextRule extends TextLengthRule {
	/**
	 * Shared rule that accepts 6 to 16 characters.
	 */
	public static DefaultTextRule defaultRule = new DefaultTextRule(6, 16);
	private final boolean useDefaults;

	/**
	 * Requires exactly 11 characters, because the minimum and maximum are equal.
	 */
	public DefaultTextRule() {
		super(11, 11, false);
		useDefaults = true;
	}

	public DefaultTextRule(int minLength, int maxLength) {
		super(minLength, maxLength, false);
		useDefaults = false;
	}

}
