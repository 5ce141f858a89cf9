/*
 * Keeps copies of the last two events of the current gesture and a VelocityTracker, and derives a
 * ClickInfo from them on demand. update shifts in a new copy and drops the cached ClickInfo;
 * getMotion builds it once per update from the last position, the first pointer's velocity in
 * pixels per second and the change since the previous event. reset releases the copies and the
 * tracker but keeps the cached ClickInfo.
 */
package com.elvator.common.gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;

public class GestureTracker {
	private ClickInfo cachedMotion;
	private VelocityTracker velocityTracker;
	private MotionEvent previousEvent;
	private MotionEvent lastEvent;

	private void computeVelocity(ClickInfo motion){
		int pointerId = this.lastEvent.getPointerId(0);
		this.velocityTracker.computeCurrentVelocity(1000);
		motion.xVelocity = velocityTracker.getXVelocity(pointerId);
		motion.yVelocity = velocityTracker.getYVelocity(pointerId);
	}
	
	private void addMovement(MotionEvent event){
		if(velocityTracker == null){
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}
	private void computeDelta(ClickInfo motion){
		// On the first event after reset there is no previous event and the deltas are left
		// untouched.
		if(this.previousEvent != null){
			motion.deltaX = this.lastEvent.getX() - this.previousEvent.getX();
			motion.deltaY = this.lastEvent.getY() - this.previousEvent.getY();
		}
	}
	
	private void resetVelocity(){
		if(this.velocityTracker != null){
			this.velocityTracker.clear();
			this.velocityTracker.recycle();
			this.velocityTracker = null;
		}
	}
	private void recycleEvent(MotionEvent event){
		if(event != null){
			event.recycle();
		}
	}
	
	public void reset(){
		// Computes the final ClickInfo before the tracker is released, so getMotion right after
		// reset still returns the last motion.
		if(this.velocityTracker != null){
			getMotion();
		}
		resetVelocity();
		recycleEvent(this.previousEvent);
		this.previousEvent = null;
		recycleEvent(this.lastEvent);
		this.lastEvent = null;
	}
	
	public void update(MotionEvent event){
		if(event != null){
			addMovement(event);
			// Frees the copy that falls out of the two-event window before the shift.
			this.recycleEvent(this.previousEvent);
			// The old lastEvent becomes the previous event.
			this.previousEvent = this.lastEvent;
			this.lastEvent = MotionEvent.obtain(event);
			this.cachedMotion = null;
		}
	}
	
	public ClickInfo getMotion(){
		if(this.cachedMotion == null){
			ClickInfo clickInfo = new ClickInfo(this.lastEvent.getX(), this.lastEvent.getY());
			computeVelocity(clickInfo);
			computeDelta(clickInfo);
			
			this.cachedMotion = clickInfo;
		}
		return this.cachedMotion;
	}
}
