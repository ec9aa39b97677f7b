/*
 * One callback for cancelling a progress display; ProgressDialogHandler holds one.
 */
package com.talvitra.client.http;

public interface ProgressCancelListener {

    void onCancelProgress();
}
