/*
 * Runs a countdown of 15 to 19 seconds, showing the seconds left as text and on a circular
 * progress bar, then calls rest.updateTask with the task's user-task-detail id. initView fills the
 * two banner containers and reads the task from the "data" extra. It then picks the duration,
 * sizes the bar and starts the timer, in that order, because the bar and the timer both read
 * timeCountInMilliSeconds. Success closes the screen whatever the update result, returning to the
 * screen that opened it; TaskDescriptionActivity refetches its counts on resume.
 */
package com.sellavik.ui.task;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.adhandler.AppnextAd;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.TaskModule;
import com.sellavik.model.UpdateTaskModel;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class ViewTaskActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner, AdmobListner {
    TaskModule.DataBean task_details;
    ProgressBar progressBarCircle;
    TextView textViewTime;

    private CountDownTimer countDownTimer;
    /**
     * Default of 15 000 ms, which setTimerValues replaces before the bar and the timer read it.
     */
    private long timeCountInMilliSeconds = 15 * 1000;

    AdMobAd adMobAd;
    LinearLayout ll_top, ll_bottem;
    Rest rest;
    AppnextAd appnextAd;

    @Override
    public void initializeComponent() {
        findView();
        initView();
    }

    private void findView() {
        progressBarCircle = findViewById(R.id.progressBarCircle);
        textViewTime = findViewById(R.id.textViewTime);
        ll_top = findViewById(R.id.ll_top);
        ll_bottem = findViewById(R.id.ll_bottem);
    }

    private void initView() {
        rest = new Rest(this, this);
        adMobAd = new AdMobAd(this, this);
        appnextAd = new AppnextAd(this);
        // Calls largeBanner five times for each container, bottom before top in each round.
        for (int i = 0; i < 5; i++) {
            appnextAd.largeBanner(ll_bottem);
            appnextAd.largeBanner(ll_top);
        }


        if (getIntent().getExtras() != null) {
            // If the extra is absent, task_details stays null and the finished timer sends no
            // update.
            task_details = (TaskModule.DataBean) getIntent().getExtras().getSerializable("data");

        }
        setTimerValues();

        setProgressBarValues();

        startCountDownTimer();
    }

    private void callUpdateTask() {
        if (task_details == null) {
            return;
        }
        rest.updateTask(true, task_details.getUsertaskdetailid());
    }

    private void setTimerValues() {
        // random duration of 15 to 19 seconds, converted to milliseconds
        try {

            Random rand = new Random();
            // nextInt(5) yields 0 to 4, so result is 15 to 19. For example, 3 gives 18 seconds,
            // which is 18 000 ms.
            int result = rand.nextInt(5) + 15;
            Log.e("result", "" + result);
            timeCountInMilliSeconds = result * 1000;
        } catch (Exception e) {
            // Falls back to the same 15-second duration as the field default.
            timeCountInMilliSeconds = 15 * 1000;
        }
    }

    private void startCountDownTimer() {
        // Ticks every 1000 ms. CountDownTimer posts its callbacks on the creating thread's looper,
        // here the main thread, so views can be updated directly.
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000) {

            public void onTick(long millisUntilFinished) {

                textViewTime.setText(hmsTimeFormatter(millisUntilFinished));

                // Progress is in whole seconds and truncates: with 17 500 ms left the bar shows 17
                // out of a maximum of 18.
                progressBarCircle.setProgress((int) (millisUntilFinished / 1000));

            }

            public void onFinish() {

                // On finish the label resets to the full duration, for example "18 sec", rather
                // than showing zero.
                textViewTime.setText(hmsTimeFormatter(timeCountInMilliSeconds));
                Log.e("onFinish", "onFinish");
                // The only place the update request is sent, and it happens once per timer run.
                callUpdateTask();

            }

        }.start();

    }

    private String hmsTimeFormatter(long milliSeconds) {

        // Gives the seconds left within the minute as two digits: 75 000 ms gives 75 - 60 = 15,
        // shown as "15 sec". Every duration here is under a minute, so the result is simply the
        // second count.
        return String.format("%02d sec",

                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -

                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds))

        );
    }

    private void stopCountDownTimer() {
        countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that happens before the timer was built. Cancelling also stops
        // onFinish, so a closed screen sends no update.
        if (countDownTimer != null) {
            stopCountDownTimer();
        }
    }

    private void setProgressBarValues() {

        // The cast binds before the division. The maximum and the starting progress both equal the
        // duration in seconds, for example 18.
        progressBarCircle.setMax((int) timeCountInMilliSeconds / 1000);
        progressBarCircle.setProgress((int) timeCountInMilliSeconds / 1000);

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void Success(String TAG, Object response) {
        // Reference comparison against the ApiId constant, as on the other task screens.
        if (TAG == ApiId.API_ID_TASK_UPDATE) {
            Response<UpdateTaskModel> result = (Response<UpdateTaskModel>) response;
            if (result.isSuccessful()) {
                UpdateTaskModel updateTaskModel = result.body();
                if (!updateTaskModel.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
                    // finish runs on every HTTP outcome, whether or not the error flag is set.
                    // FailerData only dismisses the dialog and leaves this screen open with its
                    // timer finished.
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
    public void FailerData(String TAG, Object data, Throwable throwable) {
        RestUtilsDialog.dismissProgressdialog();

    }

    @Override
    public void onAdFailedToLoad(LinearLayout ll_bottom) {

        // Adds an AdMob banner to the same container whose ad failed to load.
        adMobAd.addAdmobBannerAd(ll_bottom);

    }

    @Override
    public void onAdRewardedVideoAdFailedToLoad() {

    }

    @Override
    public void onAdonRewarded() {

    }

    @Override
    public void onAdOpenedinterstitial() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosedinterstitial() {

    }

    @Override
    public void onAdonRewardedVideoCompleted() {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {

    }

    @Override
    public void onAdonRewardedVideoAdOpened() {

    }

    @Override
    public void onAdonRewardedVideoAdLoaded() {

    }

    @Override
    public void onAdFailedToLoadinterstitial() {

    }

    @Override
    public void onAdLoadedinterstitial() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adMobAd != null) {
            // Runs on every pause, including when the update succeeds and the screen finishes.
            adMobAd.setleftActvity();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.actvity_daily_attendance;
    }
}
