package com.talvitra.client.run;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app under Robolectric as a user would: used by the start command and the tests. */
public final class AppDriver {
    private static BackendServer server;

    private AppDriver() {
    }

    /** The replacement server (started once, on a free port), with the app's host settings pointed at it. */
    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start(0, new File("stubs/server/seed.json"));
            System.setProperty("app.host", server.baseUrl());
            System.setProperty("app.image", server.baseUrl() + "photos/avatar.png");
        }
        return server;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle(200);
        return controller.get();
    }

    /** Runs the main looper for about the given time, letting network answers arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Opens the activity that {@code from} started last, if any, as Android would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows started activities until none starts within the given time. */
    public static Activity followAll(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle(100);
            Activity next = follow(activity);
            if (next != null) {
                activity = next;
                end = System.currentTimeMillis() + millis;
            }
        }
        return activity;
    }

    /** The texts (and the hints of empty fields) that the view tree shows, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void png(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
