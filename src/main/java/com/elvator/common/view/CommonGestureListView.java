/*
 * List view that adds stroke gestures on top of CommonListView. Each constructor creates a
 * GestureTouchListener for this view and lets CommonListGestureDefiner register its default
 * gesture entries. Callers can later rebind a gesture id to their own StrokeListener, and
 * long-press detection follows the view's long-clickable flag.
 */
package com.elvator.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elvator.common.gesture.GestureTouchListener;
import com.elvator.common.gesture.StrokeListener;

public class CommonGestureListView extends CommonListView {
	
	private GestureTouchListener gestureManager = null;
	private CommonListGestureDefiner gestureDefiner = null;
	
	public CommonGestureListView(Context context) {
		super(context);
		initGestures(context);
	}

	public CommonGestureListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGestures(context);
	}

	public CommonGestureListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initGestures(context);
	}

	private void initGestures(Context context) {
		gestureManager = new GestureTouchListener(context, this);
		gestureDefiner = new CommonListGestureDefiner(this);
		gestureDefiner.forEachEntry(gestureManager);
	}

	public void bindGesture(int gestureId, StrokeListener strokeHandler) {
		gestureManager.setGestureHandler(gestureId, strokeHandler);
	}
	
	@Override
	public void setLongClickable(boolean longClickable) {
		super.setLongClickable(longClickable);
		// gestureManager is null until initGestures runs after the superclass constructor, so
		// earlier calls only set the superclass flag.
		if(gestureManager != null)
			gestureManager.setLongpressEnabled(longClickable);
	}

}
