/*
 * Password-reset screen. The user enters a phone number and requests an SMS code through yzm, then
 * types the new password twice and submits it through modify, together with the code and the user
 * id stored in the "USER" preferences. A Timer started in doAction and cancelled in onDestroy
 * drives the retry countdown. recLen is the state the code-request callback and the timer task
 * share: the callback resets it, and the task counts it down.
 */
package com.talvitra.client.activitys;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.UppasswordBinding;
import com.talvitra.client.adapter.bean.Modify;
import com.talvitra.client.adapter.bean.Yzm;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.ui.TitleBar;
import com.talvitra.client.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class Activity_Uppassword extends BaseActivity<UppasswordBinding> {
    private TitleBar titleBar;
    private ImageView login_again,getCode;
    private TextView getCode_text;
    private EditText inputphone,inputcode,inputnewpassword,inputnewpasswordagain;
    /**
     * The Timer runs its task on its own background thread, which is why the task posts its work
     * to the UI thread.
     */
    Timer timer=new Timer();
    /**
     * This is the user id sent with the modify request.
     */
    private int id;
    /**
     * Seconds left on the retry countdown. Each code request sets it back to 60.
     */
    private int recLen=60;

    @Override
    public int getLayoutId() {
        return R.layout.uppassword;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void doAction() {


        titleBar=bindingView.mToolbar;
        login_again = (ImageView) findViewById(R.id.login_agin);
        getCode=(ImageView) findViewById(R.id.getcapcha);
        getCode_text=(TextView)findViewById(R.id.getcapcha_text);
        inputphone=(EditText)findViewById(R.id.inputphone);
        inputcode=(EditText)findViewById(R.id.incapcha);
        inputnewpassword=(EditText)findViewById(R.id.newpassword);
        inputnewpasswordagain=(EditText)findViewById(R.id.newpassword_again);

        SharedPreferences pre = getSharedPreferences("USER", MODE_PRIVATE);
        // If no id was saved under "USER", the id falls back to 1.
        id = pre.getInt("id", 1);

        // These two views are the ids that onClick switches on.
        setOnClickListener(getCode);
        setOnClickListener(login_again);
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        // The timer ticks every second while the screen lives; it counts down only while the
        // countdown text is shown, that is after a code was requested.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getcapcha:
                // An empty phone field only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(inputphone.getText().toString())){
                    ToastUtil.showShort(Activity_Uppassword.this,"请输入手机号");
                }else {
                Yzm.Request param = new Yzm.Request();
                param.setPhone(inputphone.getText().toString());
                // The result arrives through the listener. Because onFail is empty, a failed
                // request shows nothing and the countdown does not start.
                RetrofitUtil.getInstance().yzm(param, new CommonSubscriber<Yzm>(new SubscriberOnNextListener<Yzm>() {
                    @Override
                    public void onSuccess(Yzm yzm) {
                        Logger.json(yzm.toString());
                        Toast.makeText(Activity_Uppassword.this,yzm.getResp_desc(),Toast.LENGTH_SHORT).show();
                        // Response codes 15 and 1 add an extra toast after the server's own
                        // description.
                        if (yzm.getResp_code()==15){
                            Toast.makeText(Activity_Uppassword.this,"输入的账号为空，获取失败",Toast.LENGTH_SHORT).show();
                        }
                        else if (yzm.getResp_code()==1){
                            Toast.makeText(Activity_Uppassword.this,"验证码输入为空，登陆失败",Toast.LENGTH_SHORT).show();
                        }
                        // The code button is swapped for the countdown text whatever the response
                        // code was, and the countdown starts again from 60.
                        recLen=60;
                        getCode.setVisibility(View.GONE);
                        getCode_text.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                }, this));
                }

                break;
            case R.id.login_agin:
                // TextUtils.equals compares the text's characters, so "abc" and "abd" stop here
                // before any request is made. Two empty fields are equal and pass through.
                if (!TextUtils.equals(inputnewpassword.getText(), inputnewpasswordagain.getText())) {
                    ToastUtil.showShort(Activity_Uppassword.this, "两次输入的密码不一致");
                    break;
                }
                Modify.Request param = new Modify.Request();
                param.setPhone(inputphone.getText().toString());
                param.setPassword(inputnewpassword.getText().toString());
                // The id is the value read from preferences in doAction, not one looked up from
                // the phone number.
                param.setUser_id(id);
                param.setSmscode(inputcode.getText().toString());
                RetrofitUtil.getInstance().modify(param, new CommonSubscriber<Modify>(new SubscriberOnNextListener<Modify>() {
                    @Override
                    public void onSuccess(Modify modify) {
                        Logger.json(modify.toString());
                        Log.i("TAG", "qweqwrtywtrdhg" + modify.getResp_code());

                        // Only response code 0 counts as success and closes the screen. Any other
                        // code keeps the form open.
                        if (modify.getResp_code() == 0) {
                            Toast.makeText(Activity_Uppassword.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(Activity_Uppassword.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                }, this));

                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread. Without this, the task would keep posting to a
        // destroyed activity every second.
        timer.cancel();
    }
    // Counts down once per second; when it runs out the code button is shown again
    TimerTask task=new TimerTask() {
        @Override
        public void run() {
            // View changes must happen on the UI thread, so each tick is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getCode_text.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    // Starting from 60, the first tick shows "59秒后重试". The 60th tick shows 0. The
                    // 61st tick drops the count to -1, writes that text, and then swaps the button
                    // back in. The ticks follow the fixed schedule set in doAction, so the first
                    // decrement comes up to one second after the request.
                    recLen--;
                   getCode_text.setText(recLen+"秒后重试");
                    // The test is < 0 rather than <= 0, so the 0 state stays on screen for a full
                    // second.
                    if (recLen<0){
                        getCode_text.setVisibility(View.GONE);
                       getCode.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };
}
