/*
 * Builds a tab page of three child fragments in a ViewPager linked to a TabLayout. titles and
 * fragments are parallel arrays: index i of each describes the same tab. The adapter serves both
 * arrays through the child fragment manager, and the tab strip reads its labels from getPageTitle.
 */
package com.talvitra.client.fragments;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FragmentMsgBinding;
import com.talvitra.client.fragments.msg.msg.DeviceMsgFragment;
import com.talvitra.client.fragments.msg.msg.FireMsgFragment;
import com.talvitra.client.fragments.msg.msg.SystemMsgFragment;

/**
 * "消息" page: three tabs of notices (fire, device, system).
 */
public class MsgFragment extends BaseFragment<FragmentMsgBinding> {
    /**
     * Order must match fragments; a fourth title without a fourth fragment would make getPageTitle
     * and getItem disagree.
     */
    private static final String[] titles = new String[]{"消防消息", "设备消息", "系统消息"};
    /**
     * Instances are created once per MsgFragment; FragmentPagerAdapter calls getItem only when the
     * manager has no fragment for that position yet.
     */
    private final Fragment[] fragments = new Fragment[]{new FireMsgFragment(), new DeviceMsgFragment(), new SystemMsgFragment()};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public String getFragmentTitle() {
        return "消息";
    }

    @Override
    protected void loadData() {
        bindingView.viewpagerMsg.setAdapter(new MsgPagerAdapter(getChildFragmentManager()));
        // The limit equals the page count, 3, so every tab stays loaded instead of being rebuilt
        // on swipe.
        bindingView.viewpagerMsg.setOffscreenPageLimit(titles.length);
        // Must follow setAdapter, because the TabLayout reads the count and titles from the
        // adapter it finds on the pager.
        bindingView.tabMsg.setupWithViewPager(bindingView.viewpagerMsg);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Bus messages are ignored on this page.
     */
    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Uses getChildFragmentManager so the pages are nested inside this fragment's lifecycle.
     */
    private class MsgPagerAdapter extends FragmentPagerAdapter {

        MsgPagerAdapter(FragmentManager fm) {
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
