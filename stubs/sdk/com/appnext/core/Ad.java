package com.appnext.core;

import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

/**
 * Stand-in for the Appnext SDK's full-screen Ad base (Interstitial, RewardedVideo). There is no ad
 * network: loadAd always fills, reporting adLoaded on the main looper (a load while one is pending
 * is ignored); showAd on a loaded ad reports adOpened, then what the subclass adds, then
 * onAdClosed, and on an ad not loaded reports adError. Callbacks go to those set at delivery time,
 * so they may be set after loadAd.
 */
public abstract class Ad {
    protected final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean loading;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;

    protected Ad(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        main.post(() -> {
            loading = false;
            loaded = true;
            if (onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) {
            main.post(() -> {
                if (onAdError != null) {
                    onAdError.adError("Ad not ready");
                }
            });
            return;
        }
        loaded = false;
        main.post(() -> {
            if (onAdOpened != null) {
                onAdOpened.adOpened();
            }
        });
        played();
        main.post(() -> {
            if (onAdClosed != null) {
                onAdClosed.onAdClosed();
            }
        });
    }

    /**
     * Posts what happens between opening and closing; nothing for a plain interstitial.
     */
    protected void played() {
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdOpenedCallback(OnAdOpened onAdOpened) {
        this.onAdOpened = onAdOpened;
    }

    /**
     * Nothing is drawn, so there is nothing to click and the callback is never called.
     */
    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }
}
