/*
 * Shows or hides the shared progress dialog through UIUtil when it receives message code 1 or 2.
 * Any thread can post those codes, and the dialog changes on this handler's thread.
 */
package com.talvitra.client.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvitra.client.sdk6x.utils.UIUtil;

/**
 * 根据消息显示或关闭加载对话框
 */

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Context context;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;
    private  String title;

    public ProgressDialogHandler( Context context,
                                  ProgressCancelListener mProgressCancelListener, String title,
                                  boolean cancelable) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so create
        // this on a thread that has one, normally the main thread.
        super();
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.title = title;
    }

    private void initProgressDialog() {
        UIUtil.showProgressDialog(context, title);
    }

    private void dismissProgressDialog() {
        UIUtil.cancelProgressDialog();
    }



    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
