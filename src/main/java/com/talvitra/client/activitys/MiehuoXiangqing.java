/*
 * Password-gated screen that sends one control command for a device group: start the
 * fire-extinguishing unit, reset a flame detector, or start or reset a sound-and-light alarm.
 * doAction reads the group, serial codes and command kind from the launching intent and labels the
 * button. onClick checks the typed code against the one stored in the USER preferences, then calls
 * doOutFire or doDeviceAction. A successful request starts a 30-second countdown in startTime that
 * polls a feedback endpoint every third second and closes the screen when the server reports code
 * 0. A failed request re-enables the button and shows a dialog; the shared subscriber field ties
 * the countdown, the feedback callback and onDestroy together.
 */
package com.talvitra.client.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityMiehuoxiangqingBinding;
import com.talvitra.client.activitys.Tools.StringUtils;
import com.talvitra.client.adapter.bean.DeviceAction;
import com.talvitra.client.adapter.bean.OutFireFeedBackResponse;
import com.talvitra.client.adapter.bean.Outfire;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.Consts;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.rx.RxBus;
import com.talvitra.client.sdk6x.live.LiveActivity;
import com.talvitra.client.ui.SecurityCodeView;
import com.talvitra.client.ui.TitleBar;
import com.talvitra.client.utils.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MiehuoXiangqing extends BaseActivity<ActivityMiehuoxiangqingBinding> {

    /**
     * Values of the send_type extra; each one picks the button label, the request sent, the
     * success toast and the countdown texts, and OUT_FIRE is used when the extra is missing.
     */
    public static final String FIRE_DETECTOR_RESET = "fire_detector_reset";
    public static final String LIGHT_ALARM_RESET = "light_alarm_reset";
    public static final String LIGHT_ALARM_ACTION = "light_alarm_action";
    public static final String OUT_FIRE = "outfire";
    /**
     * Values of the fire_type extra; only GROUP together with OUT_FIRE sends the dedicated
     * out-fire request, and GROUP is used when the extra is missing.
     */
    public static final String FIRE_TYPE_SINGLE = "single_fire";
    public static final String FIRE_TYPE_GROUP = "group_fire";

    private TitleBar titleBar;
    private SecurityCodeView securityCodeView;

    private String password;
    /**
     * Code read from pasd1 in the USER preferences; the typed code must equal it exactly before
     * any request is sent.
     */
    private String pwd;
    /**
     * User id from the same preferences, defaulting to 1, and sent in every control request.
     */
    private int id;
    private Outfire data;
    private String ctrl_serial_code;
    private String cam_serial_code;
    private String gateway_serial_code;
    private String group_name;
    private int group_id;
    private TextView watchvidio;
    private Button deviceAction;
    private Dialog dialog;
    private View sureView;
    private TextView text_tongzqy;
    private TextView textview;
    private Animation Anim_Alpha;
    private TextView timeTv;
    private String sendType;
    private String fireType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_miehuoxiangqing;
    }

    @Override
    public void doAction() {
        titleBar = bindingView.mToolbar;
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消息
                Intent intent = new Intent();
                intent.setClass(MiehuoXiangqing.this, Tongzhiquanyuan.class);
                startActivity(intent);

            }
        });

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        timeTv = bindingView.timeTv;
        securityCodeView = bindingView.codeView;
        watchvidio = bindingView.chakanshipin;

        deviceAction = bindingView.deviceAction;

        // Opens the keyboard on the code view as soon as the screen is built, so the code can be
        // typed right away.
        showSoftInputFromWindow(this, securityCodeView.getEditText(), true);
        //从SharedPreferences获取id;
        SharedPreferences share = getSharedPreferences("USER", Context.MODE_PRIVATE);
        id = share.getInt("id", 1);
        pwd = share.getString("pasd1", "");

        setOnClickListener(deviceAction);
        setOnClickListener(watchvidio);

        //这里是获得intent 里面的内容
        Intent intent = getIntent();
        // The launcher must put a Bundle under "param"; if it is absent, the getInt call below
        // throws a NullPointerException.
        Bundle bundle = intent.getBundleExtra("param");
        group_id = bundle.getInt("group_id");
        gateway_serial_code = bundle.getString("gateway_serial_code");
        ctrl_serial_code = bundle.getString("ctrl_serial_code");
        cam_serial_code = bundle.getString("cam_serial_code");
        group_name = bundle.getString("group_name");
        sendType = bundle.getString("send_type");
        fireType = bundle.getString("fire_type");

        // A missing fire type counts as group, so a plain out-fire launch takes the doOutFire path
        // in onClick.
        if (StringUtils.isEmpty(fireType)) {
            fireType = FIRE_TYPE_GROUP;
        }
        //默认是灭火
        if (StringUtils.isEmpty(sendType)) {
            sendType = OUT_FIRE;
        }


        //只有灭火时才显示标题栏右侧按钮
        if (!OUT_FIRE.equals(sendType)) {
            titleBar.getRightLayout().setVisibility(View.GONE);
        }

        // An unknown send type matches no case, so the button keeps its layout text.
        switch (sendType) {
            case FIRE_DETECTOR_RESET:
                deviceAction.setText("重置火焰探测器");
                break;
            case LIGHT_ALARM_RESET:
                deviceAction.setText("复位声光报警器");
                break;
            case LIGHT_ALARM_ACTION:
                deviceAction.setText("启动声光报警器");
                break;
            case OUT_FIRE:
                deviceAction.setText("启动灭火装置");
                break;
        }
        titleBar.setTitle(group_name);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.device_action:
                // The keyboard is closed before the checks, so it is hidden even when the code is
                // rejected.
                showSoftInputFromWindow(this, securityCodeView.getEditText(), false);
                Anim_Alpha = AnimationUtils.loadAnimation(this, R.anim.image);
                v.startAnimation(Anim_Alpha);

                password = securityCodeView.getEditContent();

                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                //如果密码不对
                if (!TextUtils.equals(password, pwd)) {
                    Toast.makeText(this, "密码输入错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled so repeated taps cannot send the command twice; it is enabled again on
                // request failure, when the countdown ends, or when a feedback poll reports
                // success.
                deviceAction.setEnabled(false);

                //如果是灭火装置
                if (OUT_FIRE.equals(sendType)) {
                    if (FIRE_TYPE_GROUP.equals(fireType)) {
                        doOutFire();
                    } else {
                        // A single out-fire goes through the generic device endpoint with
                        // OUT_FIRE, for which getDeviceType and getOperationType both fall back to
                        // 0.
                        doDeviceAction(sendType);
                    }
                } else {
                    doDeviceAction(sendType);
                }
                break;
            case R.id.chakanshipin:

                Intent intent2 = new Intent();
                intent2.putExtra("fenzu_name", group_name);
                // The camera id is the second piece after splitting on "_", e.g. "x_42_y" gives
                // [x, 42, y] and sends "42"; cam_serial_code must contain an underscore.
                intent2.putExtra("camera_id", cam_serial_code.split("_")[1]);
                intent2.setClass(this, LiveActivity.class);
                startActivity(intent2);
                break;
        }
    }

    private void doOutFire() {
        Outfire.Request param = new Outfire.Request();
        param.setId(id);
        param.setDevice_code(ctrl_serial_code);
        param.setGateway_code(gateway_serial_code);
        param.setGroup_id(group_id);

        RetrofitUtil.getInstance().outfire(param, new CommonSubscriber<Outfire>(new SubscriberOnNextListener<Outfire>() {
            @Override
            public void onSuccess(Outfire outfire) {
                // Posts an RxBus Message with what 1234 and the controller serial code before the
                // response body is checked, so it goes out for every response that reaches
                // onSuccess.
                Message message = Message.obtain();
                message.what = 1234;
                message.obj = ctrl_serial_code;
                RxBus.getDefault().post(message);
                Logger.json(outfire.toString());
                data = outfire;

                // The toast needs resp_desc to be exactly "success", but the countdown below
                // starts either way.
                if (outfire.getResp_desc().equals("success")) {
                    Toast.makeText(MiehuoXiangqing.this, "灭火成功", Toast.LENGTH_SHORT).show();
                }
                startTime(OUT_FIRE);
            }

            @Override
            public void onFail(Throwable throwable) {
                // Re-enabled here because no countdown was started to do it.
                deviceAction.setEnabled(true);
                ShowDialog();
            }
        }, this));

    }

    //根据灭火类型返回设备对应的类型
    private int getDeviceType(String sendType) {
        // Returns 6 for a detector reset, 7 for both alarm commands, and 0 for anything else,
        // including OUT_FIRE.
        int result = 0;
        switch (sendType) {
            case FIRE_DETECTOR_RESET:
                result = 6;
                break;
            case LIGHT_ALARM_RESET:
            case LIGHT_ALARM_ACTION:
                result = 7;
                break;
        }

        return result;
    }

    //根据灭火类型返回设备对应的操作类型
    private int getOperationType(String sendType) {
        // Maps each non-fire command to its Consts operation code; OUT_FIRE and unknown values
        // yield 0.
        int result = 0;

        switch (sendType) {
            case FIRE_DETECTOR_RESET:
                result = Consts.CLIENT_OPERATTYPE_FIRE_DETECTOR_RESET;
                break;
            case LIGHT_ALARM_ACTION:
                result = Consts.CLIENT_OPERATTYPE_LIGHT_ALARM_START;
                break;
            case LIGHT_ALARM_RESET:
                result = Consts.CLIENT_OPERATTYPE_LIGHT_ALARM_RESET;
                break;
        }

        return result;
    }

    //根据灭火类型返回设备对应的描述信息
    private String getOperationSuccessDesc(String sendType) {
        // Gives the toast text for a successful command; OUT_FIRE yields "", so a single out-fire
        // success shows an empty toast.
        String result = "";
        switch (sendType) {
            case FIRE_DETECTOR_RESET:
                result = "火焰探测器重置成功";
                break;
            case LIGHT_ALARM_RESET:
                result = "声光报警器重置成功";
                break;
            case LIGHT_ALARM_ACTION:
                result = "声光报警器启动成功";
                break;
        }

        return result;
    }

    /**
     * Same flow as doOutFire but through the deviceAction endpoint, with device and operation
     * types derived from sendType; the parameter is final so both callbacks can read it.
     */
    private void doDeviceAction(final String sendType) {
        DeviceAction.Request param = new DeviceAction.Request();
        param.setId(id);
        param.setSerial_code(ctrl_serial_code);
        param.setGateway_code(gateway_serial_code);
        param.setGroup_id(group_id);
        param.setDevice_type(getDeviceType(sendType));
        param.setOperate_type(getOperationType(sendType));

        RetrofitUtil.getInstance().deviceAction(param, new CommonSubscriber<DeviceAction>(new SubscriberOnNextListener<DeviceAction>() {
            @Override
            public void onSuccess(DeviceAction action) {
                Message message = Message.obtain();
                message.what = 1234;
                message.obj = ctrl_serial_code;
                RxBus.getDefault().post(message);
                Logger.json(action.toString());
                if (action.getResp_desc().equals("success")) {
                    Toast.makeText(MiehuoXiangqing.this, getOperationSuccessDesc(sendType), Toast.LENGTH_SHORT).show();
                }
                startTime(sendType);
            }

            @Override
            public void onFail(Throwable throwable) {
                deviceAction.setEnabled(true);
                ShowDialog();
            }
        }, this));
    }

    private void ShowDialog() {
        // A new Dialog and view are built on each call, so each failure shows a fresh dialog.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        sureView = LayoutInflater.from(this).inflate(R.layout.show_dialog, null);
        text_tongzqy = (TextView) sureView.findViewById(R.id.dialog_tzqy);
        textview = (TextView) sureView.findViewById(R.id.dialog_textView);
        // The same text is shown whatever command failed.
        textview.setText("启动灭火装置已经失效");
        //前往通知权益的监听器
        text_tongzqy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到通知权益界面
                Intent intent3 = new Intent();
                intent3.setClass(MiehuoXiangqing.this, Tongzhiquanyuan.class);
                startActivity(intent3);
                // Dismissed after starting the next screen so the dialog does not remain when the
                // user comes back.
                dialog.dismiss();
            }
        });
        //将自定义布局加载到dialog上
        dialog.setContentView(sureView);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //向界面弹出对话框
        dialog.show();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so later ticks and feedback polls no longer update views of a
        // destroyed screen.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    /**
     * 该处调用requestFocus方法为了让soft input显示，并弹出在界面上， 没有该处主动弹出的话在界面上就只能看到一个软键盘的“背景”图
     *
     * @param activity
     * @param editText
     */

    public static void showSoftInputFromWindow(Activity activity,
                                               EditText editText, boolean isShow) {

        // true focuses the field and asks the window to keep the keyboard visible; false hides it
        // using the field's window token.
        if (isShow) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

    /**
     * Countdown subscriber shared by startTime, the feedback callback, which unsubscribes it on
     * success, and onDestroy.
     */
    Subscriber subscriber;

    /**
     * 开始倒计时
     */
    private void startTime(final String sendType) {
        // Starts the countdown with the text "<state text><seconds left>"; it is shown only after
        // a control request succeeds.
        timeTv.setVisibility(View.VISIBLE);
        if (subscriber != null && subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        // interval emits 0, 1, 2, ... once a second; take(30) keeps 30 ticks and map turns them
        // into 30 down to 1, counted on the io scheduler and delivered on the main thread so views
        // can be changed.
        Observable ob = Observable
                .interval(1, TimeUnit.SECONDS)
                .take(30)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long tick) {
                        return 30 - tick;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        subscriber = new Subscriber<Long>() {
            // Defaults used for OUT_FIRE; onNext overwrites all three for the other commands on
            // every tick.
            String waitDesc = "灭火装置启动中";
            String succDesc = "灭火装置已启动";
            String failDesc = "灭火操作超时";

            @Override
            public void onCompleted() {
                // Reached after the tick showing 1 when no poll succeeded first, so the timeout
                // text replaces the countdown and the button can be pressed again.
                timeTv.setText(failDesc);
                deviceAction.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                timeTv.setText(failDesc);
                deviceAction.setEnabled(true);

            }

            @Override
            public void onNext(Long secondsLeft) {

                switch (sendType) {
                    case FIRE_DETECTOR_RESET:
                        waitDesc = "火焰探测器重置中";
                        succDesc = "火焰探测器已重置";
                        failDesc = "火焰探测器重置超时";
                        break;
                    case LIGHT_ALARM_RESET:
                        waitDesc = "声光报警器重置中";
                        succDesc = "声光报警器已重置";
                        failDesc = "声光报警器重置超时";
                        break;
                    case LIGHT_ALARM_ACTION:
                        waitDesc = "声光报警器启动中";
                        succDesc = "声光报警器已启动";
                        failDesc = "声光报警器启动超时";
                        break;
                }
                timeTv.setText(waitDesc + secondsLeft);
                // Polls on 30, 27, ..., 3, ten requests in all; the ticks in between only update
                // the text.
                if (secondsLeft % 3 == 0) {
                    OutFireFeedBackResponse.Request param = new OutFireFeedBackResponse.Request();
                    //分组id
                    param.setSerial_code(group_id);

                    // The group_id is sent through the serial-code setter of the feedback request.
                    RetrofitUtil.getInstance().outfirefeedback(param, new CommonSubscriber<OutFireFeedBackResponse>(new SubscriberOnNextListener<OutFireFeedBackResponse>() {
                        @Override
                        public void onSuccess(OutFireFeedBackResponse feedback) {
                            // Code 0 ends the wait: unsubscribing stops further ticks, so
                            // onCompleted never shows the timeout text, and the screen then
                            // closes.
                            if (feedback.getResp_code() == 0) {
                                deviceAction.setEnabled(true);
                                MiehuoXiangqing.this.subscriber.unsubscribe();
                                ToastUtil.showShort(MiehuoXiangqing.this, succDesc);
                                finish();
                            }
                        }

                        @Override
                        public void onFail(Throwable throwable) {

                        }
                    }, MiehuoXiangqing.this));
                }
            }
        };
        // Subscribing starts the timer; the first tick, showing 30, arrives after one second.
        ob.subscribe(subscriber);
    }
}
