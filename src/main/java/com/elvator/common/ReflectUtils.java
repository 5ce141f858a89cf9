/*
 * Reflection helpers that turn failures into fallbacks: findMethod yields null instead of
 * throwing, and invokeMethod returns the given default when the Method is null or the call throws.
 * TouchExplorationChecker pairs them to call a method that may be absent.
 */
package com.elvator.common;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class ReflectUtils {
    private static final String TAG = ReflectUtils.class.getSimpleName();

    private ReflectUtils() {
    }

    public static Object invokeMethod(Object object, Object defaultValue, Method method, Object... args)
    {
        Object result = defaultValue;
        if (method != null)
        {
            try
            {
                result = method.invoke(object, args);
            }
            catch (Exception exception)
            {
                // Only the exception's class name is logged; its message and stack trace are
                // dropped.
                Log.e(TAG, (new StringBuilder()).append("Exception in invoke: ").append(exception.getClass().getSimpleName()).toString());
                return defaultValue;
            }
        }
        return result;
    }

    public static Method findMethod(Class clazz, String name, Class... parameterTypes)
    {
        Method method;
        if (clazz != null && !TextUtils.isEmpty(name))
        {
            try
            {
                // getMethod finds public methods only, inherited ones included.
                method = clazz.getMethod(name, parameterTypes);
            }
            catch (SecurityException securityexception)
            {
                method = null;
            }
            catch (NoSuchMethodException nosuchmethodexception)
            {
                method = null;
            }
        } else
        {
            method = null;
        }
        return method;
    }
}
