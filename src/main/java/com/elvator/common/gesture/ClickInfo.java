package com.elvator.common.gesture;

/**
 * The motion handed to a StrokeListener: where the last event was, its velocity (px/s) and the
 * move between the last two events.
 */
public class ClickInfo {
	public float x;
	public float y;
	public float xVelocity;
	public float yVelocity;
	public float deltaX;
	public float deltaY;
	/** The list row a gesture is about; -1 when none is given. */
	public int position = -1;

	public ClickInfo(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * The vertical move between the last two events, which a two-finger scroll passes on.
	 */
	public float getDeltaY() {
		return deltaY;
	}

	public int getPosition() {
		return position;
	}
}
