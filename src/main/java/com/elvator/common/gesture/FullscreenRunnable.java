/*
 * Posted by GestureTouchListener, run casts the owner view's context to Activity and takes its
 * window out of fullscreen by adding the force-not-fullscreen flag and clearing the fullscreen
 * flag.
 */
package com.elvator.common.gesture;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

class FullscreenRunnable implements Runnable {
	final GestureTouchListener owner;

	FullscreenRunnable(GestureTouchListener owner){
		this.owner = owner;
	}

	@Override
	public void run(){
		Context context = this.owner.view.getContext();
		Activity activity = (Activity) context;
		// 清除全屏标志
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
