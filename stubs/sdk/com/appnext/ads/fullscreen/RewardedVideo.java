package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * Stand-in for the Appnext SDK's RewardedVideo: a video ad that always fills; showing it reports
 * adOpened, videoEnded (the reward) and onAdClosed (see com.appnext.core.Ad).
 */
public class RewardedVideo extends Ad {
    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        super(placementId);
    }

    public void setOnVideoEndedCallback(OnVideoEnded onVideoEnded) {
        this.onVideoEnded = onVideoEnded;
    }

    @Override
    protected void played() {
        main.post(() -> {
            if (onVideoEnded != null) {
                onVideoEnded.videoEnded();
            }
        });
    }
}
