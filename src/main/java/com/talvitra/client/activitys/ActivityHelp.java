/*
 * Help screen for handling device problems. It inflates activity_help, titles the toolbar and
 * closes itself when the toolbar's left area is tapped. The other BaseActivity hooks are left
 * empty.
 */
package com.talvitra.client.activitys;

import android.os.Message;
import android.view.View;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityHelpBinding;
import com.talvitra.client.ui.TitleBar;

public class ActivityHelp extends BaseActivity<ActivityHelpBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void doAction() {
        // bindingView is the inherited binding for activity_help, and the toolbar is taken from
        // it.
        mToolbar = bindingView.mToolbar;
        mToolbar.setTitle("设备异常处理帮助");

        mToolbar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void setOnClickListener(View view) {
    }


    private TitleBar mToolbar;
}
