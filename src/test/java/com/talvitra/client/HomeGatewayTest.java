/*
 * Robolectric tests of the home tab, the gateway screen, the notices screen and some plain
 * screens, run against the server's reset seed data. Helpers launch screens and wait real time for
 * answers. row finds a list row by its text, scrolling like a user, and icon reads the resource an
 * ImageView's drawable came from. pull starts a refresh directly, and started reads the next
 * started intent's values. Several tests rebind a row holder with another position's data, to
 * check that binding resets everything a previous item set. Two tests change the server's tables
 * through reflection before the screen asks for them.
 */
package com.talvitra.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.ActivityHelp;
import com.talvitra.client.activitys.Activity_WangguanShouye;
import com.talvitra.client.activitys.Allnormal;
import com.talvitra.client.activitys.Divise_Notise;
import com.talvitra.client.activitys.IndexFenye;
import com.talvitra.client.activitys.MainActivity;
import com.talvitra.client.activitys.MiehuoXiangqing;
import com.talvitra.client.run.AppDriver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeGatewayTest extends AppTest {
    private static String texts(View v) {
        return AppDriver.texts(v);
    }

    private static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The list row that shows text, scrolling the list to it as a user would. */
    private static View row(RecyclerView list, String text) {
        // p runs to the item count inclusive. Each pass first checks the attached children, then
        // scrolls to p, so the final pass checks after the last scroll. For 13 items that makes up
        // to 14 checks and 13 scrolls.
        for (int p = 0; p <= list.getAdapter().getItemCount(); p++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
            if (p < list.getAdapter().getItemCount()) {
                list.scrollToPosition(p);
                // Even a zero wait runs the main looper once, so the scrolled rows get laid out
                // and bound.
                AppDriver.settle(0);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    private static int icon(View row, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, compared against
        // R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Pull to refresh: Robolectric draws no frames, so the spinner's animation end that calls the listener never comes. */
    private static void pull(View v) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(v, "mListener")).onRefresh();
        // Gives the refreshed answers time to arrive and rebind the list.
        AppDriver.settle(1500);
    }

    private static Activity home(int user) {
        // Changes only the logged-in id in the USER preferences, keeping the rest from AppTest;
        // the home data depends on this id.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE).edit().putInt("id", user).commit();
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.settle(1500);
        return main;
    }

    private static Activity gateway(int id) {
        // Extras are built from the id: id 2 gives code GW1002 and a name with 2 appended.
        Activity gw = AppDriver.launch(Activity_WangguanShouye.class, new Intent()
                .putExtra("gateway_id", id).putExtra("gateway_code", "GW100" + id).putExtra("Wg_name", "网关" + id));
        AppDriver.settle(1000);
        return gw;
    }

    private static RecyclerView groups(Activity gw) {
        return (RecyclerView) gw.findViewById(R.id.wgshouyexq_recycle);
    }

    private static Bundle started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The command screen gets its values in a bundle under "param", other screens get plain
        // extras, so the helper returns whichever is present.
        return next.hasExtra("param") ? next.getBundleExtra("param") : next.getExtras();
    }

    private static void assertPie(Activity main, float alarm, float fault, float normal, String centre) {
        PieChart pie = (PieChart) main.findViewById(R.id.piechart);
        List<PieEntry> v = pie.getData().getDataSet().getValues();
        // Entries are compared in the order alarm, fault, normal, with no tolerance.
        assertArrayEquals(new float[]{alarm, fault, normal}, new float[]{v.get(0).getValue(), v.get(1).getValue(), v.get(2).getValue()}, 0f);
        assertEquals(centre, pie.getCenterText().toString());
    }

    @Test
    public void homeTabShowsReportGatewaysLoadsMoreRefreshesAndOpensGateway() {
        Activity main = home(1);
        String header = texts(main);
        // The home header's counts from user 1's report, each checked with its unit and a line end
        // so that partial numbers do not match.
        assertTrue(header, header.contains("3条\n") && header.contains("2条\n") && header.contains("20个\n")
                && header.contains("12台\n") && header.contains("5个\n") && header.contains("4台\n"));
        assertPie(main, 2, 2, 8, "出现火情");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.sy_recycler);
        // One header, ten first-page gateways and one footer.
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount());
        // Scrolling to the footer asks for page 2. Its two gateways replace the footer: 1 + 10 + 2
        // = 13 items.
        list.scrollToPosition(11);
        AppDriver.settle(1500);
        assertEquals("page 2 appended, footer gone", 1 + 12, list.getAdapter().getItemCount());
        // Reaching the last row again must not load a third page.
        row(list, "档案室");
        AppDriver.settle(1500);
        assertEquals("no further page", 1 + 12, list.getAdapter().getItemCount());
        pull(main.findViewById(R.id.refreshLayout));
        assertEquals("refresh starts again at page 1", 1 + 10 + 1, list.getAdapter().getItemCount());
        // Opening a gateway passes its id, code and name to the gateway screen.
        row(list, "东区仓库").findViewById(R.id.detial_jump).performClick();
        Bundle extras = started(main, Activity_WangguanShouye.class);
        assertEquals(2, extras.getInt("gateway_id"));
        assertEquals("GW1002", extras.getString("gateway_code"));
        assertEquals("东区仓库", extras.getString("Wg_name"));
    }

    @Test
    public void pieShowsFaultOnlyAndAllNormalReports() {
        // User 4's report has only a fault and user 3's has nothing, and each gives a different
        // centre text.
        assertPie(home(4), 0, 1, 0, "当前状态\n故障");
        assertPie(home(3), 0, 0, 0, "当前状态\n100分");
    }

    @Test
    public void gatewayRowIconFollowsAlarmAndFaultCounts() {
        RecyclerView list = (RecyclerView) home(1).findViewById(R.id.sy_recycler);
        // One seeded gateway for each icon the row can show from its alarm and fault counts.
        assertEquals(R.mipmap.home_bonfire, icon(row(list, "总部大楼"), R.id.bunddle_fire));
        assertEquals(R.mipmap.home_warning, icon(row(list, "东区仓库"), R.id.bunddle_fire));
        assertEquals(R.mipmap.home_safe, icon(row(list, "西区厂房"), R.id.bunddle_fire));
        assertEquals(R.mipmap.home_fire, icon(row(list, "园区三号楼"), R.id.bunddle_fire));
        View bonfire = row(list, "总部大楼");
        assertEquals(Color.RED, ((TextView) bonfire.findViewById(R.id.text_weizhi)).getCurrentTextColor());
        // Binds the red row's holder with another gateway's data, so its text colour must be
        // reset, not left red.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(bonfire), list.getChildAdapterPosition(row(list, "东区仓库")));
        assertNotEquals("a recycled row", Color.RED, ((TextView) bonfire.findViewById(R.id.text_weizhi)).getCurrentTextColor());
    }

    /** The server's table of the given name, to change what a later answer holds. */
    private static JsonArray table(String name) throws Exception {
        // Reads the server's private "db" object, by field name, through reflection; arrays taken
        // from it are changed in place.
        return ReflectionHelpers.<JsonObject>getField(AppDriver.server(), "db").getAsJsonArray(name);
    }

    @Test
    public void groupRowsRebindCleanlyAndTheDialogOutlivesItsGroup() throws Exception {
        JsonObject empty = new JsonObject();
        empty.addProperty("id", 99);
        empty.addProperty("gateway_id", 1);
        empty.addProperty("name", "三楼会议室");
        // An extra group with no devices for gateway 1, added before the screen loads its groups.
        table("groups").add(empty);
        Activity gw = gateway(1);
        RecyclerView list = groups(gw);
        View hall = row(list, "一楼大厅"), room = row(list, "三楼会议室");
        // The device marker shows for a group with devices and is hidden for an empty one.
        assertEquals(View.VISIBLE, hall.findViewById(R.id.biaozhi).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.biaozhi).getVisibility());
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(hall), list.getChildAdapterPosition(room));
        // After rebinding with the empty group, the text up to the one-key button label must be
        // only the group name.
        assertEquals("no device names stay", "三楼会议室\n", texts(hall).substring(0, texts(hall).indexOf("一键灭火")));
        // Rebinding the empty group's holder back with a full group must show the icons and texts
        // again.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(room), list.getChildAdapterPosition(hall));
        for (int id : new int[]{R.id.biaozhi, R.id.image_wgshouye, R.id.ima6, R.id.ima7, R.id.text_6, R.id.text_7}) {
            assertEquals(View.VISIBLE, room.findViewById(id).getVisibility());
        }

        // Opens the group's device dialog before the group is deleted on the server.
        row(list, "二楼仓库").findViewById(R.id.view_gateway_button).performClick();
        AppDriver.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        JsonArray all = table("groups");
        // Iterates from the end because remove shifts later elements down.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("id").getAsInt() == 2) all.remove(i);
        }
        // Clears earlier toasts so the refresh must show none.
        ShadowToast.reset();
        pull(gw.findViewById(R.id.refreshLayout));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(texts(list).contains("二楼仓库"));
        // The open dialog keeps its devices after the list has dropped the group.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("声光报警器"));
    }

    @Test
    public void gatewayScreenShowsGroupsDevicesDialogAndCommands() {
        Activity gw = gateway(1);
        RecyclerView list = groups(gw);
        View hall = row(list, "一楼大厅");
        assertTrue(texts(gw).contains("网关1"));
        // The group's status icon and device icons in slot order; the camera's slot stays hidden.
        assertEquals(R.mipmap.home_fire, icon(hall, R.id.image_wgshouye));
        assertEquals(R.mipmap.home_gateway_putoutfire, icon(hall, R.id.ima1));
        assertEquals(R.mipmap.home_gateway_temper_pre, icon(hall, R.id.ima2));
        assertEquals(R.mipmap.home_gateway_smoke, icon(hall, R.id.ima3));
        assertEquals("the camera takes no slot", View.GONE, hall.findViewById(R.id.ima4).getVisibility());
        assertEquals(R.mipmap.home_gateway_battery, icon(hall, R.id.ima6));
        assertEquals(R.mipmap.home_gateway_link, icon(hall, R.id.ima7));

        RecyclerView.Adapter before = list.getAdapter();
        pull(gw.findViewById(R.id.refreshLayout));
        // Refresh installs a new adapter, so the row is looked up again after it.
        assertNotSame(before, list.getAdapter());
        hall = row(list, "一楼大厅");

        hall.findViewById(R.id.ome_gateway_button).performClick();
        Bundle p = started(gw, MiehuoXiangqing.class);
        // The group fire button passes its fire type, controller and camera codes and the group
        // id.
        assertEquals("group_fire", p.getString("fire_type"));
        assertEquals("CTRL1001", p.getString("ctrl_serial_code"));
        assertEquals("CAM_1001", p.getString("cam_serial_code"));
        assertEquals(1, p.getInt("group_id"));

        hall.findViewById(R.id.view_gateway_button).performClick();
        AppDriver.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView devices = (RecyclerView) dialog.findViewById(R.id.rv_evas);
        String shown = texts(dialog.getWindow().getDecorView());
        // The dialog lists the group's devices but not its camera.
        assertTrue(shown, shown.contains("一楼大厅") && shown.contains("温感探测器") && !shown.contains("大厅摄像头"));
        // A temperature detector row has no fire button.
        assertEquals(View.GONE, row(devices, "温感探测器").findViewById(R.id.btn_fire).getVisibility());
        row(devices, "灭火控制器").findViewById(R.id.btn_fire).performClick();
        p = started(gw, MiehuoXiangqing.class);
        assertEquals("single_fire", p.getString("fire_type"));
        assertEquals("CTRL1001", p.getString("ctrl_serial_code"));
        dialog.dismiss();

        row(list, "二楼仓库").findViewById(R.id.view_gateway_button).performClick();
        AppDriver.settle(300);
        devices = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_evas);
        View alarm = row(devices, "声光报警器");
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.btn_mute).getVisibility());
        // Keeps the alarm's position so the holder can be rebound to it after the check.
        int alarmAt = devices.getChildAdapterPosition(alarm);
        devices.getAdapter().onBindViewHolder(devices.getChildViewHolder(alarm), devices.getChildAdapterPosition(row(devices, "可燃气体探测器")));
        // After the gas detector's data, the alarm-only buttons are hidden again.
        assertEquals("a recycled row", View.GONE, alarm.findViewById(R.id.btn_mute).getVisibility());
        assertEquals(View.GONE, alarm.findViewById(R.id.btn_action).getVisibility());
        // Restores the alarm's data so its action button can be clicked.
        devices.getAdapter().onBindViewHolder(devices.getChildViewHolder(alarm), alarmAt);
        alarm.findViewById(R.id.btn_action).performClick();
        // Each device button passes its own command type.
        assertEquals("light_alarm_action", started(gw, MiehuoXiangqing.class).getString("send_type"));
        row(devices, "火灾探测器").findViewById(R.id.btn_reset).performClick();
        assertEquals("fire_detector_reset", started(gw, MiehuoXiangqing.class).getString("send_type"));
    }

    @Test
    public void gatewayScreenToastsWhatTheGatewayOrGroupLacks() {
        // Gateway 4 has no groups, which is reported as a toast.
        gateway(4);
        assertEquals("该网关没有分组", ShadowToast.getTextOfLatestToast());
        View store = row(groups(gateway(1)), "二楼仓库");
        // This group has no fire switch and no camera, and each button explains that in a toast.
        store.findViewById(R.id.ome_gateway_button).performClick();
        assertEquals("此分组未接入灭火开关", ShadowToast.getTextOfLatestToast());
        store.findViewById(R.id.shexinagt).performClick();
        assertEquals("此分组未接入摄像头", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupStatusIconOpensTheGroupsNotices() {
        Activity gw = gateway(1);
        // The group's status icon opens that group's notices.
        row(groups(gw), "一楼大厅").findViewById(R.id.image_wgshouye).performClick();
        Activity notices = AppDriver.follow(gw);
        assertTrue(notices instanceof Divise_Notise);
        AppDriver.settle(800);
        String shown = texts(notices);
        // A notice row shows the device, the problem and the time on separate lines.
        assertTrue(shown, shown.contains("一楼大厅") && shown.contains("温感探测器\n温度超限\n2024-06-12 08:00:00"));
        View r = row((RecyclerView) notices.findViewById(R.id.recycler_dicice), "温度超限");
        assertEquals(R.mipmap.home_gateway_temper_pre, icon(r, R.id.imag));
    }

    @Test
    public void emptyNoticeListShowsAllNormal() {
        // Group 5 has no notices, so the all-normal view replaces the list.
        Activity notices = AppDriver.launch(Divise_Notise.class, new Intent().putExtra("group_id", 5).putExtra("group_name", "一层"));
        AppDriver.settle(800);
        assertTrue(texts(notices).contains("设备全部正常"));
        // The list is not in the view tree at all, not merely hidden.
        assertNull(notices.findViewById(R.id.recycler_dicice));
    }

    @Test
    public void plainScreensOpenWithTitleAndGoBack() {
        Activity help = AppDriver.launch(ActivityHelp.class, new Intent());
        assertTrue(texts(help).contains("设备异常处理帮助"));
        ((com.talvitra.client.ui.TitleBar) help.findViewById(R.id.mToolbar)).getLeftLayout().performClick();
        assertTrue(help.isFinishing());
        Activity normal = AppDriver.launch(Allnormal.class, new Intent());
        assertTrue(texts(normal).contains("设备全部正常"));
        ((com.talvitra.client.ui.TitleBar) normal.findViewById(R.id.mToolbar)).getLeftLayout().performClick();
        assertTrue(normal.isFinishing());
        Activity page2 = AppDriver.launch(IndexFenye.class, new Intent());
        AppDriver.settle(800);
        RecyclerView list = (RecyclerView) page2.findViewById(R.id.fenyerecyclier);
        // The second page holds two gateways and no footer.
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, "档案室").findViewById(R.id.detial_jump).performClick();
        // The row's button passes gateway id 12 to the gateway screen.
        assertEquals(12, started(page2, Activity_WangguanShouye.class).getInt("gateway_id"));
        // Back closes the page screen.
        page2.onBackPressed();
        assertTrue(page2.isFinishing());
    }
}
