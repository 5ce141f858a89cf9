/*
 * Receives a dialog's outcome: true from confirm, false from back or a left swipe.
 */
package com.elvator.support.dialog;

public interface ResultListener {
	void onResult(boolean confirmed);
}
