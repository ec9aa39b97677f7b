/*
 * Hosts the service ticket screen: a TabLayout bound to a CustomViewPager with three child
 * fragments for in-progress, to-evaluate and completed tickets, plus a title-bar action that opens
 * CreateSheetActivity. loadData fills the fragment list and sets up the pager, and the static
 * titles array supplies the tab labels by the same positions.
 */
package com.talvitra.client.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FragmentServiceBinding;
import com.talvitra.client.activitys.CreateSheetActivity;
import com.talvitra.client.activitys.Tools.CustomViewPager;
import com.talvitra.client.fragments.service.CompleteFragment;
import com.talvitra.client.fragments.service.OnGoningFragment;
import com.talvitra.client.fragments.service.ToevaluateFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment1 extends BaseFragment<FragmentServiceBinding> {
    private TabLayout tabLayout;
    private CustomViewPager customViewPager;
    /**
     * Page order here must match titles, since the adapter indexes both by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Static so the nested static adapter can read it by position.
     */
    public static final String[] titles = new String[]{"进行中", "待评价", "已完成"};
    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adds a right-hand action to the title bar; tapping it starts CreateSheetActivity with no
        // extras.
        titleBar.setRightTitle("创建工单");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateSheetActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        tabLayout = bindingView.tabLayout2;
        customViewPager = bindingView.viewpager2;
        fragments.add(new OnGoningFragment());
        fragments.add(new ToevaluateFragment());
        fragments.add(new CompleteFragment());
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        customViewPager.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so all pages
        // stay created while switching tabs.
        customViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager builds one tab per page, labelled from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(customViewPager);
    }

    /**
     * Serves a fixed list of ready-made fragments; getPageTitle needs titles to have at least as
     * many entries as the list.
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public String getFragmentTitle() {
        return "我的服务";
    }

    /**
     * 点击
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
