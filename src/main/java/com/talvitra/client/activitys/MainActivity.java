/*
 * Hosts four tabs (index, messages, service, settings) in a ViewPager that is kept in step with a
 * TabLayout in both directions. On start it runs background threads that log in to the camera SDK
 * and set up push notifications. A failed camera login is sent to MsgHandler as message 5 and
 * shown as a toast on the main thread. Back key presses are caught and start the system home
 * screen's activity, so this activity is not finished. If the extras carry a non-empty "key", the
 * messages tab opens first. Activity results are passed on to any SettingFragment.
 */
package com.talvitra.client.activitys;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityMainBinding;
import com.talvitra.client.fragments.IndexFragment;
import com.talvitra.client.fragments.MsgFragment;
import com.talvitra.client.fragments.ServiceFragment1;
import com.talvitra.client.fragments.SettingFragment;
import com.talvitra.client.jpush.IPushInterface;
import com.talvitra.client.sdk6x.data.Config;
import com.talvitra.client.sdk6x.data.TempData;
import com.talvitra.client.utils.ToastUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * The three arrays below run in parallel, one entry per tab in display order. They must keep
     * the same length and order, because COUNT is taken from the titles and the adapter indexes
     * the fragments with the same position.
     */
    private final int[] TAB_TITLES = new int[]{R.string.index, R.string.msg, R.string.service, R.string.setting};
    private final int[] TAB_IMGS = new int[]{R.drawable.tab_index_selector, R.drawable.tab_msg_selector, R.drawable.tab_service_selector, R.drawable.tab_setting_selector};
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new IndexFragment(), new MsgFragment(), new ServiceFragment1(), new SettingFragment()};
    private final int COUNT = TAB_TITLES.length;

    private ServInfo servInfo;
    private MsgHandler handler;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MyViewPagerAdapter mAdapter;

    /**
     * Loops over tabImgs.length while indexing tabTitlees, so the titles must be at least as long
     * as the images.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitlees, int[] tabImgs) {
        for (int i = 0; i < tabImgs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.tab_custom, null);
            tab.setCustomView(view);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab);
            tvTitle.setText(tabTitlees[i]);
            ImageView imgTab = (ImageView) view.findViewById(R.id.img_tab);
            imgTab.setImageResource(tabImgs[i]);
            tabLayout.addTab(tab);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void doAction() {
        mTabLayout = bindingView.tablayout;
        setTabs(mTabLayout, getLayoutInflater(), TAB_TITLES, TAB_IMGS);
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager = bindingView.viewpager;
        mViewPager.setAdapter(mAdapter);
        // A limit of COUNT (4) keeps every tab page alive, so switching tabs does not rebuild
        // fragments.
        mViewPager.setOffscreenPageLimit(COUNT);
        // The two listeners link the views both ways: selecting a tab moves the pager, and swiping
        // the pager selects the tab.
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // Created on the main thread before the threads start, so messages sent from loadVideo's
        // worker are handled on the main thread and can show a toast.
        handler = new MsgHandler();

        new Thread() {

            @Override
            public void run() {
                super.run();
                loadVideo();
            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                super.run();
                initJPush();
            }
        }.start();

        Bundle bundle = getIntent().getExtras();
        // Any non-empty "key" extra opens tab 1, the messages tab.
        if (null != bundle && !TextUtils.isEmpty(bundle.getString("key"))) {
            mViewPager.setCurrentItem(1);
            mTabLayout.getTabAt(1).select();
        }
    }

    /**
     * loadVideo runs on the first background thread and starts one more thread for the SDK login.
     * The login fills servInfo, which is stored in TempData only when the login succeeds.
     */
    private void loadVideo() {
        servInfo = new ServInfo();
        final String macAddress = getMacAddr();
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Passes the server address, the credentials from Config, the device MAC address
                // and servInfo, which the call fills on success.
                boolean ret = VMSNetSDK.getInstance().login(
                        "203.0.113.10", Config.userName, Config.password,
                        macAddress, servInfo);
                if (ret) {
                    TempData.getInstance().setLoginData(servInfo);
                } else {
                    // 5 is the only code MsgHandler acts on; it shows the camera login failure
                    // toast.
                    handler.sendEmptyMessage(5);
                }
            }
        });
        thread.start();
    }

    /**
     * 获取移动设备本地Mac地址
     * 需要 android.permission.ACCESS_WIFI_STATE 权限
     *
     * @return mac address
     */
    protected String getMacAddr() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wm.getConnectionInfo().getMacAddress();
        // A null MAC address is turned into an empty string, so the SDK login always gets a
        // non-null value.
        if (null == mac) {
            mac = "";
        }
        return mac;
    }

    /**
     * Runs on the main thread's looper because it is created in doAction; any code other than 5 is
     * ignored.
     */
    private final class MsgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 5:
                    ToastUtil.showShort(MainActivity.this, "摄像头服务登录失败");
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Only logs the message code.
        Logger.d(msg.what);
    }

    /**
     * For the back key, starts the activity that resolves the HOME intent, so the app goes to the
     * background instead of closing. Other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("TAG", "homejain");
        PackageManager pm = getPackageManager();
        ResolveInfo homeInfo =
                pm.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityInfo ai = homeInfo.activityInfo;
            Intent startIntent = new Intent(Intent.ACTION_MAIN);
            startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            startIntent.setComponent(new ComponentName(ai.packageName, ai.name));
            startActivitySafely(startIntent);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK because the target belongs to another app. If the launch throws
     * either caught exception, a toast is shown instead of crashing.
     */
    private void startActivitySafely(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "ActivityNotFoundExceptionnull", Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(this, "SecurityExceptionnull", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles back ACTION_DOWN here and returns true without calling super, so that event is not
     * dispatched further and onKeyDown's back branch is not reached for it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PackageManager pm = getPackageManager();
        ResolveInfo homeInfo =
                pm.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            ActivityInfo ai = homeInfo.activityInfo;
            Intent startIntent = new Intent(Intent.ACTION_MAIN);
            startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            startIntent.setComponent(new ComponentName(ai.packageName, ai.name));
            startActivitySafely(startIntent);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Of the interface methods, only initPush is called here. It turns on debug mode, initializes
     * push and sets the alias to the phone number LoginActivity saved under "zhanghu". Before any
     * login that alias is an empty string.
     */
    private void initJPush() {
        IPushInterface iPushInterface = new IPushInterface() {
            @Override
            public void setDebugMode(boolean b) {
                JPushInterface.setDebugMode(b);
            }

            @Override
            public void initPush(Context applicationContext) {
                JPushInterface.setDebugMode(true);
                JPushInterface.init(applicationContext);

                SharedPreferences sp = getSharedPreferences("USER", MODE_PRIVATE);
                String phone = sp.getString("zhanghu", "");

                setAlias(getApplicationContext(), phone);
            }

            @Override
            public void setAlias(Context applicationContext, String alias) {
                JPushInterface.setAlias(applicationContext, alias, new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                        // The alias result is not checked; the callback logs only empty strings.
                        Log.d("", "");
                    }
                });
            }

            @Override
            public void resumePush(Context applicationContext) {
                JPushInterface.resumePush(applicationContext);
            }

            @Override
            public void stopPush(Context applicationContext) {
                JPushInterface.stopPush(applicationContext);
            }
        };
        iPushInterface.initPush(getApplicationContext());
    }

    /**
     * Tags the device with a one-element set holding the "USER" id as text (1 if none is saved),
     * and passes null as the alias.
     */
    private void setJpushTags() {
        final Set<String> tagSet = new LinkedHashSet<String>();
        int id = getSharedPreferences("USER", MODE_PRIVATE).getInt("id", 1);
        tagSet.add(id + "");

        JPushInterface.setAliasAndTags(getApplicationContext(), null, tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                String logs;
                switch (responseCode) {
                    case 0:
                    // Response codes 0 and 6002 do nothing. Any other code builds a message in
                    // logs, which is not used after that.
                    case 6002:
                        break;

                    default:
                        logs = "Failed with errorCode = " + responseCode;
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a recreation the pager shows restored fragments, not the ones in TAB_FRAGMENTS
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only SettingFragment instances receive the result; other fragments are not called.
            if (fragment instanceof SettingFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for a position. That is
     * why, after a recreation, restored fragments are shown instead of the TAB_FRAGMENTS entries.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        private SplashActivity splashActivity;
        private Handler hander;

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TAB_FRAGMENTS[position];
        }

        @Override
        public int getCount() {
            // Matches the number of tabs added by setTabs, which is 4.
            return COUNT;
        }
    }
}
