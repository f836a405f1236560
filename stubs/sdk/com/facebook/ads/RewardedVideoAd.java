package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK's RewardedVideoAd. With no ad network, loadAd
 * always fills (onAdLoaded on the main looper); show reports, in order, onLoggingImpression (the
 * video opened), onRewardedVideoCompleted (the reward) and onRewardedVideoClosed. Callbacks go to
 * the listener set at delivery time.
 */
public class RewardedVideoAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        main.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
