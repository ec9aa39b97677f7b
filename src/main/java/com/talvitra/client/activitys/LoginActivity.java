/*
 * Logs a user in with a username and password. Credentials saved after the last successful login
 * are filled in on start, and if both are present they are submitted at once. On a zero response
 * code it saves the typed credentials through IniUtils and rewrites the "USER" preferences with
 * the server's id, name, phone, icon and first password entry. It then clears the "token"
 * preferences, opens MainActivity and keeps the response in ClientApplication.s_UserInfo.
 * MainActivity and the message screen later read the "USER" values as the push alias and the
 * sender id.
 */
package com.talvitra.client.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityLoginBinding;
import com.talvitra.client.ClientApplication;
import com.talvitra.client.adapter.bean.UserInfo;
import com.talvitra.client.http.ProgressSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.utils.IniUtils;
import com.talvitra.client.utils.ToastUtil;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    private EditText usernameEdt, passwordEdt;

    private ImageView loginBtn;
    private TextView textView_forgetpassword;
    private Animation Anim_Alpha;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void doAction() {
        usernameEdt = bindingView.usernameEdt;
        passwordEdt = bindingView.usernamepasswordEdt;
        loginBtn = bindingView.loginBtn;
        textView_forgetpassword = bindingView.forgetpassword;
        setOnClickListener(loginBtn);
        setOnClickListener(textView_forgetpassword);
        String name = IniUtils.getString("username", "");
        String password = IniUtils.getString("password", "");
        if (!TextUtils.isEmpty(name)) {
            usernameEdt.setText(name);
        }
        if (!TextUtils.isEmpty(password)) {
            passwordEdt.setText(password);
        }
        // Login starts by itself only when both saved values are non-empty; otherwise the user
        // must tap the button.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password))
            doLogin();

    }

    private void doLogin() {
        UserInfo.Request param = new UserInfo.Request();
        // Both fields are read when the request is built, so an automatic login sends the values
        // filled in just above.
        param.setPassword(passwordEdt.getText().toString());
        param.setToken("u9wW65QSpiw=qfQFxCWut+VVQE1JMXrezA==");
        param.setType(1);
        param.setUser_name(usernameEdt.getText().toString());
        RetrofitUtil.getInstance().login(param, new ProgressSubscriber<>(new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                String phone = "";
                String password = "";

                // A non-zero code shows the server's description and saves nothing.
                if (userInfo.getResp_code() != 0) {
                    ToastUtil.showShort(LoginActivity.this, userInfo.getResp_desc());
                } else {
                    Logger.json(userInfo.toString());
                    phone = usernameEdt.getText().toString();
                    password = passwordEdt.getText().toString();
                    // Saved so the next start can fill the fields and log in by itself.
                    IniUtils.putString("username", phone);
                    IniUtils.putString("password", password);
                    // From here on, password holds the first entry of the response's password
                    // list. get(0) needs that list to have at least one element.
                    password = userInfo.getData().getPwds().get(0).getPwd1();
                    // Inside this else branch the response code is always 0, so case 0 runs.
                    int flag = userInfo.getResp_code();
                    switch (flag) {
                        case 0:
                            if (phone.equals(userInfo.getData().getPhoneX()) && password.equals(userInfo.getData().getPasswordX())) {
                            }
                            SharedPreferences sp = getSharedPreferences("USER", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            // Clearing first removes values left by a previous user before the new
                            // ones are written.
                            editor.clear();
                            editor.putInt("id", userInfo.getData().getIdX());
                            editor.putString("name", userInfo.getData().getNameX());
                            editor.putString("zhanghu", userInfo.getData().getPhoneX());
                            editor.putString("icon_url", userInfo.getData().getIcon_urlX());
                            editor.putString("pasd1", userInfo.getData().getPwds().get(0).getPwd1());
                            // commit writes at once, so MainActivity can read "zhanghu" and "id"
                            // as soon as it starts.
                            editor.commit();

                            SharedPreferences sp1 = getSharedPreferences("token", MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = sp1.edit();
                            // Empties the whole "token" preference file.
                            editor1.clear();
                            editor1.commit();
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            if (phone.equals("") && password.equals("")) {
                                Toast.makeText(LoginActivity.this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LoginActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                    // Kept in the application class for other screens; this runs after
                    // MainActivity has been asked to start.
                    ClientApplication.s_UserInfo = userInfo;
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Called when the request itself fails, for example on a network error, as opposed
                // to a non-zero response code.
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }, "正在登录...", this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Dispatches by view id: the login button submits the form, and the forgot-password text
        // opens Activity_Uppassword.
        switch (v.getId()) {
            case R.id.login_btn:
                doLogin();
                break;
            case R.id.forgetpassword:
                intent = new Intent();
                intent.setClass(LoginActivity.this, Activity_Uppassword.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

}
