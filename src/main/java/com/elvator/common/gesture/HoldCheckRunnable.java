/*
 * Posted 450 ms after a one-finger touch begins; sends id 25 with the saved event only if
 * holdStage is still 1.
 */
package com.elvator.common.gesture;

class HoldCheckRunnable implements Runnable {
	final GestureTouchListener owner;
	HoldCheckRunnable(GestureTouchListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (this.owner.holdStage == 1 && this.owner.pendingEvent != null) {
			this.owner.dispatchGesture(25, this.owner.pendingEvent);
		}
	}
}
