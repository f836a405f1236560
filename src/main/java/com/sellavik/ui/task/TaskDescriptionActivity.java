/*
 * Shows one task's totals, completed count and pending count, read from a serialized
 * TaskModule.DataBean passed under the "data" extra. The user can go on to ViewTaskActivity while
 * subtasks remain. Each onResume asks Rest for fresh details by the task's user-task-detail id.
 * Success takes the first returned item, replaces task_details and redraws, so the counts reflect
 * work finished on the viewer screen. Every response path and FailerData dismiss the shared
 * progress dialog. Appnext banners fill the top and bottom containers, and an AdMob banner is
 * added to any container whose ad load is reported as failed.
 */
package com.sellavik.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.adhandler.AppnextAd;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.TaskModule;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.utilities.Utils;

import retrofit2.Response;

public class TaskDescriptionActivity extends AppBaseActivity implements View.OnClickListener, AdmobListner , ApiHitLisner {

    LinearLayout ll_top, ll_bottem;
    ImageView img_back;
    /**
     * Current task. It stays null when the intent has no extras, and then no details are fetched
     * and the earn button does nothing.
     */
    TaskModule.DataBean task_details;
    AdMobAd adMobAd;
    AppnextAd appnextAd;

    TextView txt_task_earn, txt_total_task, txt_task_name,
            txt_completed, txt_pending_task;
    Rest rest;

    @Override
    public void initializeComponent() {
        findView();
        init();
    }

    private void findView() {
        ll_top = findViewById(R.id.ll_top);
        ll_bottem = findViewById(R.id.ll_bottem);
        img_back = findViewById(R.id.img_back);
        txt_task_earn = findViewById(R.id.txt_task_earn);
        txt_total_task = findViewById(R.id.txt_total_task);
        txt_task_name = findViewById(R.id.txt_task_name);
        txt_completed = findViewById(R.id.txt_completed);
        txt_pending_task = findViewById(R.id.txt_pending_task);

    }

    private void init() {
        // This activity is both the ad listener for the AdMob helper and the callback target Rest
        // reports to.
        adMobAd = new AdMobAd(this, this);
        appnextAd = new AppnextAd(this);
        rest = new Rest(this, this);
        appnextAd.largeBanner(ll_top);
        appnextAd.appnextBanner(ll_bottem);

        img_back.setOnClickListener(this);
        txt_task_earn.setOnClickListener(this);
        if (getIntent().getExtras() != null) {
            // The caller must store a TaskModule.DataBean under "data"; if another Serializable
            // type is stored there, this cast throws.
            task_details = (TaskModule.DataBean) getIntent().getExtras().getSerializable("data");
            setData();
        }
    }

    private void callTaskDetails(boolean isprogessbar) {
        if (task_details != null) {
            rest.getTaskDetails(isprogessbar, task_details.getUsertaskdetailid());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first show, right after init's initial setData, and again after
        // returning from ViewTaskActivity.
        callTaskDetails(true);
    }

    private void setData() {
        txt_total_task.setText(task_details.getTotal_task());
        txt_completed.setText(task_details.getCompletedsubtaskcount());
        txt_pending_task.setText(task_details.getPending_task());
        // The task number gets a prefix, so task number 3 shows "TASK 3".
        txt_task_name.setText("TASK " + task_details.getTasknumber());
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.actvity_task_description;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_task_earn:

                if (task_details != null) {
                    // The pending count arrives as text, so "2" opens the viewer and "0" shows the
                    // toast. A non-numeric value throws NumberFormatException.
                    if (Integer.parseInt(task_details.getPending_task()) > 0) {

                        Bundle b = new Bundle();
                        b.putSerializable("data", task_details);
                        sendActivity(this, ViewTaskActivity.class, b);

                    } else {
                        Utils.displayToast(this, "You already completed this task");
                    }
                }

                break;
        }
    }


    @Override
    public void Success(String TAG, Object response) {
        // TAG is compared by reference, so it matches only when Rest passes back the same ApiId
        // constant object.
        if (TAG == ApiId.API_ID_TASK_DETAILS) {
            Response<TaskModule> result = (Response<TaskModule>) response;
            if (result.isSuccessful()) {
                TaskModule taskModule = result.body();
                if (!taskModule.isError()) {
                    // An empty or missing list leaves the previous task_details and the screen
                    // unchanged.
                    if (taskModule.getData() != null && taskModule.getData().size() > 0) {
                        RestUtilsDialog.dismissProgressdialog();
                        task_details = taskModule.getData().get(0);
                        setData();
                    } else {
                        RestUtilsDialog.dismissProgressdialog();
                    }
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
        }

    }
    @Override
    public void FailerData(String TAG, Object data, Throwable throwable) {
        // There is no retry, so the screen keeps the last counts it showed.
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
            // Runs on every pause, whether the user goes forward to the viewer or leaves the
            // screen.
            adMobAd.setleftActvity();
        }
    }

}
