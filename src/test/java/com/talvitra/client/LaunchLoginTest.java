/*
 * Drives the app end to end under Robolectric: the splash and login screens, password reset by SMS
 * code, the main screen's tabs and back key, push broadcasts and the video-service login, all
 * against the test server reached through AppDriver. Each test launches a screen, acts on its
 * views, lets queued work run with settle, and uses follow to get the screen that was started.
 * Results are checked in toasts, SharedPreferences, IniUtils and static fields. Config.password
 * and System.out are put back in finally blocks, while sAlias and TempData's login data are
 * cleared before use.
 */
package com.talvitra.client;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.Activity_Uppassword;
import com.talvitra.client.activitys.LoginActivity;
import com.talvitra.client.activitys.MainActivity;
import com.talvitra.client.activitys.SplashActivity;
import com.talvitra.client.sdk6x.data.Config;
import com.talvitra.client.sdk6x.data.TempData;
import com.talvitra.client.utils.IniUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

import static com.talvitra.client.run.AppDriver.follow;
import static com.talvitra.client.run.AppDriver.launch;
import static com.talvitra.client.run.AppDriver.server;
import static com.talvitra.client.run.AppDriver.settle;
import static com.talvitra.client.run.AppDriver.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LaunchLoginTest extends AppTest {
    /**
     * The Robolectric application; the first test checks that ClientApplication.getIns() returns
     * this same object, and other tests read its preferences and package manager through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills both fields of a fresh login screen, taps login and gives the request 800 ms to
     * answer. The login screen itself is returned, not the next one, so callers can check its
     * toast or pass it to follow.
     */
    private static Activity logIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.usernameEdt, phone);
        type(login, R.id.usernamepasswordEdt, password);
        login.findViewById(R.id.login_btn).performClick();
        settle(800);
        return login;
    }

    @Test
    public void launchSetsUpAndOpensLogin() {
        assertSame(app, ClientApplication.getIns());
        assertTrue(ImageLoader.getInstance().isInited());
        SplashActivity splash = launch(SplashActivity.class, null);
        // Moves the paused main looper 1.5 s ahead; by then the splash must have finished and
        // started the login screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        Activity login = follow(splash);
        assertTrue(login instanceof LoginActivity);
        // The login layout is recognised by the forgotten-password link text among all texts of
        // the decor view.
        assertTrue(texts(login.getWindow().getDecorView()).contains("忘记密码"));
    }

    @Test
    public void logInStoresUserAndOpensMain() {
        // The USER preferences hold the server's reply for user id 2, so pasd1 differs from the
        // typed password, while IniUtils keeps the phone and password exactly as typed.
        Activity login = logIn("13800000002", "654321");
        SharedPreferences user = app.getSharedPreferences("USER", Context.MODE_PRIVATE);
        assertEquals(2, user.getInt("id", 0));
        assertEquals("李工", user.getString("name", ""));
        assertEquals("13800000002", user.getString("zhanghu", ""));
        assertEquals("888888", user.getString("pasd1", ""));
        assertEquals("13800000002", IniUtils.getString("username", ""));
        assertEquals("654321", IniUtils.getString("password", ""));
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        // The link starts Activity_Uppassword; settle(100) lets the start go through before follow
        // reads it.
        login.findViewById(R.id.forgetpassword).performClick();
        settle(100);
        Activity reset = follow(login);
        assertTrue(reset instanceof Activity_Uppassword);
        type(reset, R.id.inputphone, "13800000002");
        // With 2.5 s between opening the screen and asking for a code, a countdown started any
        // earlier than the click would show fewer than 59 seconds at the check below.
        Thread.sleep(2500); // the user takes a while to type
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Tee copies everything printed to both the real console and seen, so the code printed
        // during the click can be read back; autoflush and UTF-8 keep the captured text complete
        // and decodable.
        System.setOut(new PrintStream(new Tee(out, seen), true, "UTF-8"));
        try {
            reset.findViewById(R.id.getcapcha).performClick();
            settle(800);
        } finally {
            // Put back even if the click throws, so later tests do not keep writing into the
            // capture.
            System.setOut(out);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("验证码已发送"));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.getcapcha_text).getVisibility());
        TextView countdown = reset.findViewById(R.id.getcapcha_text);
        // Polls up to 30 times at 50 ms, about 1.5 s, for the countdown's first text.
        for (int i = 0; i < 30 && countdown.getText().length() == 0; i++) settle(50);
        assertEquals("the countdown starts at the request", "59秒后重试", countdown.getText().toString());
        // Group 1 takes the digits printed after the phone number and a colon; find fails the test
        // if none were printed while the click settled.
        Matcher m = Pattern.compile("13800000002: (\\d+)").matcher(seen.toString("UTF-8"));
        assertTrue(m.find());
        type(reset, R.id.incapcha, m.group(1));
        type(reset, R.id.newpassword, "abc999");
        // The repeat differs in its last character, so the first submit must be refused with the
        // mismatch toast and the screen must stay open.
        type(reset, R.id.newpassword_again, "abc990");
        reset.findViewById(R.id.login_agin).performClick();
        settle(800);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        type(reset, R.id.newpassword_again, "abc999");
        reset.findViewById(R.id.login_agin).performClick();
        settle(800);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertTrue(follow(logIn("13800000002", "abc999")) instanceof MainActivity);
    }

    @Test
    public void mainScreenTabsVideoLoginPushAliasAndBack() {
        // Clearing the alias field and the stored login data first means the checks below pass
        // only if opening MainActivity itself fills the login data with a session id and sets the
        // alias to the account's phone.
        ReflectionHelpers.setStaticField(JPushInterface.class, "sAlias", null);
        TempData.getInstance().setLoginData(null);
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        settle(500);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout);
        String[] titles = {"首页", "消息", "服务", "设置"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], ((TextView) tab.findViewById(R.id.tv_tab)).getText().toString());
            assertNotNull(((ImageView) tab.findViewById(R.id.img_tab)).getDrawable());
        }
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2); // a swipe
        // The tab strip must follow the pager, so selecting page 2 in code also selects tab 2.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertNotNull(TempData.getInstance().getLoginData().getSessionID());
        assertEquals("13800000001", ReflectionHelpers.getStaticField(JPushInterface.class, "sAlias"));
        // the device's home screen
        ComponentName home = new ComponentName("com.example.home", "com.example.home.Home");
        // A fake activity with a MAIN, HOME and DEFAULT filter gives the back key's intent a
        // component to resolve to, which is then compared; the back key must not finish
        // MainActivity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(home, next.getComponent());
        assertFalse(main.isFinishing());
    }

    @Test
    public void pushReloadsListsAndNotificationOpensMessages() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        settle(800);
        // before holds all screen texts after the first load, with three fire notices and the
        // first one unhandled.
        String before = texts(main.getWindow().getDecorView());
        assertTrue(before.contains("当前消防消息\n3条") && before.contains("未处理\n温感探测器: 温度超限"));
        // another client ignores fire notice 12 on the server
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "deal_notice.cgi").openConnection();
        // The update goes straight to the test server, bypassing the app, so the screen must not
        // change until the push broadcast below.
        c.setDoOutput(true);
        c.getOutputStream().write("{\"user_id\":1,\"id\":12,\"status\":2}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        assertEquals(before, texts(main.getWindow().getDecorView()));
        // A message-received broadcast aimed at this package must make the lists reload, showing
        // one fire notice fewer and the ignored state.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName()));
        settle(800);
        String after = texts(main.getWindow().getDecorView());
        assertTrue(after.contains("当前消防消息\n2条") && after.contains("忽略处理\n温感探测器: 温度超限"));
        // Opening the notification must start MainActivity, and launching that intent must open on
        // page 1, the message tab.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()));
        settle(100);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity msgs = launch(MainActivity.class, opened);
        assertEquals(1, ((ViewPager) msgs.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void wrongPasswordShowsServerTextAndStays() {
        // The toast is expected to be the server's error text, and since nothing was started
        // getNextStartedActivity returns null.
        Activity login = logIn("13800000001", "bad");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void storedCredentialsLogInByThemselves() {
        // The file is created and both values stored before the login screen is launched, so it
        // finds them on creation and logs in with no taps.
        IniUtils.createFile(app, app.getPackageName());
        IniUtils.putString("username", "13800000002");
        IniUtils.putString("password", "654321");
        LoginActivity login = launch(LoginActivity.class, null);
        settle(800);
        assertTrue(follow(login) instanceof MainActivity);
        assertEquals(2, app.getSharedPreferences("USER", Context.MODE_PRIVATE).getInt("id", 0));
    }

    @Test
    public void emptyPhoneOnResetSendsNothing() {
        // Tapping the code button with the phone field empty must only toast: the button stays
        // visible and the countdown text never appears.
        Activity reset = launch(Activity_Uppassword.class, null);
        reset.findViewById(R.id.getcapcha).performClick();
        settle(500);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reset.findViewById(R.id.getcapcha).getVisibility());
        assertNotEquals(View.VISIBLE, reset.findViewById(R.id.getcapcha_text).getVisibility());
    }

    @Test
    public void videoLoginFailureToasts() {
        // Config.password is static and shared by all tests, so it is emptied to make the
        // video-service login fail and put back in finally even when the assertion fails.
        String password = Config.password;
        Config.password = "";
        try {
            launch(MainActivity.class, null);
            settle(500);
            assertEquals("摄像头服务登录失败", ShadowToast.getTextOfLatestToast());
        } finally {
            Config.password = password;
        }
    }

    /**
     * Writes each byte to a and then b; only the single-byte write is overridden, so bulk writes
     * reach both streams byte by byte through OutputStream's default methods.
     */
    private static final class Tee extends OutputStream {
        private final OutputStream a, b;

        Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int x) throws java.io.IOException {
            a.write(x);
            b.write(x);
        }
    }
}
