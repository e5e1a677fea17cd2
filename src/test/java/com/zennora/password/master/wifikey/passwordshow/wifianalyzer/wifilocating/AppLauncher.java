/*
 * Drives the app from its launcher entry point under Robolectric and reports the screen it ends
 * on. run seeds the keyboard and Wi-Fi state the app reads at start, then start builds the launch
 * activity. follow keeps replacing the shared controller with each activity that gets started, so
 * controller always holds the screen in front. Each tap is resolved against that screen's view
 * tree by find, and the final screen's texts are gathered by collect and drawn by screenshot,
 * which KeyboardLauncher also reuses.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in Robolectric the way the launcher does (README: "Run the app"), follows every
 * activity it starts, taps the visible texts given in -Dtaps (comma separated), and prints the
 * screen it reaches with a screenshot in target/screens. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * The activity now in front; start replaces it each time a new activity is opened, and find,
     * collect and the final report always read it.
     */
    private ActivityController<? extends Activity> controller;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device always has a current keyboard; before this app's is selected, the system's.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                KeyboardSetupTest.SYSTEM_KEYBOARD);
        // A device's Wi-Fi always has DHCP details, all zero while not joined.
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        // The intent Android builds for the launcher icon, so the first activity is whichever the
        // manifest marks as the launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        start(launch);
        // With no -Dtaps the loop gets an empty array, so the launch screen itself is reported.
        // Each entry is trimmed, so "About, Back" looks for "About" and then "Back".
        String taps = System.getProperty("taps", "");
        for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
            // Searches the whole window, decor included, and takes the first visible match in
            // depth-first order, so when texts repeat the earliest one in the tree wins.
            View view = find(controller.get().getWindow().getDecorView().getRootView(), text.trim());
            if (view == null) {
                throw new AssertionError("No \"" + text.trim() + "\" on " + controller.get().getClass().getSimpleName());
            }
            view.performClick();
            // A tap may open another screen only after the looper runs, so follow must come before
            // the next lookup or that lookup would hit the old screen.
            follow();
        }
        Activity shown = controller.get();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(shown.getWindow().getDecorView(), texts);
        System.out.println("Texts: " + texts);
        System.out.println("Screenshot: " + screenshot(shown.getWindow().getDecorView(), shown.getClass().getSimpleName()));
    }

    private void start(Intent intent) throws ClassNotFoundException {
        // The class named in the intent's component is loaded by reflection. asSubclass throws at
        // once if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup moves the new activity through create, start, resume and a visible layout, so it
        // can be drawn and tapped right away.
        controller = Robolectric.buildActivity(type, intent).setup();
        follow();
    }

    /** Runs the main looper, then opens each activity that was started, as Android would. */
    private void follow() throws ClassNotFoundException {
        // A cap of 20 hops stops a pair of screens that keep opening each other from looping
        // forever.
        for (int i = 0; i < 20; i++) {
            // Each pass moves the main looper's clock ahead 6 seconds, which lets delayed posts
            // such as a splash timer fire before the started intent is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            // Intents with no component, such as one given only an action, are left alone, because
            // start has no class to build.
            if (next == null || next.getComponent() == null) {
                return;
            }
            ActivityController<? extends Activity> previous = controller;
            start(next);
            // The old screen is torn down only if it called finish. Otherwise it stays alive
            // behind the new one, as it would in a back stack.
            if (previous.get().isFinishing()) {
                previous.pause().stop().destroy();
            }
        }
    }

    private static View find(View view, String text) {
        // A hidden view and its whole subtree are skipped, so only what a user could see can be
        // tapped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A view matches on its exact text or on its content description, so buttons that show
        // only an icon can still be tapped by that description.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped so the printed list holds only text you can see, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the window's root view, laid out as Android laid it out, into target/screens/name.png. */
    static String screenshot(View root, String name) throws Exception {
        // The bitmap is sized to the view's laid-out width and height. A view that was never laid
        // out has a size of zero, and createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Makes target/screens if it is missing. Reruns overwrite name.png.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
