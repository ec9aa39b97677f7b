/*
 * A CountDownTimer bound to one TextView, so that a "get code" control cannot be pressed while the
 * count runs and becomes clickable again once it ends.
 */
package com.talvitra.client.activitys.Tools;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
    private TextView textView;

    public TimeCount(TextView getCode, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        textView = getCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division drops the remainder, so 59,400 ms left shows "59秒后可重试". The click lock
        // is set again on every tick.
        textView.setText(millisUntilFinished / 1000 + "秒后可重试");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setClickable(true);

    }

}
