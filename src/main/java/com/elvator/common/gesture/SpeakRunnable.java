/*
 * Second step of id 14 handling: sends id 14 to the service with the owner view's context.
 */
package com.elvator.common.gesture;

import android.content.Context;

class SpeakRunnable implements Runnable {
	final GestureTouchListener owner;

	SpeakRunnable(GestureTouchListener owner){
		this.owner = owner;
	}
	@Override
	public void run(){
		Context context = this.owner.view.getContext();
		this.owner.sendGestureToService(context, 14);
	}
}
