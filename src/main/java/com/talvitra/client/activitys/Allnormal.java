/*
 * Shows the xiangqing_zhengchang layout under a title bar whose left area closes the screen, and
 * ignores any message that comes in from the bus.
 */
package com.talvitra.client.activitys;

import android.os.Message;
import android.view.View;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.XiangqingZhengchangBinding;
import com.talvitra.client.ui.TitleBar;

public class Allnormal extends BaseActivity<XiangqingZhengchangBinding>{
    private TitleBar titleBar;
    @Override
    public int getLayoutId() {
        return R.layout.xiangqing_zhengchang;
    }

    @Override
    public void doAction() {
        titleBar = bindingView.mToolbar;
        // onClick is called directly, so the back listener on the title bar is attached once
        // during setup; the view passed in is not used.
        onClick(titleBar);
    }

    @Override
    public void onClick(View v) {
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
