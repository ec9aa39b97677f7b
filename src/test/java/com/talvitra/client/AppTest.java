package com.talvitra.client;

import android.content.Context;

import com.talvitra.client.run.AppDriver;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the tests: the replacement server with fresh seed data, and the seed's user logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void freshServerAndUser() throws Exception {
        AppDriver.server().reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE).edit()
                .putInt("id", 1).putString("name", "张工").putString("zhanghu", "13800000001")
                .putString("icon_url", "").putString("pasd1", "123456").commit();
    }
}
