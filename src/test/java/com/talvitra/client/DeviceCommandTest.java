/*
 * Robolectric tests of the command screen opened from the gateway screen, against the reset server
 * and the user that AppTest logs in. Each test launches the gateway screen and opens the command
 * screen through a group button or a device row in the group's dialog. It then types a password
 * and sends, and checks toasts, bus messages, the countdown and what follows. send swaps the
 * computation scheduler for a virtual clock, and tick advances that clock, so tick only works
 * after send. realClock restores the default scheduler after every test.
 */
package com.talvitra.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.Activity_WangguanShouye;
import com.talvitra.client.activitys.MiehuoXiangqing;
import com.talvitra.client.activitys.Tongzhiquanyuan;
import com.talvitra.client.rx.RxBus;
import com.talvitra.client.run.AppDriver;
import com.talvitra.client.ui.SecurityCodeView;
import com.talvitra.client.ui.TitleBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DeviceCommandTest extends AppTest {
    /** The countdown is Observable.interval on the computation scheduler (real time): the tests run it on a virtual clock. */
    private TestScheduler clock;

    @After
    public void realClock() {
        // A null hook restores the default computation scheduler so that the previous test's
        // virtual clock does not leak into the next test.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    private Activity gateway(int id, String code) {
        Intent intent = new Intent().putExtra("gateway_id", id).putExtra("gateway_code", code).putExtra("Wg_name", "网关");
        Activity gateway = AppDriver.launch(Activity_WangguanShouye.class, intent);
        // Waits 800 ms so the gateway's group list can arrive before rows are searched.
        AppDriver.settle(800);
        return gateway;
    }

    /** Opens the command screen from a button in the gateway screen's row of the group. */
    private Activity command(Activity gateway, String group, int button) {
        VideoTest.inRow(gateway.getWindow().getDecorView(), group, button).performClick();
        Activity command = AppDriver.follow(gateway);
        // Fails at once if the button started anything other than the command screen.
        assertTrue(command instanceof MiehuoXiangqing);
        return command;
    }

    /** Opens the group's device dialog and taps the button of the device's row. */
    private Activity fromDialog(Activity gateway, String group, String device, int button) {
        VideoTest.inRow(gateway.getWindow().getDecorView(), group, R.id.view_gateway_button).performClick();
        // Lets the dialog appear before the latest dialog is taken from the shadow.
        AppDriver.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        VideoTest.inRow(dialog.getWindow().getDecorView(), device, button).performClick();
        Activity command = AppDriver.follow(gateway);
        assertTrue(command instanceof MiehuoXiangqing);
        return command;
    }

    private void send(Activity command, String password) {
        // A fresh clock on each call: the hook returns it for every computation-scheduler request,
        // so the countdown started by the click moves only when tick advances it. The hook must be
        // set before the click.
        clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            public Scheduler call(Scheduler s) { return clock; }
        });
        ((SecurityCodeView) command.findViewById(R.id.codeView)).getEditText().setText(password);
        command.findViewById(R.id.device_action).performClick();
        // Gives the server's answer to the send time to arrive and its toast time to show.
        AppDriver.settle(500);
    }

    private void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // One virtual second per step, each followed by a short real wait so that main-looper
            // updates run. For example, tick(3) advances 3 s and waits about 480 ms in all.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            AppDriver.settle(60);
        }
        AppDriver.settle(300);
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void groupFireIsConfirmedByTheGatewayAndCloses() {
        final List<Object> posted = new ArrayList<>();
        RxBus.getDefault().toObservable(Message.class).subscribe(new Action1<Message>() {
            // Keeps only the payloads of messages with what 1234, which the group command is
            // expected to post with the controller code.
            public void call(Message m) { if (m.what == 1234) posted.add(m.obj); }
        });
        Activity command = command(gateway(1, "GW1001"), "一楼大厅", R.id.ome_gateway_button);
        assertTrue(AppDriver.texts(command.getWindow().getDecorView()).contains("一楼大厅"));
        assertEquals("启动灭火装置", shown(command, R.id.device_action));
        send(command, "123456");
        assertEquals("灭火成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[CTRL1001]", posted.toString());
        assertFalse(command.findViewById(R.id.device_action).isEnabled());
        tick(1);
        // The countdown text after n virtual seconds is the label plus 31 minus n: after 1 tick it
        // shows 30.
        assertEquals("灭火装置启动中30", shown(command, R.id.time_tv));
        assertFalse(command.isFinishing());
        // Real time for the server's delayed confirmation; the virtual ticks afterwards let the
        // screen act on it.
        AppDriver.settle(2000); // the gateway's confirm delay
        tick(3);
        assertEquals("灭火装置已启动", ShadowToast.getTextOfLatestToast());
        assertTrue(command.isFinishing());
    }

    @Test
    public void emptyOrWrongPasswordToastsAndSendsNothing() {
        Activity command = command(gateway(1, "GW1001"), "一楼大厅", R.id.ome_gateway_button);
        // The empty and wrong passwords each install a new clock; neither send may disable the
        // button or show the countdown.
        send(command, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        send(command, "654321");
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        assertTrue(command.findViewById(R.id.device_action).isEnabled());
        assertEquals(View.GONE, command.findViewById(R.id.time_tv).getVisibility());
    }

    @Test
    public void eachDeviceButtonSendsItsCommand() {
        Activity gateway = gateway(1, "GW1001");
        // Columns: group, device, button id as text, the expected action label, the expected
        // latest toast, and the countdown text after one second.
        String[][] cases = {
                {"一楼大厅", "灭火控制器", "" + R.id.btn_fire, "启动灭火装置", "", "灭火装置启动中30"},
                {"二楼仓库", "火灾探测器", "" + R.id.btn_reset, "重置火焰探测器", "火焰探测器重置成功", "火焰探测器重置中30"},
                {"二楼仓库", "声光报警器", "" + R.id.btn_action, "启动声光报警器", "声光报警器启动成功", "声光报警器启动中30"},
                {"二楼仓库", "声光报警器", "" + R.id.btn_mute, "复位声光报警器", "声光报警器重置成功", "声光报警器重置中30"}};
        for (String[] c : cases) {
            Activity command = fromDialog(gateway, c[0], c[1], Integer.parseInt(c[2]));
            assertEquals(c[3], shown(command, R.id.device_action));
            // The title bar's right part must be shown only for the case whose expected toast is
            // empty, the fire row.
            assertEquals(c[3], c[4].isEmpty(), ((TitleBar) command.findViewById(R.id.mToolbar)).getRightLayout().isShown());
            send(command, "123456");
            assertEquals(c[3], c[4], ShadowToast.getTextOfLatestToast());
            tick(1);
            assertEquals(c[5], shown(command, R.id.time_tv));
            // Closes the device dialog before the next case opens a new one from the same gateway
            // screen.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void unconfirmedCommandTimesOutAfter30s() {
        // The third gateway, which the test expects never to confirm the command.
        Activity command = command(gateway(3, "GW1003"), "生产车间", R.id.ome_gateway_button);
        send(command, "123456");
        assertEquals("灭火成功", ShadowToast.getTextOfLatestToast());
        tick(29);
        // After 29 virtual seconds: 31 minus 29 gives 2.
        assertEquals("灭火装置启动中2", shown(command, R.id.time_tv));
        tick(1);
        // At 30 s the timeout text replaces the count, the button is usable again and the screen
        // stays open.
        assertEquals("灭火操作超时", shown(command, R.id.time_tv));
        assertTrue(command.findViewById(R.id.device_action).isEnabled());
        assertFalse(command.isFinishing());
    }

    @Test
    public void failedCommandLeadsToNotifyEveryone() throws Exception {
        Activity command = command(gateway(1, "GW1001"), "一楼大厅", R.id.ome_gateway_button);
        synchronized (AppDriver.server()) { // the server hangs: the app's read times out after 10 s
            send(command, "123456");
            // Polls up to 30 times at about 500 ms, roughly 15 s, until a dialog shows. This
            // outlasts the 10 s read timeout; the lock is released after the block.
            for (int i = 0; i < 30 && ShadowDialog.getLatestDialog() == null; i++) AppDriver.settle(500);
        }
        assertEquals("网络中断，请检查您的网络状态", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("启动灭火装置已经失效", ((TextView) dialog.findViewById(R.id.dialog_textView)).getText().toString());
        assertTrue("the user can try again", command.findViewById(R.id.device_action).isEnabled());
        // The dialog's notify button must lead to the notify-everyone screen.
        dialog.findViewById(R.id.dialog_tzqy).performClick();
        assertTrue(AppDriver.follow(command) instanceof Tongzhiquanyuan);
    }

    @Test
    public void notifyEveryoneCallsTheContactsAndOnePickedFromThePhoneBook() {
        Activity command = command(gateway(1, "GW1001"), "一楼大厅", R.id.ome_gateway_button);
        ((TitleBar) command.findViewById(R.id.mToolbar)).getRightLayout().performClick();
        Activity notify = AppDriver.follow(command);
        assertTrue(notify instanceof Tongzhiquanyuan);
        String rows = AppDriver.texts(notify.getWindow().getDecorView());
        // Seeded contacts of the group are listed, and a contact outside it is not.
        assertTrue(rows, rows.contains("王经理\n13900000001") && rows.contains("钱主任\n13900000003") && !rows.contains("孙师傅"));
        notify.findViewById(R.id.jiahao).performClick();
        Intent pick = shadowOf(notify).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://com.android.contacts/data/9");
        // A fake cursor for the picked URI: moveToFirst succeeds and getString returns by column
        // index, 0 the name and 1 the number.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(picked, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public String getString(int i) { return new String[]{"周队长", "13900000009", "zhou"}[i]; }
            public void close() { }
        });
        // Delivers the pick result as the phone book would, with the URI that the fake cursor
        // answers.
        shadowOf(notify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        AppDriver.settle(200);
        assertTrue(AppDriver.texts(notify.getWindow().getDecorView()).contains("周队长\n13900000009"));
        notify.findViewById(R.id.lijifasong).performClick();
        AppDriver.settle(1000);
        // Expects every recipient to be counted as notified, the picked one included.
        assertEquals("已通知4/4人", ShadowToast.getTextOfLatestToast());
    }
}
