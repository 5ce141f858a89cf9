package com.elvator.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The reader's text: an EditText, so that it shows a selection and takes highlight spans, but the
 * reader leaves it unfocusable and moves the cursor itself.
 */
public class ContentTextView extends EditText {

	public ContentTextView(Context context) {
		super(context);
	}

	public ContentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
