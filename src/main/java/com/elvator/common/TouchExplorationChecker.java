/*
 * Reads AccessibilityManager.isTouchExplorationEnabled by reflection; the Method is looked up once
 * when the class loads, and a failed lookup or call yields false.
 */
package com.elvator.common;

import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Method;

public class TouchExplorationChecker {
    private static final Method isTouchExplorationMethod = ReflectUtils.findMethod(
        AccessibilityManager.class, "isTouchExplorationEnabled", new Class[0]);
    private final AccessibilityManager accessibilityManager;

    public TouchExplorationChecker(AccessibilityManager accessibilitymanager) {
        accessibilityManager = accessibilitymanager;
    }

    public boolean isTouchExplorationEnabled() {
        // invoke boxes the boolean result, hence the cast to Boolean.
        return ((Boolean)ReflectUtils.invokeMethod(accessibilityManager, Boolean.valueOf(false),
            isTouchExplorationMethod, new Object[0])).booleanValue();
    }
}
