/*
 * Robolectric tests of the launch path: the splash screen loads the app configuration from the
 * backend that AppDriver exposes and saves it. It then opens login, or opens the dashboard when a
 * login is already saved. Each test drives the activity lifecycle by hand and uses
 * AppDriver.follow to wait for the activity the splash starts next. The second test holds back the
 * configuration read through the process-wide ResponseCache, and clears that cache afterwards
 * because the setting is shared by every later test.
 */
package com.sellavik.ui;

import android.app.Activity;
import android.view.View;

import com.sellavik.AppDriver;
import com.sellavik.MyApplication;
import com.sellavik.R;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.login.LoginActivity;
import com.sellavik.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstStartWaitsForTheConfigurationThenOpensLogin() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, AppDriver.launchIntent());
        // Checks that the launch intent targets SplashActivity, so the test starts from the same
        // entry point the launcher would use.
        assertEquals(SplashActivity.class.getName(), AppDriver.launchIntent().getComponent().getClassName());
        // Only create() has run at this point, so the please-wait panel is checked before start
        // and resume and before any configuration has arrived.
        Activity splash = controller.create().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_pleasewait).getVisibility());
        controller.start().resume().visible();

        // Waits up to 10000 ms for the splash to start its next activity and returns that
        // activity.
        Activity next = AppDriver.follow(splash, 10000);

        assertTrue(next instanceof LoginActivity);
        // The stored base URL is the backend address plus "/api/", the same root that api() in
        // WalletJobsTest builds on.
        assertEquals(AppDriver.backend().address() + "/api/",
                MyApplication.getInstance().getSellaVikModelConfig().getApi_base_url());
        // The key is read under the preference name "api_contoller_key", spelled exactly as the
        // app stores it.
        assertEquals(AppDriver.backend().apiKey(),
                AppPrefs.getStringKeyvaluePrefs(RuntimeEnvironment.getApplication(), "api_contoller_key"));
        assertNotNull(new AppPrefs(RuntimeEnvironment.getApplication()).getSellaVikConfigModel());
    }

    @Test
    public void leavingTheSplashWhileTheConfigurationLoadsOpensLoginOnReturn() throws Exception {
        final CountDownLatch held = new CountDownLatch(1);
        // Holds the configuration's read until the splash is paused, as a slow network would
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) throws IOException {
                try {
                    // Blocks the request until the latch is released or 10 seconds pass, whichever
                    // comes first.
                    held.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // get may only throw IOException, so an interrupt is wrapped in one.
                    throw new IOException(e);
                }
                // Null is a cache miss, so once released the request goes on to the backend as
                // usual.
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                // Null from put means no response is ever stored.
                return null;
            }
        });
        try {
            // setup() runs create, start, resume and visible, so the configuration load is already
            // under way before the pause.
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, AppDriver.launchIntent()).setup();
            controller.pause();
            // The latch is released only after pause, so the configuration arrives while the
            // splash is in the background.
            held.countDown();
            // resume is called only once the configuration is set, which checks that the splash
            // moves on when it comes back rather than only at the moment the configuration
            // arrives.
            AppDriver.waitFor(() -> MyApplication.getInstance().getSellaVikModelConfig() != null, 10000);
            controller.resume();

            assertTrue(AppDriver.follow(controller.get(), 10000) instanceof LoginActivity);
        } finally {
            // The default ResponseCache is process-wide, so it is cleared even on failure to keep
            // later requests from blocking.
            ResponseCache.setDefault(null);
        }
    }

    @Test
    public void savedUserOpensTheDashboard() throws Exception {
        // A saved login makes the splash skip the login screen.
        AppDriver.saveLogin(AppDriver.newUser(""));

        Activity next = AppDriver.follow(AppDriver.launch(), 10000);

        assertTrue(next instanceof DashboardActivity);
    }
}
