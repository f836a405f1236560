/*
 * Lists the user's video tasks in a two-column grid and loads them once through Rest when the
 * screen is set up. The activity and its adapter share one list object: Success appends the server
 * records to it and asks the adapter to redraw. Tapping a row first requests an AdMob
 * interstitial, then reads the row's position tag. It opens the description screen for that record
 * if subtasks are still pending, and shows a toast otherwise. Banners come from Appnext, with
 * AdMob as the fallback when one fails.
 */
package com.sellavik.ui.task.videoTask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.sellavik.ui.task.adapter.VideoTaskAdapter;
import com.utilities.Utils;

import java.util.ArrayList;

import retrofit2.Response;

public class VideoTaskListActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner, AdmobListner {

    RecyclerView recyclerview;
    LinearLayout ll_top, ll_bottem;
    AdMobAd adMobAd;
    AppnextAd appnextAd;
    ImageView img_back;
    private Intent intent;
    VideoTaskAdapter videoTaskAdapter;
    /**
     * This same object is given to the adapter. Items added here appear there once updateData or a
     * redraw runs.
     */
    private ArrayList<VideoTaskModel.DataBean> tasklist = new ArrayList<>();
    Rest rest;
    @Override
    public int getLayoutResourceId() {
        return R.layout.actvity_task_list;
    }

    @Override
    public void initializeComponent() {
        findView();
        init();
    }

    private void findView() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_bottem = (LinearLayout) findViewById(R.id.ll_bottem);
        img_back = (ImageView) findViewById(R.id.img_back);
    }

    private void init() {
        adMobAd = new AdMobAd(this, this);
        appnextAd = new AppnextAd(this);
        rest = new Rest(this,this);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // The activity itself is the row click listener, and clicks arrive in onClick under the
        // ll_task id.
        videoTaskAdapter = new VideoTaskAdapter(this, this, tasklist);
        recyclerview.setAdapter(videoTaskAdapter);
        appnextAd.appnextBanner(ll_top);
        appnextAd.appnextBanner(ll_bottem);
        img_back.setOnClickListener(this);
        // Requested only here and not in onResume, so the list is not refreshed when the user
        // comes back from a task.
        getTaskList(true);
    }

    private void getTaskList(boolean isShowProgress){
        rest.getVideotaskList(isShowProgress);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.ll_task) {
            // The interstitial is requested on every row tap, before the pending check.
            adMobAd.getAdmobinterstitial();
            // The position comes from the tag VideoTaskAdapter set while binding, so it indexes
            // into this shared list.
            int position = (int) view.getTag();
            // For example, a pending value of "2" opens the description screen with that record
            // under "data", and "0" shows the completed toast.
            if (Integer.parseInt(tasklist.get(position).getPending_task()) > 0) {
                if (tasklist!=null && tasklist.size()>0){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", tasklist.get(position));
                    sendActivity(this, VideoTaskDescriptionActivity.class, bundle);
                }

            } else {
                Utils.displayToast(this, "You already completed this task");
            }
        }

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdFailedToLoad(LinearLayout fl_adplaceholder) {
        adMobAd.addAdmobBannerAd(fl_adplaceholder);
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
    protected void onPause() {
        super.onPause();
        if (adMobAd != null) {
            adMobAd.setleftActvity();
        }

    }

    @Override
    public void Success(String tag, Object response) {

        // Matched by reference with the ApiId constant, the same way as on the description screen.
        if (tag == ApiId.API_ID_VIDEO_TASK_LIST) {
            Response<VideoTaskModel> videoTaskModelResponse = (Response<VideoTaskModel>) response;
            if (videoTaskModelResponse.isSuccessful()) {
                VideoTaskModel videoTaskModel = videoTaskModelResponse.body();
                if (!videoTaskModel.isError() && videoTaskModel.getData() !=null) {
                    // Appends without clearing the list. A second successful response would add
                    // its records after the ones already shown.
                    tasklist.addAll(videoTaskModel.getData());
                    videoTaskAdapter.updateData(tasklist);
                    RestUtilsDialog.dismissProgressdialog();
                }else {
                    // Every path of the callback dismisses the progress dialog, and FailerData
                    // does the same for transport failures.
                    RestUtilsDialog.dismissProgressdialog();
                }

            } else {
                RestUtilsDialog.dismissProgressdialog();
            }

        }
    }

    @Override
    public void FailerData(String tags, Object data, Throwable t) {
        RestUtilsDialog.dismissProgressdialog();
    }
}
