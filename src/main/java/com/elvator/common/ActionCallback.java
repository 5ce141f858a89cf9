/*
 * Callback with a single no-argument method, run when an action fires.
 */
package com.elvator.common;

public interface ActionCallback {

	public void onAction();
	
}
