/*
 * Supplies the text a SettingItem speaks in place of its title and value.
 */
package com.elvator.common;

public interface SpeakTextProvider {
	public String getSpeakText();
}
