package com.sellavik;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app under Robolectric as Android would: opens the activities it starts, and lets the
 * main looper and the real network threads run until something happens. */
public class AppDriver {

    public interface Condition {
        boolean met() throws Exception;
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper (its clock and the real threads' callbacks) until the condition holds. */
    public static void waitFor(Condition condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the app until it starts another activity, then opens that one. */
    public static Activity follow(Activity from, long timeoutMs) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Condition() {
            @Override
            public boolean met() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        }, timeoutMs);
        return open(next[0]);
    }
}
