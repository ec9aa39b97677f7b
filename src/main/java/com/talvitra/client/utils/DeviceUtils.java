/*
 * Reads the current display's width and height in pixels from the context's resource display
 * metrics.
 */
package com.talvitra.client.utils;

import android.content.Context;

/**
 * 屏幕宽高（像素）
 */
public class DeviceUtils {

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
