/*
 * Shows a countdown of a random 15 to 24 seconds between two large banner ads, then asks the
 * server to mark the user active and closes the screen when the reply arrives. initializeComponent
 * binds the views, then initView creates the Rest client and ad helper, picks the duration, sizes
 * the circular progress bar to it and starts the timer. That order matters because both the bar's
 * maximum and the timer read timeCountInMilliSeconds. The timer's finish sends the request;
 * Success closes the screen on every outcome for that key, while a failure only hides the progress
 * dialog.
 */
package com.sellavik.ui.daillyattendance;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.BaseModel;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Activity for Dailly Attendance
 */
public class DaillyAttendanceActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner, AdmobListner {

    ProgressBar progressBarCircle;
    TextView textViewTime;
    LinearLayout ll_top, ll_bottem;


    /**
     * Default of 15 seconds. setTimerValues replaces it before the progress bar or the timer reads
     * it.
     */
    private long timeCountInMilliSeconds = 15 * 1000;

    /**
     * Kept so onDestroy can cancel a running countdown. It stays null until startCountDownTimer
     * runs.
     */
    private CountDownTimer countDownTimer;
    Rest rest;
    AdMobAd adMobAd;

    @Override
    public int getLayoutResourceId() {
        return R.layout.actvity_daily_attendance;
    }

    @Override
    public void initializeComponent() {
        findView();
        initView();
    }

    private void findView() {
        progressBarCircle = (ProgressBar) findViewById(R.id.progressBarCircle);
        textViewTime = (TextView) findViewById(R.id.textViewTime);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_bottem = (LinearLayout) findViewById(R.id.ll_bottem);
    }

    private void initView() {
        rest = new Rest(this, this);
        // The activity is passed as the listener, so a banner that fails to load comes back
        // through onAdFailedToLoad together with its container.
        adMobAd = new AdMobAd(this, this);
        adMobAd.addAdmobBannerLarge(ll_bottem);
        adMobAd.addAdmobBannerLarge(ll_top);
        setTimerValues();
        setProgressBarValues();
        startCountDownTimer();
    }

    @Override
    public void onClick(View v) {

    }

    private void callMakeUserActive() {
        rest.makeUserActive(true);
    }

    /**
     * method to initialize the values for CountDownTimer
     */
    private void setTimerValues() {

        try {
            // nextInt(10) gives 0 to 9, so n is 15 to 24. For example, 7 gives 22 seconds, or
            // 22000 ms.
            int n = 15 + new Random().nextInt(10);
            Log.e("result", n + "");
            timeCountInMilliSeconds = n * 1000;

        } catch (Exception e) {
            // Falls back to the same 15 seconds as the field default.
            timeCountInMilliSeconds = 15 * 1000;

        }
    }

    /**
     * method to start count down timer
     */
    private void startCountDownTimer() {

        // Ticks every 1000 ms for the chosen duration, then calls onFinish once.
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000) {

            @Override
            public void onTick(long leftTimeInMilliseconds) {
                textViewTime.setText(hmsTimeFormatter(leftTimeInMilliseconds));

                // Progress counts down in whole seconds against the maximum set in
                // setProgressBarValues. For example, 14600 ms left shows 14 of 22.
                progressBarCircle.setProgress((int) (leftTimeInMilliseconds / 1000));
            }

            @Override
            public void onFinish() {

                // On finish the label is reset to the full duration rather than zero, for example
                // "22 sec".
                textViewTime.setText(hmsTimeFormatter(timeCountInMilliSeconds));
                // Sends the active-user request. Its reply arrives in Success or in FailerData.
                callMakeUserActive();

            }

        }.start();
    }

    /**
     * method to convert millisecond to time format
     *
     * @param milliSeconds time in milliseconds
     * @return seconds part formatted as "ss sec"
     */
    private String hmsTimeFormatter(long milliSeconds) {

        // Keeps the seconds left over after whole minutes. For example, 83000 ms gives 83 minus
        // 60, which is "23 sec". Durations here stay under a minute, so the result equals the
        // total seconds.
        return String.format("%02d sec",
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    private void stopCountDownTimer() {
        countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a destroy that happens before the timer was created.
        if (countDownTimer != null) {
            stopCountDownTimer();
        }
    }

    /**
     * method to set circular progress bar values
     */
    private void setProgressBarValues() {

        // The maximum and the starting progress are both the duration in seconds, so the bar
        // begins full. The int cast applies before the division, which fits because the value is
        // at most 24000.
        progressBarCircle.setMax((int) timeCountInMilliSeconds / 1000);
        progressBarCircle.setProgress((int) timeCountInMilliSeconds / 1000);
    }


    @Override
    public void Success(String key, Object resopnceObj) {
        // Every branch for this key hides the progress dialog and finishes the activity, whether
        // or not the HTTP call succeeded and whether or not the body reports an error. Other keys
        // are ignored.
        if (key == ApiId.API_MAKE_ACTIVE_USER) {
            Response<BaseModel> result = (Response<BaseModel>) resopnceObj;
            if (result.isSuccessful()) {
                BaseModel baseModel = result.body();
                // A successful response must carry a body here, because isError is called on it
                // directly.
                if (!baseModel.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
                    finish();
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    finish();
                }

            } else {
                RestUtilsDialog.dismissProgressdialog();
                finish();
            }

        }
    }

    @Override
    public void FailerData(String type, Object resopnceObj, Throwable t) {
        // On failure the screen is not closed, so the user stays on the finished countdown.
        RestUtilsDialog.dismissProgressdialog();

    }



    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdFailedToLoad(LinearLayout linearLayout) {
        // Retries the same container with the standard banner in place of the large one.
        adMobAd.addAdmobBannerAd(linearLayout);
    }

    @Override
    public void onAdRewardedVideoAdFailedToLoad() {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {

    }

    @Override
    public void onAdonRewarded() {

    }

    @Override
    public void onAdonRewardedVideoAdLoaded() {

    }

    @Override
    public void onAdonRewardedVideoAdOpened() {

    }

    @Override
    public void onAdonRewardedVideoCompleted() {

    }

    @Override
    public void onAdLoadedinterstitial() {

    }

    @Override
    public void onAdOpenedinterstitial() {

    }

    @Override
    public void onAdClosedinterstitial() {

    }

    @Override
    public void onAdFailedToLoadinterstitial() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause that happens before initView created the ad helper.
        if (null != adMobAd) {
            adMobAd.setleftActvity();
        }
    }

}
