/*
 * Rewrites hover events as touch events: each converted copy gets a touch action, the mouse source
 * and a down time shared across one hover sequence. The source and down-time setters are reached
 * by reflection, through MotionEvent methods looked up once when the class loads.
 */
package com.elvator.common;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MouseEventHelper {
    private static final Class motionEventClass = MotionEvent.class;
    private static final Method getSourceMethod = ReflectUtils.findMethod(motionEventClass, "getSource");
    private static final Method setSourceMethod = ReflectUtils.findMethod(motionEventClass, "setSource", int.class);
    private static final Method setDownTimeMethod = ReflectUtils.findMethod(motionEventClass, "setDownTime", long.class);
    /**
     * Down time of the current hover sequence, set on HOVER_ENTER and cleared on HOVER_EXIT. It is
     * static and shared across all calls, so only one sequence is tracked at a time.
     */
    private static long lastDownTime = 0L;

    // hover事件转换为touch
    public static MotionEvent convertHoverToTouch(MotionEvent hoverEvent) {
        // Works on a copy so the original hover event is untouched; the caller owns the returned
        // event and must recycle it.
        MotionEvent event = MotionEvent.obtain(hoverEvent);
        long downTime = lastDownTime;
        switch(event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                event.setAction(MotionEvent.ACTION_DOWN);
                downTime = SystemClock.uptimeMillis();
                lastDownTime = downTime;
                break;
            // Moves reuse lastDownTime, so they report the same down time as the synthesized DOWN.
            case MotionEvent.ACTION_HOVER_MOVE:
                event.setAction(MotionEvent.ACTION_MOVE);
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                event.setAction(MotionEvent.ACTION_UP);
                lastDownTime = 0L;
                break;
            default:
                // Other actions keep their own action and down time.
                downTime = event.getDownTime();
                break;
        }
        setSource(event, InputDevice.SOURCE_MOUSE);
        setDownTime(event, downTime);
        return event;
    }

    public static void setSource(MotionEvent ev, int source) {
        ReflectUtils.invokeMethod(ev, null, setSourceMethod, source);
    }

    public static void setDownTime(MotionEvent ev, long downTime) {
        ReflectUtils.invokeMethod(ev, null, setDownTimeMethod, downTime);
    }

}
