/*
 * Drives the work-order tab of MainActivity under Robolectric. The tests cover listing orders by
 * status in three child fragments, opening each kind of order, creating orders with text and
 * pictures, sending chat messages, and rating orders. openServiceTab must run first in every test,
 * because it sets main and tab, which page, open and openCreate all read. refresh calls each
 * page's SwipeRefreshLayout listener through reflection, and open clicks a row and follows what
 * main starts. The picture test writes PNG files to external storage and compares the bytes served
 * at the order's image URLs with them.
 */
package com.talvitra.client;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.CreateSheetActivity;
import com.talvitra.client.activitys.JingxingActivity;
import com.talvitra.client.activitys.MainActivity;
import com.talvitra.client.activitys.PingjiaActivity;
import com.talvitra.client.activitys.WanchengActivity;
import com.talvitra.client.fragments.ServiceFragment1;
import com.talvitra.client.fragments.service.CompleteFragment;
import com.talvitra.client.fragments.service.OnGoningFragment;
import com.talvitra.client.fragments.service.ToevaluateFragment;
import com.talvitra.client.run.AppDriver;
import com.talvitra.client.ui.TitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WorkOrderTest extends AppTest {
    /**
     * Set by openServiceTab. open and openCreate follow the activities started from it.
     */
    private MainActivity main;
    /**
     * The ServiceFragment1 found in main; page searches its child fragments.
     */
    private ServiceFragment1 tab;

    @Test
    public void serviceTabListsOrdersByStatusAndOpensThem() {
        openServiceTab();
        String ongoing = AppDriver.texts(page(OnGoningFragment.class));
        // The exact run of texts joined by newlines is asserted, so any change in row layout or
        // row order fails here.
        assertTrue(ongoing, ongoing.contains("二楼声光报警器不响\n2024-06-03 09:00:00\n一楼大厅烟感误报，请检修"));
        // Orders of the other two statuses must not appear on the ongoing page.
        assertFalse(ongoing, ongoing.contains("更换灭火控制器电池") || ongoing.contains("办公室烟感报警"));
        assertEquals(1, rows(page(ToevaluateFragment.class)).getAdapter().getItemCount());
        assertEquals(1, rows(page(CompleteFragment.class)).getAdapter().getItemCount());
        View ongoingPage = page(OnGoningFragment.class);
        refresh(ongoingPage);
        // Calling the listener a second time without settling checks the state between the list
        // being cleared and the reload. The settle that follows lets the rows come back before row
        // 1 is opened.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(ongoingPage.findViewById(R.id.refreshLayout), "mListener").onRefresh();
        assertEquals("a second pull empties the shown list at once", 0, rows(ongoingPage).getAdapter().getItemCount());
        AppDriver.settle(800);
        Activity detail = open(page(OnGoningFragment.class), 1);
        assertTrue(detail instanceof JingxingActivity);
        // Row 1 of the ongoing page must carry uid 1 in its data bundle.
        assertEquals(1, detail.getIntent().getBundleExtra("data").getInt("uid"));
        // To-evaluate rows open WanchengActivity and completed rows open PingjiaActivity; the
        // names are taken as they stand.
        assertTrue(open(page(ToevaluateFragment.class), 0) instanceof WanchengActivity);
        assertTrue(open(page(CompleteFragment.class), 0) instanceof PingjiaActivity);
        assertTrue(openCreate() instanceof CreateSheetActivity);
    }

    @Test
    public void createOrderWithTextAddsItToOngoing() throws Exception {
        openServiceTab();
        Activity create = submitOrder("消防栓漏水", 0);
        assertEquals("工单创建成功", ShadowToast.getTextOfLatestToast());
        // isFinishing is only checked after a further 2500, so the create screen may close some
        // time after its success toast.
        AppDriver.settle(2500);
        assertTrue(create.isFinishing());
        View ongoing = page(OnGoningFragment.class);
        refresh(ongoing);
        // startsWith requires the new order to be the first row of the ongoing list.
        assertTrue(AppDriver.texts(ongoing).startsWith("消防栓漏水\n"));
    }

    @Test
    public void picturesGoWithTheOrderAsOneUrlOrTwoJoinedByAComma() throws Exception {
        openServiceTab();
        File dir = new File(Environment.getExternalStorageDirectory(), "/ImageSelector/Pictures");
        dir.mkdirs();
        // The two 8×8 images differ only in the colour of pixel (0,0), which gives them different
        // bytes, so each served picture can be matched to one file.
        byte[][] files = {picture(new File(dir, "a.png"), 0xFFFF0000), picture(new File(dir, "b.png"), 0xFF0000FF)};
        View ongoing = page(OnGoningFragment.class);
        // Order n carries n pictures. After each submit, row 0 of the refreshed ongoing list is
        // expected to be the order just sent.
        for (int n = 1; n <= 2; n++) {
            submitOrder("带图工单" + n, n);
            refresh(ongoing);
            Activity detail = open(ongoing, 0);
            assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("工单描述：带图工单" + n));
            String first = model(detail.findViewById(R.id.imageView6)), second = model(detail.findViewById(R.id.imageView7));
            // The first image must serve the bytes of one of the two files. Which file it is is
            // not fixed, because anyMatch ignores the pick order.
            assertTrue(first, Arrays.asList(files).stream().anyMatch(f -> Arrays.equals(f, served(first))));
            // With one picture the second view has no tag, so model gives null. With two pictures
            // the URLs must differ and each must serve one of the files.
            if (n == 1) {
                assertNull(second);
            } else {
                assertNotEquals(first, second);
                assertTrue(second, Arrays.asList(files).stream().anyMatch(f -> Arrays.equals(f, served(second))));
            }
        }
    }

    @Test
    public void ongoingOrderShowsHeaderAndSendsMessages() {
        openServiceTab();
        Activity detail = open(page(OnGoningFragment.class), 0);
        String shown = AppDriver.texts(detail.getWindow().getDecorView());
        // The header must read the order id, the status 进行中 and the description line, in that
        // order.
        assertTrue(shown, shown.contains("ID:GD202406030002\n进行中\n工单描述：二楼声光报警器不响"));
        assertEquals(View.GONE, detail.findViewById(R.id.linear).getVisibility());
        EditText input = detail.findViewById(R.id.editText1);
        shadowOf(detail).setCurrentFocus(input); // the user taps into the field
        input.setText("请尽快处理");
        // After sending, the field must be empty and the message must appear in R.id.liuyan at
        // adapter position 1.
        detail.findViewById(R.id.edit_button).performClick();
        AppDriver.settle(800);
        assertEquals("", input.getText().toString());
        assertEquals("请尽快处理", rowText(detail.findViewById(R.id.recyclerview_jinxin), 1, R.id.liuyan));
    }

    @Test
    public void sentAndReceivedMessagesTakeTheirTwoRowLayouts() {
        openServiceTab();
        // Order 1's chat is expected to use one layout at position 1 (liuyan with profile_image)
        // and the other layout at position 2 (intrduce2 without liuyan).
        RecyclerView chat = open(page(OnGoningFragment.class), 1).findViewById(R.id.recyclerview_jinxin);
        assertEquals("烟感最近频繁误报", rowText(chat, 1, R.id.liuyan));
        assertNotNull(chat.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.profile_image));
        assertEquals("已安排维修人员上门", rowText(chat, 2, R.id.intrduce2));
        assertNull(chat.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.liuyan));
    }

    @Test
    public void orderToEvaluateSendsStarsAndCommentAndMovesToCompleted() {
        openServiceTab();
        Activity evaluate = open(page(ToevaluateFragment.class), 0);
        assertTrue(AppDriver.texts(evaluate.getWindow().getDecorView()).contains("ID:GD202405200003\n待评价"));
        ((SeekBar) evaluate.findViewById(R.id.item_evaluate_list_sbr_level)).setProgress(70);
        ((EditText) evaluate.findViewById(R.id.edit_text555)).setText("师傅很专业");
        // Progress 70 lies between the tested 61 and 81. The completed screen is later expected to
        // show star4 for it.
        evaluate.findViewById(R.id.edit_button3).performClick();
        AppDriver.settle(800);
        assertEquals("评价已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluate.isFinishing());
        refresh(page(ToevaluateFragment.class));
        // After refreshing, the rated order must have left the to-evaluate list, and row 0 of the
        // completed list must show its comment.
        assertEquals(0, rows(page(ToevaluateFragment.class)).getAdapter().getItemCount());
        refresh(page(CompleteFragment.class));
        Activity done = open(page(CompleteFragment.class), 0);
        // On the completed screen the stars are the ImageView's drawable; on the rating screen
        // they are the seek bar's background.
        assertEquals(R.mipmap.star4, stars(done.findViewById(R.id.item_evaluate_list_sbr_level), false));
        assertEquals("师傅很专业", ((TextView) done.findViewById(R.id.my_pingjia)).getText().toString());
    }

    @Test
    public void completedOrderShowsItsEvaluation() {
        openServiceTab();
        Activity done = open(page(CompleteFragment.class), 0);
        String shown = AppDriver.texts(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains("ID:GD202405010004\n已完成\n工单描述：摄像头画面模糊"));
        assertTrue(shown, shown.contains("处理及时，很满意") && shown.contains("已清洁镜头"));
        assertEquals(R.mipmap.star5, stars(done.findViewById(R.id.item_evaluate_list_sbr_level), false));
    }

    @Test
    public void seekBarBandsGiveOneToFiveStars() {
        openServiceTab();
        SeekBar bar = open(page(ToevaluateFragment.class), 0).findViewById(R.id.item_evaluate_list_sbr_level);
        // The first boundary is pinned from both sides: 20 gives one star and 21 gives two. The
        // other boundaries are checked only from above, with 41 giving three, 61 four and 81 five.
        int[] progress = {20, 21, 41, 61, 81};
        int[] stars = {R.mipmap.star1, R.mipmap.star2, R.mipmap.star3, R.mipmap.star4, R.mipmap.star5};
        for (int k = 0; k < 5; k++) {
            bar.setProgress(progress[k]);
            assertEquals("progress " + progress[k], stars[k], stars(bar, true));
        }
    }

    @Test
    public void emptyOrderTextAndEmptyCommentToastAndSendNothing() {
        openServiceTab();
        Activity create = openCreate();
        // Submitting with no text must toast 工单内容不能为空 and leave the create screen open.
        create.findViewById(R.id.buttonSheet).performClick();
        AppDriver.settle(500);
        assertEquals("工单内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        Activity evaluate = open(page(ToevaluateFragment.class), 0);
        // An empty comment must toast 评论不能为空 and leave the rating screen open.
        evaluate.findViewById(R.id.edit_button3).performClick();
        AppDriver.settle(500);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(evaluate.isFinishing());
        // Refreshing all three pages must show the starting counts unchanged: two ongoing, one to
        // evaluate and one completed. That means neither rejected submit reached the data.
        for (Class<?> type : new Class<?>[]{OnGoningFragment.class, ToevaluateFragment.class, CompleteFragment.class}) {
            refresh(page(type));
        }
        assertEquals(2, rows(page(OnGoningFragment.class)).getAdapter().getItemCount());
        assertEquals(1, rows(page(ToevaluateFragment.class)).getAdapter().getItemCount());
        assertEquals(1, rows(page(CompleteFragment.class)).getAdapter().getItemCount());
    }

    /**
     * Launches MainActivity with a null intent and selects tab index 2. The loop keeps the last
     * ServiceFragment1 among main's fragments.
     */
    private void openServiceTab() {
        main = AppDriver.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        AppDriver.settle(800);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment1) {
                tab = (ServiceFragment1) f;
            }
        }
    }

    /**
     * Returns the view of the first child fragment of tab with the given type. It throws an
     * AssertionError naming the type when none matches.
     */
    private View page(Class<?> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type);
    }

    private static RecyclerView rows(View page) {
        return page.findViewById(R.id.id_recyclerview);
    }

    /**
     * Reads the layout's private mListener field by reflection and calls it as a pull-down gesture
     * would, without the gesture. It then settles 800 so the reload can land.
     */
    private void refresh(View page) {
        SwipeRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        AppDriver.settle(800);
    }

    private Activity open(View page, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen can be opened.
        rows(page).findViewHolderForAdapterPosition(row).itemView.performClick();
        return AppDriver.follow(main);
    }

    private Activity openCreate() {
        ((TitleBar) tab.getView().findViewById(R.id.titleBar)).getRightLayout().performClick();
        return AppDriver.follow(main);
    }

    /** Opens 创建工单, picks the given number of pictures in the picker, types the text and submits. */
    private Activity submitOrder(String text, int pictures) {
        Activity create = openCreate();
        if (pictures > 0) {
            // Write access is granted in the shadow application before tupian1 is clicked, which
            // is where the picker is expected to open.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            create.findViewById(R.id.tupian1).performClick();
            AppDriver.settle(300);
            Activity picker = AppDriver.follow(create);
            View root = picker.getWindow().getDecorView();
            for (int k = 0; k < pictures; k++) {
                // Each click selects grid item k by position and id without passing a view. The
                // grid is the first GridView found in the picker window.
                find(root, GridView.class, null).performItemClick(null, k, k);
            }
            // The confirm label includes the count, as in 完成(1/2) or 完成(2/2). Finding it therefore
            // also checks that the picker counted every pick.
            find(root, TextView.class, "完成(" + pictures + "/2)").performClick();
            // Robolectric does not pass a result back on its own. receiveResult hands the picker's
            // result code and intent to create, matching the request by the picker's starting
            // intent.
            shadowOf(create).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        ((EditText) create.findViewById(R.id.edit_textsheet)).setText(text);
        create.findViewById(R.id.buttonSheet).performClick();
        // Settling 1000 after the submit gives the order time to be sent before callers check
        // toasts, the list or the create screen's finishing.
        AppDriver.settle(1000);
        return create;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // The search is depth first and checks a view before its children. A non-null text must
        // equal the view's whole text, and the cast means text may only be given for TextView
        // types.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Throws a NullPointerException if the position is not laid out or the row lacks the id.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int stars(View view, boolean background) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the star
        // image shown can be compared with the R.mipmap constants.
        return shadowOf(background ? view.getBackground() : ((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The address that Glide was asked to load into the view, if any. */
    private static String model(View view) {
        // Reads the private model field of the view's tag object by reflection. A view with no tag
        // gives null.
        return view.getTag() == null ? null : (String) ReflectionHelpers.getField(view.getTag(), "model");
    }

    private static byte[] picture(File file, int rgb) throws Exception {
        // An 8×8 ARGB image with only pixel (0,0) set is written as PNG. The bytes returned are
        // the file as written, ready to compare with what the URL serves.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, rgb);
        ImageIO.write(image, "png", file);
        return Files.readAllBytes(file.toPath());
    }

    private static byte[] served(String url) {
        // The fetch uses java.net directly, so the URL must be reachable from the test JVM. Any
        // failure becomes an AssertionError naming the URL.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (Exception e) {
            throw new AssertionError(url, e);
        }
    }
}
