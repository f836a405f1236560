package com.sellavik.adhandler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.sellavik.MyApplication;
import com.sellavik.R;

/**
 * Loads Facebook interstitial, rewarded video and banner ads. The interstitial and the rewarded
 * video show themselves as soon as they load. Events are only logged and never reported to a
 * caller.
 */
public class FaceBookAd {
    Context context;
    private InterstitialAd interstitialAd;
    public FaceBookAd(Context context) {
        this.context=context;
    }

    /**
     * Returns quietly when no interstitial placement id is configured.
     */
    public void GetFaceBookInterstitialAd(){
        String fackBookInterstial= MyApplication.getInstance().getFackBookInterstial(context);
        if(TextUtils.isEmpty(fackBookInterstial))
            return;

        // Registers the device hash held in the string resource as a test device before the ad is
        // created.
        AdSettings.addTestDevice(context.getString(R.string.faebook_test_devices));
        // Kept in a field so the listener can call show on it once it has loaded; an earlier one
        // is destroyed first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(context, fackBookInterstial);
// Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("InterstitialAd", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("InterstitialAd", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("InterstitialAd", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("InterstitialAd", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("InterstitialAd", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("InterstitialAd", "Interstitial ad impression logged!");
            }
        });

        // Loading starts only after the listener is attached, so onAdLoaded can show the ad.
        interstitialAd.loadAd();
    }

    /**
     * Returns quietly when no rewarded placement id is configured. The ad stays local, and the
     * listener captures it to show it on load.
     */
    public void getFaebookRewardVideoAd(){
        String placementId= MyApplication.getInstance().getfacebookRawarederdVideo(context);
        if(TextUtils.isEmpty(placementId))
            return;
        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(
                context,placementId);
        AdSettings.addTestDevice(context.getString(R.string.faebook_test_devices));
// Create listeners for the Rewarded Video Ad
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e("rewardedVideoAd", "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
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
                // Rewarded Video ad impression
                Log.d("rewardedVideoAd", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                Log.d("rewardedVideoAd", "Rewarded video completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
                Log.d("rewardedVideoAd", "Rewarded video ad closed!");
            }
        };
        rewardedVideoAd.setAdListener(rewardedVideoAdListener);

        // The listener is attached first, so the load result reaches it.
        rewardedVideoAd.loadAd();
    }



    /**
     * Appends a BANNER_HEIGHT_50 banner to adContainer without clearing it. Returns if no footer
     * placement id is configured.
     */
    private void addFaceBookBannerAd(FrameLayout adContainer){

        String fackBookFooterBanner= MyApplication.getInstance().getFackBookFooterBanner(context);
        if(TextUtils.isEmpty(fackBookFooterBanner))
            return;
// Instantiate an AdView object.
        AdView adView = new AdView(context, fackBookFooterBanner,
                AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);

        AdSettings.addTestDevice(context.getString(R.string.faebook_test_devices));
// Set an adListener
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onAdLoaded(Ad ad) {}

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

// Request an ad
        adView.loadAd();



    }

}
