/*
 * The callback pair that CommonSubscriber forwards to: the parsed reply or the error.
 */
package com.talvitra.client.http;

/**
 * 网络请求完后在UI上更新的接口
 */
public interface SubscriberOnNextListener<T> {
    void onSuccess(T t);
    void onFail(Throwable e);
}
