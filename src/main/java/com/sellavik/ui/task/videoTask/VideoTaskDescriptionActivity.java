/*
 * Shows one video task's totals: total, completed and pending subtasks, plus its number. It places
 * Appnext banners above and below and opens the video-viewing screen when the earn button is
 * tapped. The first record arrives as the serializable "data" extra. Each onResume requests fresh
 * details by the record's user-video-detail id, and the Success callback replaces the record and
 * redraws the text fields. If a banner fails, the callback places an AdMob banner in the same
 * placeholder.
 */
package com.sellavik.ui.task.videoTask;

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
import com.sellavik.model.VideoTaskModel;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.utilities.Utils;

import retrofit2.Response;

public class VideoTaskDescriptionActivity extends AppBaseActivity implements View.OnClickListener, AdmobListner, ApiHitLisner {

    LinearLayout ll_top, ll_bottem;
    AdMobAd adMobAd;
    AppnextAd appnextAd;
    ImageView img_back;
    TextView txt_task_earn, txt_total_task, txt_task_name, txt_completed, txt_pending_task;
    /**
     * Null when the activity starts without extras. Both the detail request and the earn click
     * check for that.
     */
    VideoTaskModel.DataBean task_details;
    Rest rest;

    @Override
    public int getLayoutResourceId() {
        return R.layout.actvity_task_description;
    }

    @Override
    public void initializeComponent() {
        // findView must run first, because init attaches listeners to the views it looks up and
        // fills them.
        findView();
        init();
    }

    private void findView() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_bottem = (LinearLayout) findViewById(R.id.ll_bottem);
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_task_earn = (TextView) findViewById(R.id.txt_task_earn);
        txt_total_task = (TextView) findViewById(R.id.txt_total_task);
        txt_task_name = (TextView) findViewById(R.id.txt_task_name);
        txt_completed = (TextView) findViewById(R.id.txt_completed);
        txt_pending_task = (TextView) findViewById(R.id.txt_pending_task);
    }

    private void init() {
        adMobAd = new AdMobAd(this, this);
        appnextAd = new AppnextAd(this);
        rest = new Rest(this, this);
        appnextAd.largeBanner(ll_top);
        appnextAd.appnextBanner(ll_bottem);
        img_back.setOnClickListener(this);
        txt_task_earn.setOnClickListener(this);

        if (getIntent().getExtras() != null) {
            // Casts to VideoTaskModel.DataBean, so the caller must put that type under the "data"
            // key, as the list screen does.
            task_details = (VideoTaskModel.DataBean) getIntent().getExtras().getSerializable("data");
            setData();
        }

    }

    /**
     * Does nothing without a record, because the request needs its id. isshow is passed to Rest as
     * the progress-dialog flag.
     */
    private void  callTaskDetails(boolean isshow){
        if (task_details!=null){
            rest.getVideotaskDetails(isshow,task_details.getUservideodetailid());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so counts changed by the video screen are reloaded
        // when it closes.
        callTaskDetails(true);
    }

    private void setData() {
        txt_total_task.setText(task_details.getTotal_task());
        txt_completed.setText(task_details.getCompletedsubtaskcount());
        txt_pending_task.setText(task_details.getPending_task());
        txt_task_name.setText("VIDEO TASK " + task_details.getTasknumber());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.txt_task_earn) {
            if (task_details != null) {
                // Goes on only while pending subtasks remain. For example, "0" shows a toast, and
                // "4" opens VideoViewTaskActivity with the current record under the same "data"
                // key.
                if (Integer.parseInt(task_details.getPending_task()) > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", task_details);
                    sendActivity(this, VideoViewTaskActivity.class, bundle);
                } else {
                    Utils.displayToast(this, "You already completed this task");
                }
            }

        }

    }

    @Override
    public void onAdFailedToLoad(LinearLayout fl_adplaceholder) {
        // Falls back to an AdMob banner in the placeholder whose ad failed.
        adMobAd.addAdmobBannerAd(fl_adplaceholder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adMobAd != null) {
            // Tells the ad helper the screen is no longer in front.
            adMobAd.setleftActvity();
        }

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosedinterstitial() {

    }

    @Override
    public void onAdFailedToLoadinterstitial() {

    }

    @Override
    public void onAdLoadedinterstitial() {

    }

    @Override
    public void onAdOpenedinterstitial() {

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
    public void onAdRewardedVideoAdFailedToLoad() {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {

    }

    @Override
    public void Success(String tag, Object response) {
        // The tag is compared by reference with the ApiId constant, so Rest must pass that same
        // constant for this branch to run.
        if (tag == ApiId.API_ID_VIDEO_TASK_DETAILS) {
            Response<VideoTaskModel> videoTaskModelResponse = (Response<VideoTaskModel>) response;
            if (videoTaskModelResponse.isSuccessful()) {
                VideoTaskModel videoTaskModel = videoTaskModelResponse.body();
                // Only a non-error body with at least one record replaces task_details. Element 0
                // is used and any further elements are ignored.
                if (!videoTaskModel.isError() && videoTaskModel.getData() != null && videoTaskModel.getData().size() > 0) {
                    RestUtilsDialog.dismissProgressdialog();
                    task_details = videoTaskModel.getData().get(0);
                    setData();
                } else {
                    // The progress dialog is dismissed on every path, including errors, empty data
                    // and HTTP failure, so it never stays on screen.
                    RestUtilsDialog.dismissProgressdialog();
                }

            } else {
                RestUtilsDialog.dismissProgressdialog();
            }

        }
    }

    @Override
    public void FailerData(String tag, Object data, Throwable t) {
        RestUtilsDialog.dismissProgressdialog();
    }
}
