/*
 * Starts SplashActivity with a launcher intent, as the home screen would, and follows what it
 * opens with followAll and 2000. It then expects LoginActivity showing the phone-number prompt and
 * the login label.
 */
package com.talvitra.client;

import android.app.Activity;
import android.content.Intent;

import com.talvitra.client.activitys.LoginActivity;
import com.talvitra.client.activitys.SplashActivity;
import com.talvitra.client.run.AppDriver;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensTheLoginScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity shown = AppDriver.followAll(AppDriver.launch(SplashActivity.class, launcher), 2000);
        String texts = AppDriver.texts(shown.getWindow().getDecorView());
        assertTrue(shown instanceof LoginActivity);
        // Passing texts as the message shows every collected label when either one is missing.
        assertTrue(texts, texts.contains("请输入手机号") && texts.contains("登录"));
    }
}
