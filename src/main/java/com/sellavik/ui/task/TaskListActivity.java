/*
 * Lists the user's tasks in a two-column grid and opens TaskDescriptionActivity for a tapped task
 * that still has pending subtasks. init connects the adapter to the shared tasklist and fills both
 * banner containers with Appnext banners. It then requests the list once through Rest and starts
 * loading an Appnext interstitial. Success appends the returned tasks, refreshes the adapter and
 * dismisses the progress dialog on every path, then tries to show the interstitial. onClick
 * expects grid cells with id ll_task to carry their list position as an Integer tag.
 */
package com.sellavik.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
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
import com.sellavik.ui.task.adapter.TaskAdapter;
import com.utilities.Utils;

import java.util.ArrayList;

import retrofit2.Response;

public class TaskListActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner, AdmobListner {

    RecyclerView recyclerview;
    TaskAdapter taskAdapter;
    /**
     * Backing list shared with the adapter. Success only ever appends to it, so it keeps every
     * item from each list response.
     */
    private ArrayList<TaskModule.DataBean> tasklist = new ArrayList<>();
    LinearLayout ll_top, ll_bottem;
    ImageView img_back;
    Interstitial interstitial_Ad;
    AdMobAd adMobAd;
    AppnextAd appnextAd;
    Rest rest;
    private Intent intent;

    @Override
    public void initializeComponent() {
        findView();
        init();
    }

    private void findView() {
        recyclerview = findViewById(R.id.recyclerview);
        ll_top = findViewById(R.id.ll_top);
        ll_bottem = findViewById(R.id.ll_bottem);
        img_back = findViewById(R.id.img_back);
    }

    private void init() {
        adMobAd = new AdMobAd(this, this);
        appnextAd = new AppnextAd(this);
        rest = new Rest(this, this);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        taskAdapter = new TaskAdapter(this, this, tasklist);
        recyclerview.setAdapter(taskAdapter);
        appnextAd.appnextBanner(ll_top);

        appnextAd.appnextBanner(ll_bottem);
        img_back.setOnClickListener(this);
        // The list is requested only here and not in onResume, so the grid is not refreshed when
        // returning from a task.
        getTaskList(true);
        appNextInterstitial();
    }

    private void appNextInterstitial() {
        // Loading starts at setup, which gives the interstitial the duration of the list request
        // to finish loading before appnextShowAd checks it.
        interstitial_Ad = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");
        interstitial_Ad.loadAd();
    }

    private void appnextShowAd() {
        // The ad is shown only if loading has finished; otherwise nothing is shown for this
        // response. The callbacks below are attached on each call, after the show attempt, and
        // only the error callback does anything: it logs the message.
        if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
            interstitial_Ad.showAd();
        }
        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID) {
            }
        });
        interstitial_Ad.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });
        interstitial_Ad.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                Log.e("error", error);
            }
        });
    }

    private void getTaskList(boolean isprogessbar) {
        rest.getTaskList(isprogessbar);
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.actvity_task_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.ll_task:
                // The AdMob interstitial is requested on every cell tap, before the pending check,
                // so it is also requested for completed tasks.
                adMobAd.getAdmobinterstitial();
                // The tag holds the cell's list position; the cast fails if the tag is missing or
                // not an Integer.
                int pos = (int) view.getTag();
                // A pending count of "3" opens the description and "0" shows the toast. The count
                // is parsed before the size check below, so a bad position fails here first.
                if (Integer.parseInt(tasklist.get(pos).getPending_task()) > 0) {
                    if (tasklist != null && tasklist.size() > 0) {

                        Bundle b = new Bundle();
                        // The whole DataBean is passed under "data", which is the key
                        // TaskDescriptionActivity reads.
                        b.putSerializable("data", tasklist.get(pos));
                        sendActivity(this, TaskDescriptionActivity.class, b);
                    }
                } else {
                    Utils.displayToast(this, "You already completed this task");
                }

                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LinearLayout ll_bottom) {
        // Adds an AdMob banner to the same container whose Appnext ad failed to load.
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
            // Runs on every pause, including when a task tap opens the description screen.
            adMobAd.setleftActvity();
        }
    }

    @Override
    public void Success(String TAG, Object response) {
        if (TAG == ApiId.API_ID_TASK_LIST) {
            Response<TaskModule> result = (Response<TaskModule>) response;
            if (result.isSuccessful()) {
                TaskModule taskModule = result.body();
                if (!taskModule.isError()) {
                    if (taskModule.getData() != null) {
                        // Appends to whatever tasklist already holds instead of replacing it.
                        tasklist.addAll(taskModule.getData());
                        taskAdapter.updateData(tasklist);
                        RestUtilsDialog.dismissProgressdialog();
                    } else {
                        RestUtilsDialog.dismissProgressdialog();
                    }
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
            // Reached after every HTTP result for the list, success or not, but never from
            // FailerData.
            appnextShowAd();

        }

    }
    @Override
    public void FailerData(String TAG, Object data, Throwable throwable) {
        // After a network failure there is no interstitial attempt, and the grid stays as it was.
        RestUtilsDialog.dismissProgressdialog();

    }
}
