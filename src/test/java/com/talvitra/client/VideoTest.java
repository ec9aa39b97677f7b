/*
 * Drives the app's camera paths under Robolectric and expects each to end in LiveActivity showing
 * a group title and its camera number. One path runs from a gateway row's button, one through the
 * device command screen, and one from the Login_SheXiangTou service through the camera list. The
 * @Before step clears TempData's login data, so no test inherits another's video login.
 * gatewayScreen chooses whether MainActivity runs before the gateway screen opens. inRow picks the
 * button to press by its row's text rather than its position. A group with no camera is expected
 * to toast and open nothing.
 */
package com.talvitra.client;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.Activity_WangguanShouye;
import com.talvitra.client.activitys.MainActivity;
import com.talvitra.client.activitys.Servise.Login_SheXiangTou;
import com.talvitra.client.run.AppDriver;
import com.talvitra.client.sdk6x.data.TempData;
import com.talvitra.client.sdk6x.live.LiveActivity;
import com.talvitra.client.sdk6x.resource.ResourceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTest {
    @Before
    public void noVideoLoginYet() {
        // Clearing the shared singleton before each test keeps a video login made in one test from
        // carrying into the next.
        TempData.getInstance().setLoginData(null); // as in a new process
    }

    /** The row of a RecyclerView under root that shows text, and its view with the given id. */
    static View inRow(View root, String text, int id) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only a direct child of a RecyclerView counts as a row, and the whole row's text
                // is checked. A label and an id can therefore only be paired within one row. The
                // result is null when no row matches.
                if (root instanceof RecyclerView && AppDriver.texts(child).contains(text) && child.findViewById(id) != null) {
                    return child.findViewById(id);
                }
                // The search recurses into every child, including rows that did not match, so
                // RecyclerViews nested deeper in the tree are searched too.
                View found = inRow(child, text, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The gateway screen of 总部大楼, opened as 首页 opens it; with the app started first, its video login runs. */
    private Activity gatewayScreen(boolean appStarted) {
        if (appStarted) {
            AppDriver.launch(MainActivity.class, new Intent());
        }
        // The tests expect this gateway's 一楼大厅 group to lead to camera 1001 and its 二楼仓库 group to
        // have no camera.
        Intent intent = new Intent().putExtra("gateway_id", 1).putExtra("gateway_code", "GW1001").putExtra("Wg_name", "总部大楼");
        Activity gateway = AppDriver.launch(Activity_WangguanShouye.class, intent);
        // Callers search the group rows right after this returns, so the wait has to cover the
        // list being shown.
        AppDriver.settle(800);
        return gateway;
    }

    /**
     * Checks both the screen type and its texts, which must include the title and a line of the
     * form 正在播放: Camera 1001. A live screen opened for another camera therefore fails.
     */
    private static void assertLive(Activity live, String title, String camera) {
        assertTrue(live instanceof LiveActivity);
        String shown = AppDriver.texts(live.getWindow().getDecorView());
        assertTrue(shown, shown.contains(title) && shown.contains("正在播放: Camera " + camera));
    }

    @Test
    public void gatewayCameraButtonShowsTheGroupsCamera() {
        Activity gateway = gatewayScreen(true);
        inRow(gateway.getWindow().getDecorView(), "一楼大厅", R.id.shexinagt).performClick();
        Activity live = AppDriver.follow(gateway);
        // The camera id is checked in the started intent as well as on screen, so the screen text
        // alone cannot pass the test.
        assertEquals("1001", live.getIntent().getStringExtra("camera_id"));
        assertLive(live, "一楼大厅", "1001");
    }

    @Test
    public void deviceCommandWatchVideoShowsTheGroupsCamera() {
        Activity gateway = gatewayScreen(true);
        // This takes two hops: the row's ome_gateway_button opens a command screen, and its
        // chakanshipin view opens the live view. The same group and camera are expected as from
        // the direct button.
        inRow(gateway.getWindow().getDecorView(), "一楼大厅", R.id.ome_gateway_button).performClick();
        Activity command = AppDriver.follow(gateway);
        command.findViewById(R.id.chakanshipin).performClick();
        assertLive(AppDriver.follow(command), "一楼大厅", "1001");
    }

    @Test
    public void serviceLogsInThenCameraListOpensLiveView() {
        // Only create() is run on the service. Its login finishes on another thread, so the loop
        // below polls up to 50 times, settling 20 each time, for the activity the login starts. If
        // none starts, next stays null and is handed to launch.
        Robolectric.buildService(Login_SheXiangTou.class).create();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) { // the login runs on its own thread
            AppDriver.settle(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Reusing the started intent gives the list screen the same extras the service passed.
        Activity list = AppDriver.launch(ResourceListActivity.class, next);
        ListView cameras = (ListView) list.findViewById(R.id.camera_list);
        AppDriver.settle(200);
        // Three cameras are expected. Clicking position 1, the second row, must open Camera 2, so
        // the list rows map to cameras in order.
        assertEquals(3, cameras.getCount());
        cameras.performItemClick(cameras.getChildAt(1), 1, 1);
        Activity live = AppDriver.follow(list);
        assertLive(live, "Camera 2", "2");
    }

    @Test
    public void groupWithoutCameraToastsAndOpensNothing() {
        // The app is not started first here. The toast 此分组未接入摄像头 is expected, and follow must
        // return null because no screen was started.
        Activity gateway = gatewayScreen(false);
        inRow(gateway.getWindow().getDecorView(), "二楼仓库", R.id.shexinagt).performClick();
        assertEquals("此分组未接入摄像头", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.follow(gateway));
    }
}
