package com.solvilin.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopapi.ShopServer;

/**
 * The phone's part under Robolectric: starts the activities that the app asks for with
 * startActivity, keeps their stack and its lifecycle, and points the app (shop.api.url and
 * shop.site.url) at the shop API replacement in stubs/, started once on a free loopback port unless
 * shop.api.url names one.
 */
public class Host {
    /**
     * Shared by every Host in the JVM, so the stub server starts at most once for all tests.
     */
    private static ShopServer server;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for other apps (browser, payment page), as the app sent them. */
    public final List<Intent> external = new ArrayList<>();

    /**
     * Port 0 lets the system pick a free port. The URLs are published as system properties before
     * any activity reads them. Returns null when shop.api.url was set beforehand, because then no
     * server is started here.
     */
    public static synchronized ShopServer server() {
        if (server == null && System.getProperty("shop.api.url") == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.api.url", server.baseUrl());
            System.setProperty("shop.site.url", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    public Host() {
        server();
    }

    /** Starts the manifest's launcher activity and runs the main looper for the given time. */
    public Activity launch(long millis) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        return run(millis);
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Taken before CLEAR_TOP finishes anything, so the pause and stop below still target
            // the old top.
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (ActivityController<? extends Activity> c : stack) {
                    if (c.get().getClass() == type) {
                        // The sublist starts at the match, so the matching activity itself is
                        // finished along with everything above it. settle() destroys them and the
                        // new instance takes their place.
                        for (ActivityController<? extends Activity> above : stack.subList(stack.indexOf(c), stack.size()))
                            above.get().finish();
                        break;
                    }
                }
            }
            // A finishing activity is neither paused nor stopped here; settle() destroys it.
            if (below != null && !below.get().isFinishing())
                below.pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
            if (below != null && !below.get().isFinishing())
                below.stop();
            return settle();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time, then starts and finishes what the app asked for. */
    public Activity run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return settle();
    }

    /** Runs the main looper, letting real time pass for the server's answers, until the condition holds. */
    public Activity waitFor(BooleanSupplier condition) {
        // Ten-second real-time limit. Each round sleeps 20 ms so the server's answers can arrive,
        // then drains the main looper. If the condition already holds, this returns without
        // sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            run(0);
        }
        return top();
    }

    public Activity back() {
        top().onBackPressed();
        return settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public Activity settle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Only one started intent is handled per call: the application's first, else the lowest
        // activity's. start() and the recursion both call settle() again, so a chain of starts is
        // followed until none is left.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (ActivityController<? extends Activity> c : stack)
            if (next == null)
                next = shadowOf(c.get()).getNextStartedActivity();
        if (next != null) {
            // An intent without a component is meant for another app, so it is recorded and not
            // started.
            if (next.getComponent() == null) {
                external.add(next);
                return settle();
            }
            return start(next);
        }
        int last = stack.size() - 1;
        boolean topGone = false;
        // Walks from the top down so that remove(i) does not shift entries still to be visited.
        for (int i = last; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                if (i == last) {
                    // Only the top was resumed. The ones below were stopped when they were
                    // covered, so they are only destroyed.
                    gone.pause().stop();
                    topGone = true;
                }
                gone.destroy();
            }
        }
        if (topGone && !stack.isEmpty())
            stack.get(stack.size() - 1).restart().resume();
        return top();
    }
}
