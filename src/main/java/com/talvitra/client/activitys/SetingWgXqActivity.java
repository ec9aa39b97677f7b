/*
 * Shows one gateway's details as two swipeable tabs. doAction reads the toolbar title and the
 * gateway id from the launching Intent. It saves the id under the "wcnm" key with a synchronous
 * commit, then attaches WgPagerAdapter to the ViewPager and links the tab strip to it. titles and
 * fragments are parallel arrays: index 0 is gateway info, index 1 is devices and groups.
 */
package com.talvitra.client.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivitysettingWangguanXiangqingBinding;
import com.talvitra.client.fragments.ShebeiyufenzuFrament;
import com.talvitra.client.fragments.WgXxFrament;

/**
 * 我的网关详情：网关信息和设备与分组两个标签页，网关id经"wcnm"传给两个页面
 */
public class SetingWgXqActivity extends BaseActivity<ActivitysettingWangguanXiangqingBinding> {
    /**
     * Tab labels are read by position, so this array must keep the same length and order as
     * fragments.
     */
    private static final String[] titles = new String[]{"网关信息", "设备与分组"};
    /**
     * Both pages are created once with the activity, and the adapter hands them out by index.
     */
    private final Fragment[] fragments = new Fragment[]{new WgXxFrament(), new ShebeiyufenzuFrament()};

    @Override
    public int getLayoutId() {
        return R.layout.activitysetting_wangguan_xiangqing;
    }

    @Override
    public void doAction() {
        Intent intent = getIntent();
        // The title comes from the caller; a missing "title" extra leaves the toolbar title null.
        bindingView.mToolbar.setTitle(intent.getStringExtra("title"));
        bindingView.mToolbar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 两个页面在loadData里读取，必须先写入
        getSharedPreferences("wcnm", Context.MODE_PRIVATE).edit()
                .putInt("wcnm", intent.getIntExtra("wg_id", 0)).commit();
        bindingView.viewpagerWg.setAdapter(new WgPagerAdapter(getSupportFragmentManager()));
        // Builds one tab per page from the adapter's getCount and getPageTitle.
        bindingView.tabWg.setupWithViewPager(bindingView.viewpagerWg);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Serves the fixed fragments array by position; with two entries, only positions 0 and 1
     * exist.
     */
    private class WgPagerAdapter extends FragmentPagerAdapter {

        WgPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
