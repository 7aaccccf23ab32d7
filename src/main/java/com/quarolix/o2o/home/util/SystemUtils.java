/*
 * Reports the screen width in pixels from the context's current display metrics.
 */
package com.quarolix.o2o.home.util;

import android.content.Context;

public class SystemUtils {

    /** 屏幕宽度(px) */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
