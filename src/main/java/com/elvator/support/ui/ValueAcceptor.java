/*
 * Receives a picked value; ListPage keeps one as its optional handler, and VoiceEffectSelector
 * ignores values that are not a VoiceOption.
 */
package com.elvator.support.ui;

public interface ValueAcceptor {
	
	public void accept(Object value);
}
