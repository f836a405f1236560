/*
 * Plays a rewarded video for a video task and, once an ad network reports the reward, sends the
 * task completion to the server and closes. A click calls ShowAppnextVideo; reward or completion
 * callbacks from Appnext, AdColony, AdMob and Unity set isredeem, and each close or finish
 * callback then calls callUpdateTask, whose server reply reaches Success and ends the activity.
 * The AdColony and AdMob callbacks pass control to each other after repeated failures, sharing the
 * failed_ad counter. initializeComponent runs findView, which configures AdColony, before initView
 * builds the request helper, the ad helpers and the Appnext video.
 */
package com.sellavik.ui.task.videoTask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;
import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.adhandler.AppnextAd;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.UpdateTaskModel;
import com.sellavik.model.VideoTaskModel;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import retrofit2.Response;

public class VideoViewTaskActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner, AdmobListner {

    LinearLayout ll_top, ll_bottem;
    TextView txt_video_view;
    AdMobAd adMobAd;


    private AdColonyInterstitial ad;
    AdColonyInterstitialListener listener;
    AdColonyAdOptions adOptions;
    /**
     * Set by any network's reward or completion callback; every close callback checks it before
     * reporting the task, and no method here sets it back to false.
     */
    boolean isredeem = false;
    Rest rest;

    /**
     * Task read from the launching intent under "data"; it stays null when the intent has no
     * extras, and callUpdateTask then sends nothing.
     */
    VideoTaskModel.DataBean task_details;

    RewardedVideo rewarded_ad;
    AppnextAd appnextAd;

    /**
     * Default Unity placements; onUnityAdsReady replaces them with whichever matching placement
     * reports ready.
     */
    private String interstitialPlacementId = "video";
    private String incentivizedPlacementId = "rewardedVideo";

    @Override
    public int getLayoutResourceId() {
        return R.layout.acivity_video_view_task;
    }

    @Override
    public void initializeComponent() {
        findView();
        initView();
    }

    private void findView() {
        ll_top = findViewById(R.id.ll_top);
        ll_bottem = findViewById(R.id.ll_bottem);
        txt_video_view = findViewById(R.id.txt_video_view);

        // AdColony is configured here, so it is set up before initView registers its reward
        // listener.
        initAdColony();
    }

