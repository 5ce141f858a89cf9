package com.elvator.common;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class ReflectUtils {
    private static final String TAG = ReflectUtils.class.getSimpleName();

    private ReflectUtils() {
    }

    public static Object invokeMethod(Object object, Object obj1, Method method, Object... aobj)
    {
        Object obj = obj1;
        if (method != null)
        {
            try
            {
                obj = method.invoke(object, aobj);
            }
            catch (Exception exception)
            {
                Log.e(TAG, (new StringBuilder()).append("Exception in invoke: ").append(exception.getClass().getSimpleName()).toString());
                return obj1;
            }
        }
        return obj;
    }

    public static Method findMethod(Class class1, String s, Class... aclass)
    {
        Method method;
        if (class1 != null && !TextUtils.isEmpty(s))
        {
            try
            {
                method = class1.getMethod(s, aclass);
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
