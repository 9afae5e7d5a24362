package com.velritor.tv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritor.tv.activity.LancherActivity;
import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.server.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the content server on the port the setting names, and bounded waits. */
public class TestSupport {

    /**
     * Every controller built by main() is kept here so that closeMains can end it.
     */
    private static final List<ActivityController<MainActivity>> mains = new ArrayList<ActivityController<MainActivity>>();

    public static ContentServer startServer() {
        // Only the port of server_url is used. Uri.getPort gives -1 when the URL names none.
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        return ContentServer.start(Uri.parse(url).getPort());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before the deadline, so one that holds right at the deadline
        // still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the callbacks that background threads have posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives the other threads time to run between checks.
            Thread.sleep(20);
        }
    }

    /** Keeps the main looper running for a while, for work on other threads to come back. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static Intent nextStarted() {
        // Each call takes one intent off the queue and gives null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** As a user starts the app: the launcher loads its list, waits its 2 s and starts MainActivity. */
    public static Intent launch() throws Exception {
        final Activity launcher = Robolectric.buildActivity(LancherActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the looper clock on by 2 s, which covers the launcher's wait.
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                return launcher.isFinishing();
            }
        });
        return nextStarted();
    }

    public static MainActivity launchMain() throws Exception {
        return main(launch());
    }

    /** MainActivity built from the intent; closeMains ends it. */
    public static MainActivity main(Intent intent) {
        // setup takes the activity through to resumed and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mains.add(controller);
        return controller.get();
    }

    /** Ends the MainActivities built here, which takes them and their tabs off the static bus. */
    public static void closeMains() {
        for (ActivityController<MainActivity> controller : mains) {
            controller.close();
        }
        mains.clear();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts a view tree shows, one a line. */
    public static String texts(View view) {
        // A view that is not visible contributes nothing, and its children are skipped with it.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Empty text views add no blank line.
        String s = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s += texts(((ViewGroup) view).getChildAt(i));
        }
        return s;
    }
}
