package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd. With no ad network, loadAd always fills
 * (onAdLoaded on the main looper, isLoaded true from then); show reports onAdOpened then onAdClosed.
 * Callbacks go to the listener set at delivery time, so it may be set after loadAd.
 */
public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        main.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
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
            if (adListener != null) {
                adListener.onAdOpened();
            }
        });
        main.post(() -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
