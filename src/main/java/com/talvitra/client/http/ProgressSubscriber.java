/*
 * Wraps a request subscriber around a ProgressDialogHandler. onStart shows the dialog, and
 * onCompleted or onError hides it. Each item is forwarded to the listener's onSuccess, and errors
 * go to onFail after a toast. Cancelling the dialog calls back into onCancelProgress, which
 * unsubscribes and so stops the request.
 */
package com.talvitra.client.http;

import android.content.Context;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 请求开始时显示加载对话框，结束或出错时关闭；取消对话框时取消请求
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener<T> mListener;
    private Context mContext;
    private ProgressDialogHandler mProgressDialogHandler;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, String title, Context context) {
        this.mListener = listener;
        this.mContext = context;
        // The handler gets this as its cancel listener, and true as its fourth argument, linking
        // dialog cancellation to onCancelProgress.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, title, true);
    }

    private void showProgressDialog() {
        // Dialog work is posted as handler messages, so these can be called from whatever thread
        // the Rx callbacks run on.
        mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
    }

    private void dismissProgressDialog() {
        mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        // Timeouts and refused connections get a generic network message; any other error shows
        // "error:" followed by the exception message, which may read "null".
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            Toast.makeText(mContext, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // onFail runs after the dialog is dismissed and the toast is shown, so listeners need not
        // handle either.
        mListener.onFail(e);
    }

    @Override
    public void onNext(T t) {
        mListener.onSuccess(t);
    }

    @Override
    public void onCancelProgress() {
        // After unsubscribing, no further onNext, onError or onCompleted arrives, so neither
        // listener callback runs for a cancelled request.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
