/*
 * Handles push broadcasts in two ways. An incoming message or notification posts a MessageObj on
 * RxBus so that listeners can refresh. Opening a notification starts MainActivity with the extra
 * "key" set to "msg". Other actions are ignored.
 */
package com.talvitra.client.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.talvitra.client.activitys.MainActivity;
import com.talvitra.client.fragments.msg.msg.MessageObj;
import com.talvitra.client.rx.RxBus;

/**
 * 推送接收：收到消息或通知时通知首页、网关和消息列表刷新，点开通知时打开消息页
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)
                || JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            // A MessageObj is posted, not an android.os.Message, so BaseFragment's Message
            // subscription filters it out; only subscribers to MessageObj receive it.
            RxBus.getDefault().post(new MessageObj());
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Intent main = new Intent(context, MainActivity.class);
            main.putExtra("key", "msg");
            // Required because a receiver's context is not an Activity, and starting an activity
            // from it needs a new task.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(main);
        }
    }
}
