/*
 * Builds AdMob banners of several sizes into a caller's LinearLayout, and loads interstitial and
 * rewarded video ads that show themselves as soon as they load. Ad unit ids come from the
 * MyApplication singleton, and an empty id makes a method return before touching any view. Results
 * go to an optional AdmobListner, which each callback checks for null because setleftActvity
 * clears it. All banners share one AdRequest through callAdBanerLoad, while the interstitial and
 * rewarded ads are kept in fields so their callbacks and showVideoAd can reach them.
 */
package com.sellavik.adhandler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sellavik.MyApplication;
import com.utilities.Utils;

public class AdMobAd {
    Context context;
    /**
     * The listener may be null from construction or after setleftActvity, so every callback checks
     * it before forwarding.
     */
    AdmobListner admobListner;
    /**
     * Only used to build adRequest in the constructor. Nulling it later does not affect the
     * request already built.
     */
    AdRequest.Builder builder;
    /**
     * Built once and reused by every banner load. The interstitial and rewarded ads build their
     * own requests.
     */
    AdRequest adRequest;
    /**
     * Replaced by each getAdmobinterstitial call. The load callback reads this field to check and
     * show the newest ad.
     */
    InterstitialAd interstitialAd;

    public AdMobAd(Context context, AdmobListner admobListner) {
        this.context = context;
        this.admobListner = admobListner;
        builder= new AdRequest.Builder();
        // Building the request up front lets every banner method call callAdBanerLoad without
        // making a new request.
        this.adRequest = builder.build();
    }

