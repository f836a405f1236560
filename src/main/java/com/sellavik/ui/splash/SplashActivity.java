/*
 * Shows a full-screen splash that waits for the application's SellaVikModelConfig before leaving
 * for the next screen. initializeComponent starts token and device-id work, then either goes on at
 * once if MyApplication already holds the config, or shows the please-wait panel and calls
 * FirbaseCallFunction. The activity registers as MyApplication's TrueConfigDetails listener so the
 * application can call back when the config is ready. onPause drops that registration and onResume
 * restores it. goToForward posts a delayed jump to the dashboard or the login screen, and
 * onDestroy removes that pending post.
 */
package com.sellavik.ui.splash;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fcm.NotificationService;
import com.sellavik.MyApplication;
import com.sellavik.R;
import com.sellavik.adhandler.TrueConfigDetails;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.SellaVikModelConfig;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.login.LoginActivity;
import com.utilities.DeviceUtils;

public class SplashActivity extends AppBaseActivity implements TrueConfigDetails {

    /**
     * The splash stays up for 2000 ms after the config is available, then routing runs.
     */
    private static final long SPLASH_TIME_MS = 2000;
    SellaVikModelConfig sellaVikModelConfig;
    LinearLayout ll_pleasewait;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the routing runnable runs on the UI thread. onDestroy also uses this
     * handler to cancel that runnable.
     */
    private final Handler handler = new Handler();

    @Override
    public int getLayoutResourceId() {
        // requestWindowFeature only takes effect before the content view is added, so this getter
        // must be called before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    public void initializeComponent() {
        ll_pleasewait = (LinearLayout) findViewById(R.id.ll_pleasewait);
        NotificationService.generateLatestToken(this);
        MyApplication.getInstance().getToken_2(this);
        DeviceUtils.getUniqueIdDevicesData(this);
        sellaVikModelConfig = MyApplication.getInstance().getSellaVikModelConfig();
        // Registered before the null check, so a config that arrives after FirbaseCallFunction
        // starts still reaches TrueConfigDetails.
        MyApplication.getInstance().setTrueConfigDetails(this);
        if(sellaVikModelConfig != null){
            ll_pleasewait.setVisibility(View.GONE);
            goToForward();
        }else {
            // Config not loaded yet; TrueConfigDetails() continues once it arrives
            MyApplication.getInstance().FirbaseCallFunction();
            ll_pleasewait.setVisibility(View.VISIBLE);
        }

    }

    // After the splash delay, opens the dashboard for a saved user, otherwise the login screen
    private void goToForward() {
        // Cancelled in onDestroy, so a splash that was left opens no screen
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppPrefs.getuserDetail(SplashActivity.this) != null) {
                    sendActivityFinish(SplashActivity.this, DashboardActivity.class);
                } else {
                    sendActivityFinish(SplashActivity.this, LoginActivity.class);
                }
            }
        }, SPLASH_TIME_MS);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so the application stops calling back into a paused screen; a config that
        // arrives while paused is taken up in onResume.
        MyApplication.getInstance().setTrueConfigDetails(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setTrueConfigDetails(this);
        // Runs only while still waiting, with the panel visible, and once the config is present.
        // If the panel is already gone, goToForward has already been posted and is not posted a
        // second time.
        if (ll_pleasewait.getVisibility() == View.VISIBLE && MyApplication.getInstance().getSellaVikModelConfig() != null) {
            TrueConfigDetails();
        }
    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message, so the delayed routing runnable
        // is removed as well.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void TrueConfigDetails() {
        // Hiding the panel marks routing as scheduled, which stops onResume from scheduling it
        // again.
        ll_pleasewait.setVisibility(View.GONE);
        Log.e("data","setconfig");
        goToForward();
    }
}
