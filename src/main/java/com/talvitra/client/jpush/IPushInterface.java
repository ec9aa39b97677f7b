/*
 * Declares push setup: a debug flag, initialization, alias binding and resume/stop switches; every
 * method except setDebugMode takes the application context.
 */
package com.talvitra.client.jpush;

import android.content.Context;

/**
 * 推送的初始化、别名和开关
 */
public interface IPushInterface {

    void setDebugMode(boolean b);

    void initPush(Context applicationContext);

    void setAlias(Context applicationContext, String alias);

    void resumePush(Context applicationContext);

    void stopPush(Context applicationContext);
}
