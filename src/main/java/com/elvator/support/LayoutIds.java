/*
 * Exposes two layout resource ids from the app's R class as plain constants.
 */
package com.elvator.support;

import com.elvator.group.R;

public final class LayoutIds {
	public static final int layoutDialog = R.layout.prompt_dialog;
	public static final int layoutTextInput = R.layout.text_input_dialog;
}
