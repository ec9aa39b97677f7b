/*
 * Receives each android.os.Message that BaseFragment takes from RxBus.
 */
package com.talvitra.client.msg;

import android.os.Message;

/**
 * 接收RxBus发来的Message
 */
public interface IMsgHandler {

    void handleMessage(Message msg);
}
