package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd (obtained from
 * MobileAds.getRewardedVideoAdInstance). With no ad network, a load always fills
 * (onRewardedVideoAdLoaded on the main looper); a load while one is pending or loaded is ignored.
 * show reports, in order, opened, started, completed, onRewarded and closed. Callbacks go to the
 * listener set at delivery time, so it may be set after loadAd.
 */
public class RewardedVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loading;
    private boolean loaded;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        if (loading || loaded) {
            return;
        }
        loading = true;
        main.post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoStarted();
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onRewarded(new RewardItem());
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
