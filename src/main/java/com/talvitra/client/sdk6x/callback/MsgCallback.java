/*
 * Result callback: msgId is a status code and data is its payload.
 */
package com.talvitra.client.sdk6x.callback;

/**
 * 视频平台请求结果的回调
 */
public interface MsgCallback {
    void onMsg(int msgId, Object data);
}
