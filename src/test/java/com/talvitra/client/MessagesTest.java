/*
 * Checks the three lists under the main screen's message tab, fire, device and system notices:
 * their order, their paging, and what tapping a row and its dialog buttons does. list opens one
 * MainActivity per test on first use and finds a page fragment by exact class, row scrolls a row
 * into view before reading its texts, and tap and press drive the row's dialog. reload posts a
 * MessageObj on RxBus to load page 1 again, so tests compare the local change after a button with
 * what the server returns next. The activity is torn down after each test.
 */
package com.talvitra.client;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.MainActivity;
import com.talvitra.client.activitys.MiehuoXiangqing;
import com.talvitra.client.fragments.MsgFragment;
import com.talvitra.client.fragments.msg.msg.DeviceMsgFragment;
import com.talvitra.client.fragments.msg.msg.FireMsgFragment;
import com.talvitra.client.fragments.msg.msg.MessageObj;
import com.talvitra.client.fragments.msg.msg.SystemMsgFragment;
import com.talvitra.client.run.AppDriver;
import com.talvitra.client.rx.RxBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTest {
    /**
     * Created by the first list call of a test and closed in closeApp; stays null in a test that
     * never calls list.
     */
    private ActivityController<MainActivity> app;

    /** The user opens the app and taps the 消息 tab; the list of the given kind. */
    private RecyclerView list(Class<?> kind) {
        // The app is opened only once per test so every later lookup reads the same screen; 1.5 s
        // lets the lists load after tab 1 is selected.
        if (app == null) {
            app = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            ((TabLayout) app.get().findViewById(R.id.tablayout)).getTabAt(1).select();
            AppDriver.settle(1500);
        }
        for (Fragment f : app.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    // Matches the page's exact class, not a subclass; a miss in every page falls
                    // through to the AssertionError below.
                    if (page.getClass() == kind) return (RecyclerView) page.getView().findViewById(R.id.id_recyclerview);
                }
            }
        }
        throw new AssertionError(kind + " not shown");
    }

    private static String row(RecyclerView rv, int i) {
        // A row that is not laid out has no view, so the list scrolls to it first and settles for
        // the layout pass.
        if (rv.getLayoutManager().findViewByPosition(i) == null) {
            rv.scrollToPosition(i);
            AppDriver.settle(100);
        }
        return AppDriver.texts(rv.getLayoutManager().findViewByPosition(i));
    }

    private static AlertDialog tap(RecyclerView rv, int i) {
        rv.getLayoutManager().findViewByPosition(i).performClick();
        // The row's click is expected to show an AlertDialog, read back as the latest dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        AppDriver.settle(600);
    }

    /** A reload from page 1, as after a pull to refresh: what the server's next list shows. */
    private static void reload() {
        RxBus.getDefault().post(new MessageObj());
        AppDriver.settle(800);
    }

    @After
    public void closeApp() {
        if (app != null) app.pause().stop().destroy();
    }

    @Test
    public void fireNoticesShowNewestFirstAndPageUntilAShortPage() {
        RecyclerView fire = list(FireMsgFragment.class);
        assertEquals(11, fire.getAdapter().getItemCount()); // page 1 of 10 and the loading footer
        assertEquals("总部大楼  一楼大厅\n未处理\n温感探测器: 温度超限\n故障时间：2024-06-12 08:00:00\n", row(fire, 0));
        // Position 10 is the footer, and reaching it asks for page 2; 12 items afterwards means
        // page 2 held two notices and the footer is gone, and row 11 is the oldest since the list
        // runs newest first.
        fire.scrollToPosition(10);
        AppDriver.settle(800);
        assertEquals(12, fire.getAdapter().getItemCount()); // short page 2: footer gone
        String first = row(fire, 11);
        assertTrue(first, first.contains("烟感探测器: 烟雾报警") && first.contains("已启动") && first.contains("处理人：张工\n 2024-06-01 08:05:00"));
        String gateway = row(fire, 9);
        assertTrue(gateway, gateway.contains("已启动") && gateway.contains("处理人：网关"));
    }

    @Test
    public void deviceNoticeHandledSendsStatus3() {
        RecyclerView device = list(DeviceMsgFragment.class);
        assertEquals(3, device.getAdapter().getItemCount());
        assertTrue(row(device, 2), row(device, 2).contains("可燃气体探测器: 传感器故障") && row(device, 2).contains("已处理"));
        AlertDialog dialog = tap(device, 0);
        assertEquals("忽略处理", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button marks row 0 handled at once; after reload row 0 shows the server's
        // list, where another notice is first and already handled.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(row(device, 0), row(device, 0).contains("已处理") && row(device, 0).contains("处理人：张工"));
        reload();
        assertTrue(row(device, 0), row(device, 0).contains("温感探测器: 设备离线") && row(device, 0).contains("已处理"));
    }

    @Test
    public void systemNoticesShowTextAndTime() {
        RecyclerView system = list(SystemMsgFragment.class);
        assertEquals(2, system.getAdapter().getItemCount());
        assertEquals("网关西区厂房已到期，请续费\n2024-06-06 18:00:00\n", row(system, 0));
        assertEquals("系统将于今晚22:00维护\n2024-06-05 18:00:00\n", row(system, 1));
    }

    @Test
    public void ignoreSendsStatus2AndHandledNoticeOnlyToasts() {
        RecyclerView fire = list(FireMsgFragment.class);
        press(tap(fire, 1), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(row(fire, 1), row(fire, 1).contains("忽略处理") && row(fire, 1).contains("处理人：张工"));
        reload();
        assertTrue(row(fire, 1), row(fire, 1).contains("火灾探测器: 火灾报警") && row(fire, 1).contains("忽略处理"));
        // Clearing the dialog record first lets the null check prove that tapping an already
        // handled row opened no dialog.
        ShadowDialog.reset();
        fire.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("消息已处理", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app.get()).getNextStartedActivity());
    }

    @Test
    public void outfireOpensCommandAndOnlyItsControllersMessageMarksHandled() {
        RecyclerView fire = list(FireMsgFragment.class);
        // On a fire notice the positive button starts MiehuoXiangqing, with the controller serial,
        // send type and group id in the param bundle.
        press(tap(fire, 0), DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(MiehuoXiangqing.class.getName(), next.getComponent().getClassName());
        Bundle param = next.getBundleExtra("param");
        assertEquals("CTRL1001", param.getString("ctrl_serial_code"));
        assertEquals("outfire", param.getString("send_type"));
        assertEquals(1, param.getInt("group_id"));
        // The foreign controller code is sent first, so row 0 is seen unchanged before the
        // matching CTRL1001 marks it started.
        for (String code : new String[]{"CTRL2001", "CTRL1001"}) {
            Message msg = Message.obtain();
            msg.what = 1234;
            msg.obj = code;
            RxBus.getDefault().post(msg);
            AppDriver.settle(600);
            assertEquals(code.equals("CTRL1001"), row(fire, 0).contains("已启动"));
        }
        reload();
        assertTrue(row(fire, 0), row(fire, 0).contains("已启动") && row(fire, 0).contains("处理人：张工"));
    }
}
