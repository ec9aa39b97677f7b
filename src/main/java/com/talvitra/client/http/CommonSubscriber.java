/*
 * Adapts an RxJava Subscriber to the two-method SubscriberOnNextListener. Each received item goes
 * to onSuccess, and an error goes to onFail after an optional toast. The context decides whether
 * errors are also shown to the user as a short toast; with no context they are reported only to
 * the listener.
 */
package com.talvitra.client.http;

import android.content.Context;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class CommonSubscriber <T> extends Subscriber<T> {
    private SubscriberOnNextListener<T> mListener;
    private Context mContext;
    public  CommonSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        this.mListener = listener;
        this.mContext = context;
    }
    public CommonSubscriber(SubscriberOnNextListener<T> subscriberOnNextListener) {
        this.mListener = subscriberOnNextListener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
        // Releases the subscription after the stream ends; the guard skips a second unsubscribe.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();

        }
    }

    @Override
    public void onError(Throwable e) {
        // Toasts need a context; callers may pass null
        if (mContext != null) {
            // Timeouts and refused connections share the same network-interrupted message; any
            // other error shows its own message text.
            if (e instanceof SocketTimeoutException) {
                Toast.makeText(mContext, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
            } else if (e instanceof ConnectException) {
                Toast.makeText(mContext, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (mListener != null) {
            mListener.onFail(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (mListener != null) {
            mListener.onSuccess(t);
        }
    }
}