    private void initView() {
        // The activity implements ApiHitLisner and is handed to Rest, so request results come back
        // through Success and FailerData.
        rest = new Rest(this,this);

        // Passed as the AdmobListner, so AdMob rewarded-video events arrive at the onAd... methods
        // below.
        adMobAd = new AdMobAd(this,this);
        appnextAd = new AppnextAd(this);
        appnextAd.rectangleBanner(ll_bottem);

        appnextAd.rectangleBanner(ll_top);

        txt_video_view.setOnClickListener(this);

        if (getIntent().getExtras() != null) {
            task_details = (VideoTaskModel.DataBean) getIntent().getExtras().getSerializable("data");
        }

        initUnitySdk();
        // Global AdColony reward listener; onDestroy removes it again.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            public void onReward(AdColonyReward reward) {
               isredeem = true;
            }
        });

        appnextVideoSetting();


    }

    /**
     * The load is started before the callbacks are registered, and those callbacks show the ad,
     * retry on error and report the task after a rewarded close.
     */
    private void appnextVideoSetting() {

        rewarded_ad = new RewardedVideo(VideoViewTaskActivity.this,"YOUR_APPNEXT_PLACEMENT_ID");

// load ad:
        rewarded_ad.loadAd();
// when an ad is loaded, we can simply show it:
        rewarded_ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {

                RestUtilsDialog.dismissProgressdialog();

                // Because the ad is shown as soon as it loads, the load started during setup also
                // ends in a shown video, not only loads started by a click.
                rewarded_ad.showAd();
            }
        });

        rewarded_ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {


            }
        });

        rewarded_ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {

                // Two retries, as in the AdColony and AdMob chains; then the dialog stays closed.
                RestUtilsDialog.dismissProgressdialog();

                // Trace from zero: first error sets 1 and reloads, second sets 2 and reloads,
                // third resets to 0 and stops, so at most three loads.
                if (failed_ad != 2) {
                    failed_ad++;
                    RestUtilsDialog.showProgressdialog(VideoViewTaskActivity.this, "Please wait ...");

                    rewarded_ad.loadAd();
                } else {
                    failed_ad = 0;
                }
            }
        });


        rewarded_ad.setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                // Watching to the end counts as the reward for Appnext.
                isredeem = true;
            }
        });

        rewarded_ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                // Reports the task only when some reward callback set the flag first.
                if (isredeem)
                    callUpdateTask();
            }
        });


    }

    /**
     * Shows the progress dialog, then plays a video that is already loaded or starts a load whose
     * adLoaded callback plays it.
     */
    private void ShowAppnextVideo() {

        RestUtilsDialog.showProgressdialog(this, "Please wait ...");

        if (rewarded_ad.isAdLoaded())
            rewarded_ad.showAd();
        else
            rewarded_ad.loadAd();

    }

    private void initAdColony() {
        AdColonyAppOptions app_options = new AdColonyAppOptions()
                .setGDPRConsentString("1")
                .setGDPRRequired(true);
        AdColony.configure(this, app_options, getString(R.string.adcolony_app_id), getString(R.string.adcolony_Interstitial));

        // Confirmation and result dialogs are off, so the AdColony video starts and ends without
        // its own prompts.
        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(false)
                .enableResultsDialog(false);
    }

    /**
     * Sends the completion for this task's user video detail id; does nothing when no task came
     * with the intent.
     */
    private void callUpdateTask() {

        if (task_details == null)
            return;

        rest.updateVideoTask(true,task_details.getUservideodetailid());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_video_view:
                // Needs task_details set and its pending count numeric, or the parse throws; every
                // branch below opens the Appnext video, so the count does not change which network
                // is used.
                int pending_task = Integer.parseInt(task_details.getPending_task());

                if (pending_task == 0)
                    ShowAppnextVideo();
                else {
                    if (pending_task % 2 == 0) {
                        ShowAppnextVideo();
                    } else {
                       ShowAppnextVideo();
                    }
                }
                break;

        }

    }

    /**
     * AdMob load outcome arrives at onAdonRewardedVideoAdLoaded or
     * onAdRewardedVideoAdFailedToLoad, which dismiss the dialog or retry.
     */
    private void callgoogleVideoAd() {
        RestUtilsDialog.showProgressdialog(this, "Please wait ...");
        adMobAd.getRewardedVideo();

    }


    /**
     * Prefers the interstitial placement, then the incentivized one, and falls back to AdMob when
     * neither is ready.
     */
    private void callUnityAdd() {

        if (UnityAds.isReady(interstitialPlacementId))
            UnityAds.show(this, interstitialPlacementId);
        else if (UnityAds.isReady(incentivizedPlacementId))
            UnityAds.show(this, incentivizedPlacementId);
        else
            callgoogleVideoAd();

    }

    /**
     * Retry count shared by the AdColony and AdMob fallback chains and the Appnext retries. Each
     * chain resets it to 0 when it hands over to the other.
     */
    int failed_ad = 0;

    /**
     * Each call builds a fresh listener and sends a new interstitial request with the options set
     * in initAdColony.
     */
    private void callAdColonyAd() {
        RestUtilsDialog.showProgressdialog(this, "Please wait ...");
        // Set up listener for interstitial ad callbacks. You only need to implement the callbacks that you care about.
        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                RestUtilsDialog.dismissProgressdialog();
                // Kept in the field so the filled ad stays referenced while it plays.
                VideoViewTaskActivity.this.ad = ad;
                ad.show();

            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                //Ad request was not filled: retry, then fall back to the AdMob video
                RestUtilsDialog.dismissProgressdialog();

                // Same count as the Appnext retries, but after the third failure control goes to
                // AdMob, whose own failure path returns to AdColony, so while both keep failing
                // control passes back and forth between them.
                if (failed_ad != 2) {
                    failed_ad++;
                    callAdColonyAd();
                } else {
                    failed_ad = 0;
                    callgoogleVideoAd();
                }
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                //Ad opened, reset UI to reflect state change
                RestUtilsDialog.dismissProgressdialog();


            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                //Request a new ad if ad is expiring
                AdColony.requestInterstitial(getString(R.string.adcolony_Interstitial), this, adOptions);
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {

                if (isredeem)
                    callUpdateTask();
            }


        };

        AdColony.requestInterstitial(getString(R.string.adcolony_Interstitial), listener, adOptions);

    }


    /*
               Rest APi Hits Responce
                */
    @Override
    public void Success(String tag, Object responce) {
        // Only the task-update reply is handled; every outcome dismisses the dialog and finishes,
        // so the activity closes whether or not the server accepted the update.
        if (tag == ApiId.API_ID_VIDEO_TASK_UPDATE) {
            Response<UpdateTaskModel> response = (Response<UpdateTaskModel>) responce;

            if (response.isSuccessful()) {

                if (!response.body().isError()) {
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
    public void FailerData(String tag, Object call, Throwable t) {

        // A failed request only closes the dialog; the activity stays open so the user can try
        // again.
        RestUtilsDialog.dismissProgressdialog();
    }
    @Override
    public void onAdFailedToLoadinterstitial() {

    }

    @Override
    public void onAdOpenedinterstitial() {

    }

    @Override
    public void onAdLoadedinterstitial() {

    }

    @Override
    public void onAdClosedinterstitial() {

    }

    //Goole AddMob  Video callback
    @Override
    public void onAdFailedToLoad(LinearLayout ll_bottom) {


        // Puts an AdMob banner into the container handed back by the failed load.
        adMobAd.addAdmobBannerAd(ll_bottom);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {

        // Same rule as the other networks: report only after a reward.
        if (isredeem)
            callUpdateTask();

    }

    @Override
    public void onAdRewardedVideoAdFailedToLoad() {
        // Trace: failures at counts 0 and 1 retry AdMob, a failure at 2 resets to 0 and hands over
        // to AdColony.
        if (failed_ad != 2) {
            failed_ad++;
            callgoogleVideoAd();
        } else {
            failed_ad = 0;
            callAdColonyAd();
        }
    }

    @Override
    public void onAdonRewarded() {
        isredeem = true;
    }

    @Override
    public void onAdonRewardedVideoAdOpened() {

    }

    @Override
    public void onAdonRewardedVideoCompleted() {
        RestUtilsDialog.dismissProgressdialog();
    }

    @Override
    public void onAdonRewardedVideoAdLoaded() {
        RestUtilsDialog.dismissProgressdialog();
    }


    /*
    Event Listener On activity exit
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the global reward listener so AdColony no longer calls into the finished
        // activity.
        AdColony.removeRewardListener();

        if (adMobAd != null) {
            adMobAd.setleftActvity();
        }
    }


    /*
    * Unity ADD Callback
    *
    *  */

    @Override
    public void onUnityAdsReady(final String placementId) {

        // Map placement as ready
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Ready placements are sorted into the incentivized or interstitial slot by name;
                // any other id is ignored.
                switch (placementId) {
                    case "rewardedVideo":
                    case "rewardedVideoZone":
                    case "incentivizedZone":

                        //Set the globale zone Ids
                        incentivizedPlacementId = placementId;
                        break;
                    case "video":
                    case "defaultZone":
                    case "defaultVideoAndPictureZone":
                        interstitialPlacementId = placementId;
                        break;

                }

            }
        });
    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // A completed Unity video counts as the reward; a skipped or failed one still reports the
        // task if another network had already set the flag.
        if (finishState == UnityAds.FinishState.COMPLETED)
            isredeem = true;
        if (isredeem)
            callUpdateTask();

    }


    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

    }
}
