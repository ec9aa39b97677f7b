// Stand-in for the image picker library: opens ImageSelectorActivity for result 1002 on the config's activity.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    private static final int IMAGE_REQUEST_CODE = 1002;

    /** May be called off the main thread. */
    public static void open(final ImageConfig config) {
        final Activity activity = config.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageSelectorActivity.sConfig = config;
                activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), IMAGE_REQUEST_CODE);
            }
        });
    }
}
