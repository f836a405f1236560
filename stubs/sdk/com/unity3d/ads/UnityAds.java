package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Unity Ads SDK's UnityAds entry point. There is no ad network: initialize makes
 * the project's two default placements, "video" and "rewardedVideo", ready and reports
 * onUnityAdsReady for each on the main looper; show plays a ready placement, reporting
 * onUnityAdsStart then onUnityAdsFinish(COMPLETED). Callbacks go to the listener current at
 * delivery time (setListener replaces it), as the SDK keeps one global listener.
 */
public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final String[] PLACEMENTS = {"video", "rewardedVideo"};
    private static IUnityAdsListener listener;
    private static boolean ready;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener,
                                  boolean testMode) {
        listener = unityAdsListener;
        Handler main = new Handler(Looper.getMainLooper());
        for (final String placement : PLACEMENTS) {
            main.post(() -> {
                ready = true;
                if (listener != null) {
                    listener.onUnityAdsReady(placement);
                }
            });
        }
    }

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static boolean isReady(String placementId) {
        if (!ready) {
            return false;
        }
        for (String placement : PLACEMENTS) {
            if (placement.equals(placementId)) {
                return true;
            }
        }
        return false;
    }

    public static void show(Activity activity, final String placementId) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!isReady(placementId)) {
            main.post(() -> {
                if (listener != null) {
                    listener.onUnityAdsError(ready ? UnityAdsError.SHOW_ERROR : UnityAdsError.NOT_INITIALIZED,
                            "Placement " + placementId + " is not ready");
                }
            });
            return;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onUnityAdsStart(placementId);
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
