/*
 * Converts a pixel value to dp by dividing by the display density and rounding.
 */
package com.elvator.common;

import android.content.Context;

/**

 * 常用的单位转换的辅助类

 *

 */

public class DensityUtils {

    /**

     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp

     */

    public static int pxToDp(Context context, int pxValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds non-negative results, e.g. 301 px at density 2.0
        // gives 150.5 + 0.5, cast to 151.
        return (int) (pxValue / scale + 0.5f);

    }

}
