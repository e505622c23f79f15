/*
 * Boots MainNavigationActivity the way the launcher does, with native graphics, against a new
 * ZennonixStandInServer for each test class, and then reads the resulting window. The server must
 * start before any test builds the activity, because its URL is handed over through a system
 * property. Subclasses call startApp, which sets up the activity, keeps controller and activity
 * for later calls, and then settles. shownTexts and screenshot both read the decor view of that
 * activity, so they only work after startApp.
 */
package com.zoho.barcodemanager;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.ZennonixStandInServer;

/**
 * Starts the app as the launcher does (AppDelegate, then MainNavigationActivity) and reads its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    /** The SDK's server: a new stand-in on localhost for each test class, which the SDK's base URL setting points at. */
    public static ZennonixStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ZennonixStandInServer();
        // start() returns the URL, and it is set once before the class's first test, so every test
        // in the class talks to the same instance.
        System.setProperty("zennonix.base.url", server.start());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the class's last test; the next class's startServer reassigns the static
        // field.
        server.stop();
    }

    public ActivityController<MainNavigationActivity> controller;
    public MainNavigationActivity activity;

    public MainNavigationActivity startApp() {
        // setup() drives create, start, resume and visible, so the navigation graph and first
        // fragment exist before settle lets their async work finish.
        controller = Robolectric.buildActivity(MainNavigationActivity.class).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /** Lets the background work (Room, coroutines on IO) finish and the main thread run what it posted. */
    public void settle() {
        // Twenty rounds of idling with a 25 ms sleep give background threads about half a second
        // to post results; the last idle runs whatever the final sleep let them post.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns early rather than swallowing it.
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public View root() {
        return activity.getWindow().getDecorView();
    }

    /** The texts of the shown TextViews (buttons too), in layout order. */
    public List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(root(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view prunes its whole subtree, so children of an invisible layout never
        // appear, even when they are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Null or empty texts are skipped, so blank fields and icon-only buttons add nothing
            // to the list.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the window into a PNG file. */
    public File screenshot(File file) throws IOException {
        View view = root();
        // Needs a laid-out window, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The file must have a parent directory, which is created if it is missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // For PNG the quality value is ignored because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
