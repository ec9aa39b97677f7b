package com.talvitra.client.run;

import android.app.Activity;
import android.content.Intent;

import com.talvitra.client.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the replacement server with its seed data, points the app at it, lets Robolectric create
 * ClientApplication and launch the manifest's launcher activity as Android would, follows the
 * activities it starts, then prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {
    @Test
    public void start() throws Exception {
        AppDriver.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = AppDriver.launch(SplashActivity.class, launcher);
        activity = AppDriver.followAll(activity, 3000);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println(AppDriver.texts(activity.getWindow().getDecorView()));
        File png = new File("target/screen.png");
        AppDriver.png(activity.getWindow().getDecorView(), png);
        System.out.println("PNG: " + png.getAbsolutePath());
    }
}
