/*
 * Keeps at most one progress dialog in a static field: each show first dismisses and clears the
 * previous one.
 */
package com.talvitra.client.sdk6x.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载对话框
 */
public class UIUtil {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String title) {
        // Dismissing first means a second show replaces the old dialog instead of stacking on it.
        cancelProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(title);
        // The back key can dismiss the dialog; no cancel listener is set.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public static void cancelProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when not showing, so repeated cancel calls do nothing.
            progressDialog = null;
        }
    }
}
