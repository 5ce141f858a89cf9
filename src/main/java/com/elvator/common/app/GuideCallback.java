/*
 * Listener that GuideFinisher calls when a first-time guide finishes.
 */
package com.elvator.common.app;

public interface GuideCallback {
	
	public void onGuideDone();

}
