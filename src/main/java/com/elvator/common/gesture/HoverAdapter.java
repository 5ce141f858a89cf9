/*
 * Forwards every hover event to GestureTouchListener.onTouch, where preprocessEvent drops or
 * rewrites it.
 */
package com.elvator.common.gesture;

import android.view.MotionEvent;
import android.view.View;

class HoverAdapter implements View.OnHoverListener
{
	final GestureTouchListener listener;

	HoverAdapter(GestureTouchListener listener)
	{
		this.listener = listener;
	}

	@Override
	public boolean onHover(View view, MotionEvent event)
	{
		return listener.onTouch(view, event);
	}
}