    /**
     * Replaces the layout's children with a standard-size banner for the common unit id. If no id
     * is configured, the layout keeps what it had. The view is attached before loading, and on
     * failure the same layout is passed to the listener's onAdFailedToLoad.
     */
    public void addAdmobBannerAd(final LinearLayout view) {
         String admobBannerCommonAd= MyApplication.getInstance().getAdmobBannerCommonAd();
         if(TextUtils.isEmpty(admobBannerCommonAd))
             return;
        view.removeAllViews();
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(admobBannerCommonAd);
        view.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // The error code is only logged. The listener receives the container but not the
                // code.
                Log.e("error","error"+ errorCode);
                if(admobListner!=null)
                    admobListner.onAdFailedToLoad(view);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }
        });
        callAdBanerLoad(adView);
    }


    /**
     * Same flow as addAdmobBannerAd, but with a medium-rectangle size and the same common unit id.
     */
    public void addAdmobBannerRact(final LinearLayout view) {
        String admobBannerCommonAd= MyApplication.getInstance().getAdmobBannerCommonAd();
        if(TextUtils.isEmpty(admobBannerCommonAd))
            return;
        view.removeAllViews();
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        adView.setAdUnitId(admobBannerCommonAd);
        view.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("error","error"+ errorCode);
                if(admobListner!=null)
                    admobListner.onAdFailedToLoad(view);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }
        });
        callAdBanerLoad(adView);
    }



    /**
     * Same flow as addAdmobBannerAd, but with the large-banner size.
     */
    public void addAdmobBannerLarge(final LinearLayout view) {
        String admobBannerCommonAd= MyApplication.getInstance().getAdmobBannerCommonAd();
        if(TextUtils.isEmpty(admobBannerCommonAd))
            return;
        view.removeAllViews();
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(admobBannerCommonAd);
        view.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("error","error"+ errorCode);
                if(admobListner!=null)
                    admobListner.onAdFailedToLoad(view);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }
        });
        callAdBanerLoad(adView);
    }





    /**
     * Same banner flow, but it reads the wheel unit id instead of the common one, so this
     * placement is configured on its own.
     */
    public void addAdmobBannerAdWheel(final LinearLayout view) {
        String admobBannerwheelAd= MyApplication.getInstance().getAdmobBannerwheelAd();
        if(TextUtils.isEmpty(admobBannerwheelAd))
            return;
        view.removeAllViews();
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(admobBannerwheelAd);
        view.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("error","error"+ errorCode);
                if(admobListner!=null)
                    admobListner.onAdFailedToLoad(view);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }
        });
        callAdBanerLoad(adView);
    }


    /**
     * Every banner goes through this method with the shared request. An AdView passed here needs
     * its size and unit id set first, as the callers above do.
     */
    public void callAdBanerLoad(AdView adView){
        adView.loadAd(adRequest);
    }

    /**
     * Creates a fresh interstitial for the common unit and shows it as soon as it loads, so a
     * caller needs no separate show step. With no unit id configured, it returns early and no
     * listener callback fires.
     */
    public void getAdmobinterstitial() {
        String admobInterstitialCommon= MyApplication.getInstance().getAdmobInterstitialCommon();
        if(TextUtils.isEmpty(admobInterstitialCommon))
            return;

         interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(admobInterstitialCommon);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Utils.displayLog("Interstitial","onAdLoaded");
                // show is called only when the ad reports it is loaded. The listener is told of
                // the load either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                if(admobListner!=null)
                    admobListner.onAdLoadedinterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Utils.displayLog("Interstitial","onAdFailedToLoad");
                if(admobListner!=null)
                    admobListner.onAdFailedToLoadinterstitial();
            }

            @Override
            public void onAdOpened() {
                Utils.displayLog("Interstitial","onAdOpened");
                if(admobListner!=null)
                    admobListner.onAdOpenedinterstitial();
            }

            @Override
            public void onAdLeftApplication() {
                Utils.displayLog("Interstitial","onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Utils.displayLog("Interstitial","onAdClosed");
                if(admobListner!=null)
                    admobListner.onAdClosedinterstitial();
            }
        });
    }


    /**
     * Set only by getRewardedVideo after its empty-id check passes. showVideoAd reads it without a
     * null check, so that method needs a successful getRewardedVideo call first.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * MobileAds.initialize takes the configured account id; the rewarded unit id is used for loadAd.
     */
    public void getRewardedVideo(){
        String admobRewardedVideo= MyApplication.getInstance().getAdmobRewardedVideo();
        if(TextUtils.isEmpty(admobRewardedVideo))
            return;
        MobileAds.initialize(context,
                MyApplication.getInstance().getAdmobAccountId());
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.loadAd(admobRewardedVideo,
                new AdRequest.Builder().build());

        MobileAds.initialize(context,
                MyApplication.getInstance().getAdmobAccountId());
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.loadAd(admobRewardedVideo,
                new AdRequest.Builder().build());

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // The loaded video is shown through showVideoAd before the listener hears about
                // the load.
                showVideoAd();
                if(admobListner!=null)
                    admobListner.onAdonRewardedVideoAdLoaded();
                Utils.displayLog("mRewardedVideoAd","mRewardedVideoAd");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Utils.displayLog("mRewardedVideoAd","onRewardedVideoAdOpened");

            }

            @Override
            public void onRewardedVideoStarted() {
                Utils.displayLog("mRewardedVideoAd","onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if(admobListner!=null)
                    admobListner.onAdonRewardedVideoAdClosed();
                Utils.displayLog("mRewardedVideoAd","onRewardedVideoAdClosed");

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Utils.displayLog("mRewardedVideoAd","onRewarded");
                // The RewardItem's type and amount are not passed on, so the listener learns only
                // that a reward was earned.
                if(admobListner!=null)
                    admobListner.onAdonRewarded();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Utils.displayLog("mRewardedVideoAd","onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Utils.displayLog("mRewardedVideoAd","onRewardedVideoAdFailedToLoad");
                // The error code is logged by name only and is not forwarded.
                if(admobListner!=null)
                    admobListner.onAdRewardedVideoAdFailedToLoad();
            }

            @Override
            public void onRewardedVideoCompleted() {
                Utils.displayLog("mRewardedVideoAd","onRewardedVideoCompleted");
                if(admobListner!=null)
                    admobListner.onAdonRewardedVideoCompleted();
            }
        });

    }

    /**
     * Calls show only when the ad reports it is loaded, and otherwise does nothing.
     */
    public void showVideoAd(){
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }

    }

    /**
     * Drops the listener, so callbacks from loads still in flight reach no one, while banners
     * already attached stay in place. Clearing builder leaves adRequest intact, so banner loads
     * still work after this call.
     */
    public void setleftActvity() {

        if(admobListner!=null){
            admobListner=null;
        }
        if(builder!=null){
            builder=null;
        }
    }

}
