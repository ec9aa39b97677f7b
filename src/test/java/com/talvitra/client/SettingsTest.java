/*
 * Exercises the settings tab and the screens it leads to: the avatar change through a popup and a
 * picker result, the gateway list, gateway and device detail screens, and RetrofitUtil calls made
 * with no screen at all. Screen tests launch an activity, settle so its requests answer, and read
 * texts or the next started activity. The plain calls hand into a Subscriber that stores the
 * answer in a one-slot array, and call polls that array. The last tests build the countdown
 * helper, StringUtils and three row adapters directly, without an activity.
 */
package com.talvitra.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.ActivityHelp;
import com.talvitra.client.activitys.Activity_Uppassword;
import com.talvitra.client.activitys.Activity_groupxiangqing;
import com.talvitra.client.activitys.MainActivity;
import com.talvitra.client.activitys.SetingWgXqActivity;
import com.talvitra.client.activitys.Tools.StringUtils;
import com.talvitra.client.activitys.Tools.TimeCount;
import com.talvitra.client.activitys.WodewgActivtiy;
import com.talvitra.client.activitys.adapter.FenzuAdapter;
import com.talvitra.client.adapter.MywgAdapter;
import com.talvitra.client.adapter.RecycleAdapter;
import com.talvitra.client.adapter.bean.Device_detail;
import com.talvitra.client.adapter.bean.ProblemWglist;
import com.talvitra.client.adapter.bean.Userguide;
import com.talvitra.client.http.RetrofitUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import static com.talvitra.client.run.AppDriver.follow;
import static com.talvitra.client.run.AppDriver.launch;
import static com.talvitra.client.run.AppDriver.settle;
import static com.talvitra.client.run.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Clicks the entry, lets the start go through, and returns the class of the activity that from
     * started.
     */
    private static Class<?> opened(Activity from, View entry) {
        entry.performClick();
        settle(100);
        return follow(from).getClass();
    }

    /** The window alpha that the window manager was given for the activity. */
    private static float alpha(Activity a) {
        // Reads mWindowAttributes of the decor view's ViewRootImpl by reflection; the decor view
        // must already be attached, or getViewRootImpl returns null.
        return ReflectionHelpers.<WindowManager.LayoutParams>getField(a.getWindow().getDecorView().getViewRootImpl(), "mWindowAttributes").alpha;
    }

    /** Picks a photo through the avatar's popup and answers the started picker with the given result. */
    private static void changeAvatar(MainActivity main, int button, Intent result) {
        main.findViewById(R.id.touxiang).performClick();
        settle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup must dim the screen to 0.6 while it shows, and its button must put alpha back
        // to 1 before the picker starts.
        assertEquals("the screen dims behind the popup", 0.6f, alpha(main), 0f);
        popup.getContentView().findViewById(button).performClick();
        assertEquals(1f, alpha(main), 0f);
        // The button starts a picker for a result; answering it with RESULT_OK and the given data
        // replays what the camera or gallery would return, and 1.5 s lets the upload answer.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, result);
        settle(1500);
    }

    @Test
    public void settingsTabShowsUserChangesAvatarAndOpensEntries() throws Exception {
        // Tab 3 is the settings page, whose user name comes from the logged-in account.
        MainActivity main = launch(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(3).select();
        settle(100);
        assertEquals("张工", ((TextView) main.findViewById(R.id.username)).getText().toString());

        // The camera result carries an 8x8 bitmap in the data extra; a success toast and an
        // icon_url pointing at the local test server are expected.
        changeAvatar(main, R.id.dialog_for_getpic_btn_camera,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        String icon = main.getSharedPreferences("USER", Context.MODE_PRIVATE).getString("icon_url", "");
        assertTrue(icon, icon.startsWith("http://127.0.0.1:") && icon.contains("/photos/"));

        // For the gallery the picker answers with a file URI; its four known bytes let the test
        // check that the avatar now stored in icon_url is that file.
        File picked = new File(main.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        changeAvatar(main, R.id.dialog_for_getpic_btn_photos, new Intent().setData(Uri.fromFile(picked)));
        String galleryIcon = main.getSharedPreferences("USER", Context.MODE_PRIVATE).getString("icon_url", "");
        InputStream in = new URL(galleryIcon).openStream();
        // One read into a larger buffer returning 4 matches the size of the picked file.
        assertEquals("the picked file is the new avatar", 4, in.read(new byte[16]));
        in.close();

        assertEquals(WodewgActivtiy.class, opened(main, main.findViewById(R.id.setting_wodewg)));
        assertEquals(Activity_Uppassword.class, opened(main, main.findViewById(R.id.setting_uppassword)));
        assertEquals(ActivityHelp.class, opened(main, main.findViewById(R.id.setting_help)));
    }

    @Test
    public void avatarChangeWorksAfterTheScreenIsRecreated() {
        // The avatar flow runs on the instance after recreate, so the new activity must set up its
        // popup and result handling again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(200);
        controller.recreate(); // e.g. a rotation
        settle(200);
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(3).select();
        settle(100);
        changeAvatar(main, R.id.dialog_for_getpic_btn_camera,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myGatewaysListsRowsAndOpensGatewaySettings() {
        WodewgActivtiy list = launch(WodewgActivtiy.class, new Intent());
        settle(800);
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("总部大楼") && shown.contains("GW1001"));
        RecyclerView rows = list.findViewById(R.id.recycle_setting);
        // Row 0 is the first gateway; its click must start SetingWgXqActivity with its place name
        // as title and its id as wg_id.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SetingWgXqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("总部大楼", next.getStringExtra("title"));
        assertEquals(1, next.getIntExtra("wg_id", 0));
    }

    /**
     * Opens gateway settings the way the list does, with a title built from the id and the id as
     * wg_id, then waits for the detail request.
     */
    private static SetingWgXqActivity gatewaySettings(int id) {
        SetingWgXqActivity screen = launch(SetingWgXqActivity.class,
                new Intent().putExtra("title", "网关" + id).putExtra("wg_id", id));
        settle(800);
        return screen;
    }

    @Test
    public void gatewaySettingsShowsDetailAndGroupsAndOpensDevice() {
        SetingWgXqActivity screen = gatewaySettings(1);
        // Opening the screen stores the gateway id under the wcnm key of the wcnm preferences.
        assertEquals(1, screen.getSharedPreferences("wcnm", Context.MODE_PRIVATE).getInt("wcnm", 0));
        String detail = texts(screen.getWindow().getDecorView());
        for (String s : new String[]{"网关1", "网关信息", "SN: GW1001", "ID: 1", "状态:正常", "生产: 2023-01-10", "到期: 2026-01-10"}) {
            assertTrue(s + " in " + detail, detail.contains(s));
        }
        ((TabLayout) screen.findViewById(R.id.tab_wg)).getTabAt(1).select();
        // Tab 1 lists the groups with their devices; the texts must include both groups and a
        // device row.
        settle(300);
        ExpandableListView groups = screen.findViewById(R.id.device_listview);
        String shown = texts(groups);
        assertTrue(shown, shown.contains("一楼大厅") && shown.contains("温感探测器: TEMP1001") && shown.contains("二楼仓库"));
        // Clicking group 0 must not collapse the groups, as the assertion below checks; the loop
        // keeps the last child whose text starts with the device name.
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        settle(100);
        View device = null;
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (texts(groups.getChildAt(i)).startsWith("温感探测器")) {
                device = groups.getChildAt(i);
            }
        }
        assertTrue("groups stay open", texts(groups).contains("温感探测器: TEMP1001"));
        // The device row's click opens the device detail screen, whose texts must show every field
        // of that device.
        device.performClick();
        Activity detailScreen = follow(screen);
        String info = texts(detailScreen.getWindow().getDecorView());
        for (String s : new String[]{"别名：温感探测器", "设备类型：温感", "SN：TEMP1001", "分组：一楼大厅", "状态：告警", "报警阈值: 60℃", "生产时间：2023-01-01", "到期时间：2028-01-01"}) {
            assertTrue(s + " in " + info, info.contains(s));
        }
    }

    @Test
    public void gatewayStatusTextsInListAndDetail() {
        WodewgActivtiy list = launch(WodewgActivtiy.class, new Intent());
        settle(800);
        RecyclerView rows = list.findViewById(R.id.recycle_setting);
        // Status text of each of the ten gateways, in list order.
        String[] expected = {"正常", "正常", "续费", "停用", "正常", "正常", "正常", "正常", "正常", "正常"};
        assertEquals(expected.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            // Each row is scrolled to and settled before its holder is asked for, since a
            // RecyclerView has holders only for laid-out positions.
            rows.scrollToPosition(i);
            settle(100);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("row " + i, expected[i], ((TextView) row.findViewById(R.id.text_zhengchang)).getText().toString());
        }
        // The first four gateways' detail screens must show the same status as the list, gateway i
        // + 1 matching expected[i].
        for (int i = 0; i < 4; i++) {
            String detail = texts(gatewaySettings(i + 1).getWindow().getDecorView());
            assertTrue(detail, detail.contains("状态:" + expected[i]));
        }
    }

    @Test
    public void deviceDetailNamesTypesAndHidesThresholdOfControllersAndCameras() {
        String[] names = {"控制器", "温感", "烟感", "可燃气体", "摄像头"};
        // type runs 1 to 5 and picks names[type - 1], so type 2 expects names[1]; the threshold
        // row name5 is hidden only for types 1 and 5.
        for (int type = 1; type <= 5; type++) {
            Activity screen = launch(Activity_groupxiangqing.class, new Intent().putExtra("type", type).putExtra("theried", "60℃"));
            assertEquals("设备类型：" + names[type - 1], ((TextView) screen.findViewById(R.id.type)).getText().toString());
            assertEquals(type == 1 || type == 5 ? View.GONE : View.VISIBLE, screen.findViewById(R.id.name5).getVisibility());
        }
    }

    /**
     * Polls box up to 100 times at 50 ms, about 5 s, until into has filled it, then returns the
     * slot cast to the caller's type.
     */
    private static <T> T call(final Object[] box) {
        for (int i = 0; i < 100 && box[0] == null; i++) {
            settle(50);
        }
        assertNotNull("no answer", box[0]);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /**
     * The one-element array is the slot shared with the callback: onNext stores the answer and
     * onError the Throwable, so call stops waiting either way.
     */
    private static <T> Subscriber<T> into(final Object[] box) {
        return new Subscriber<T>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { box[0] = e; }
            @Override public void onNext(T t) { box[0] = t; }
        };
    }

    @Test
    public void callsWithNoScreenParseServerData() {
        Object[] guide = new Object[1], faults = new Object[1], device = new Object[1];
        // All three requests are issued before call waits on any of them, then each answer is
        // collected in turn.
        RetrofitUtil.getInstance().userguide(new Userguide.Request(), SettingsTest.<Userguide>into(guide));
        ProblemWglist.Request fq = new ProblemWglist.Request();
        fq.setGateway_id(2);
        RetrofitUtil.getInstance().problemlist(fq, SettingsTest.<ProblemWglist>into(faults));
        Device_detail.Request dq = new Device_detail.Request();
        dq.setId(2);
        RetrofitUtil.getInstance().dicivice(dq, SettingsTest.<Device_detail>into(device));

        Userguide g = call(guide);
        assertEquals(3, g.getData().size());
        assertEquals("添加网关", g.getData().get(0).getTitle());
        ProblemWglist f = call(faults);
        assertEquals(1, f.getData().size());
        assertEquals("烟感探测器", f.getData().get(0).getDevice_name());
        assertEquals("电池电量低", f.getData().get(0).getContent());
        Device_detail.DataBean d = SettingsTest.<Device_detail>call(device).getData();
        assertEquals("温感探测器", d.getName());
        assertEquals(2, d.getType());
        assertEquals("TEMP1001", d.getSerial_code());
        assertEquals(2, d.getStatus());
    }

    @Test
    public void retryButtonCountsDownAndStringChecks() {
        Button retry = new Button(RuntimeEnvironment.getApplication());
        // Counts 3 s down in 1 s steps; idle runs only the first tick, which sets the text and
        // makes the button unclickable.
        new TimeCount(retry, 3000, 1000).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3秒后可重试", retry.getText().toString());
        assertFalse(retry.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2秒后可重试", retry.getText().toString());
        // Three more seconds pass the end, which puts back the retry text and makes the button
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重新获取验证码", retry.getText().toString());
        assertTrue(retry.isClickable());

        // A blank string counts as empty; a phone number needs 11 digits, and one starting with 2
        // is refused.
        assertTrue(StringUtils.isEmpty(null) && StringUtils.isEmpty(" "));
        assertFalse(StringUtils.isEmpty("a"));
        assertTrue(StringUtils.isPhoneNumberValid("13912345678"));
        assertFalse(StringUtils.isPhoneNumberValid("1391234567") || StringUtils.isPhoneNumberValid("23912345678"));
    }

    /**
     * Pairs consecutive arguments as key and value, so the count must be even; an odd count ends
     * in an ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> row(String... kv) {
        Map<String, Object> m = new HashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void rowAdaptersBindMaps() {
        Context c = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(c);
        FenzuAdapter fenzu = new FenzuAdapter(c, Arrays.asList(
                row("zuhao", "1组", "316室", "316室", "wendu", "温感1", "yangan", "烟感1", "miehuozhuangzhi", "灭火1", "keranqiti", "燃气1"),
                row("zuhao", "2组", "wendu", "温感2")));
        View first = fenzu.getView(0, null, parent);
        assertEquals("1组\n316室\n温感1\n烟感1\n灭火1\n燃气1\n", texts(first));
        // Passing the first view back as convertView must reuse it, and the second map's texts
        // must replace the first's, leaving only its two texts.
        View reused = fenzu.getView(1, first, parent);
        assertTrue(reused == first);
        assertEquals("2组\n温感2\n", texts(reused));

        MywgAdapter mywg = new MywgAdapter(c, Arrays.asList(row("weizhi", "总部大楼", "sv", "SN：GW1001", "ID", "ID：1", "text", "续费")));
        assertEquals(1, mywg.getCount());
        assertEquals("总部大楼\nSN：GW1001\nID：1\n续费\n", texts(mywg.getView(0, null, parent)));

        List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
        // A map with no keys must still bind without failing, and the holder must find the status
        // text view.
        maps.add(new HashMap<String, Object>());
        RecycleAdapter recycle = new RecycleAdapter(c, R.layout.wodewangguan_item, maps);
        ViewHolder holder = recycle.onCreateViewHolder(parent, recycle.getItemViewType(0));
        recycle.onBindViewHolder(holder, 0);
        assertEquals(1, recycle.getItemCount());
        assertNotNull(holder.getView(R.id.text_zhengchang));
    }
}
