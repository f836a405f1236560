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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstStartWaitsForTheConfigurationThenOpensLogin() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, AppDriver.launchIntent());
        assertEquals(SplashActivity.class.getName(), AppDriver.launchIntent().getComponent().getClassName());
        Activity splash = controller.create().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_pleasewait).getVisibility());
        controller.start().resume().visible();

        Activity next = AppDriver.follow(splash, 10000);

        assertTrue(next instanceof LoginActivity);
        assertEquals(AppDriver.backend().address() + "/api/",
                MyApplication.getInstance().getSellaVikModelConfig().getApi_base_url());
        assertEquals(AppDriver.backend().apiKey(),
                AppPrefs.getStringKeyvaluePrefs(RuntimeEnvironment.getApplication(), "api_contoller_key"));
        assertNotNull(new AppPrefs(RuntimeEnvironment.getApplication()).getSellaVikConfigModel());
    }

    @Test
    public void savedUserOpensTheDashboard() throws Exception {
        AppDriver.saveLogin(AppDriver.newUser(""));

        Activity next = AppDriver.follow(AppDriver.launch(), 10000);

        assertTrue(next instanceof DashboardActivity);
    }
}
