/*
 * Shared base for the app's activities: it starts other activities with a fixed slide animation,
 * loads and shows a Facebook rewarded video, and sets up Unity Ads. Unity callbacks go from the
 * SDK to the inner UnityAdsListener, which forwards each one to the unityAdsListener field;
 * initUnitySdk points that field at this activity. Subclasses receive the events by overriding the
 * four onUnityAds methods. The rewarded video object is built once per activity by
 * getRewardVideoAd and released in onDestroy. The three handler fields are only stored and
 * returned here, through their getters and setters.
 */
package com.sellavik.appbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.base.BaseActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.sellavik.MyApplication;
import com.sellavik.R;
import com.sellavik.adhandler.AdColonyHandler;
import com.sellavik.adhandler.InterstitialAdHandler;
import com.sellavik.adhandler.RewardedVideoAdHandler;
import com.sellavik.adhandler.UnityAdListeners;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.utilities.Utils;

public abstract class AppBaseActivity extends BaseActivity
        implements UnityAdListeners {

    /**
     * Target of every forwarded Unity callback; null until initUnityListener runs.
     */
    private UnityAdListeners unityAdsListener;
    /**
     * Created on the first getRewardVideoAd call that has a non-empty ID, reused on later calls,
     * destroyed in onDestroy.
     */
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    AdColonyHandler adColonyHandler;
    InterstitialAdHandler interstitialAdHandler;
    RewardedVideoAdHandler rewardedVideoAdHandler;

    public AdColonyHandler getAdColonyHandler() {
        return adColonyHandler;
    }

    public void setAdColonyHandler(AdColonyHandler adColonyHandler) {
        this.adColonyHandler = adColonyHandler;
    }

    public InterstitialAdHandler getInterstitialAdHandler() {
        return interstitialAdHandler;
    }

    public void setInterstitialAdHandler(InterstitialAdHandler interstitialAdHandler) {
        this.interstitialAdHandler = interstitialAdHandler;
    }

    public RewardedVideoAdHandler getRewardedVideoAdHandler() {
        return rewardedVideoAdHandler;
    }

    public void setRewardedVideoAdHandler(RewardedVideoAdHandler rewardedVideoAdHandler) {
        this.rewardedVideoAdHandler = rewardedVideoAdHandler;
    }

    //Overloaded method to send Activity with context
    public void sendActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    //Overloaded method to send Activity with context
    public void sendActivity(Context context, Class<?> cls, Bundle data) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    //Starts the activity in a cleared task and finishes this one
    public void sendActivityFinish(Context context, Class<?> cls) {
        // CLEAR_TASK together with NEW_TASK empties the task that cls starts in, so cls becomes
        // its root; finish() then closes this activity as well.
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        finish();
    }

    public void finishActivity() {
        finish();
        // Reverse-direction animation, set right after finish() so it applies to this activity's
        // exit.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }


    public void displayLog(String key, String message) {
        Utils.displayLog(key, message);
    }

    private void createRewaredVideoView(String videoAdId) {
        rewardedVideoAd = new RewardedVideoAd(this, videoAdId);
    }

    /**
     * Loads an ad and shows it as soon as it loads, so nothing is returned. A null or empty ID
     * from MyApplication ends the call before any ad object exists. Each later call attaches a new
     * listener and starts a new load on the same ad object.
     */
    public void getRewardVideoAd() {

        String videoAdId = MyApplication.getInstance().getfacebookRawarederdVideo(this);
        if (TextUtils.isEmpty(videoAdId)) {
            return;
        }

        if (rewardedVideoAd == null) {
            createRewaredVideoView(videoAdId);
        }

        // Registers the device held in this string resource as a Facebook test device before
        // loading.
        String deviceID = getString(R.string.faebook_test_devices);
        AdSettings.addTestDevice(deviceID);
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video ad failed to load
                Log.e("rewardedVideoAd", "Rewarded video ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the rewarded video as soon as it is loaded
                rewardedVideoAd.show();
                Log.d("rewardedVideoAd", "Rewarded video ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d("rewardedVideoAd", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression logged
                Log.d("rewardedVideoAd", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded video has been played to the end
                Log.d("rewardedVideoAd", "Rewarded video completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
                // Rewarded video ad was closed
                Log.d("rewardedVideoAd", "Rewarded video ad closed!");
            }

        };
        // The listener is attached before loadAd so that onAdLoaded and onError are not missed.
        rewardedVideoAd.setAdListener(rewardedVideoAdListener);
        rewardedVideoAd.loadAd();
    }


    @Override
    protected void onDestroy() {
        // The null check covers activities that never got an ad ID; the ad is released before
        // super.onDestroy().
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        super.onDestroy();
    }

    public void GetInterstitialAd() {

    }

    /**
     * initUnityListener must run first, because the forwarding listener reads the unityAdsListener
     * field on every callback and would throw NullPointerException while it is null. The local
     * variable shadows that field, and the same instance goes to both initialize and setListener.
     * The false argument and setDebugMode(false) keep test mode and debug logging off.
     */
    public void initUnitySdk() {
        initUnityListener();
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(this, getString(R.string.unity_game_id), unityAdsListener, false);
        UnityAds.setListener(unityAdsListener);
        UnityAds.setDebugMode(false);
    }

    public void initUnityListener() {
        unityAdsListener = this;
    }

    /**
     * Empty hook. Subclasses override these four methods to react to Unity Ads events.
     */
    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

    }

    // Forwards Unity Ads callbacks to the activity's listener
    public class UnityAdsListener implements IUnityAdsListener {


        @Override
        public void onUnityAdsReady(String placementId) {
            // Refers to the outer activity's field, not to the local variable of the same name in
            // initUnitySdk.
            unityAdsListener.onUnityAdsReady(placementId);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            unityAdsListener.onUnityAdsStart(placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            unityAdsListener.onUnityAdsFinish(placementId, finishState);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            unityAdsListener.onUnityAdsError(unityAdsError, message);
        }
    }

}
