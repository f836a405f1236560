/*
 * Places Appnext banners into a caller's LinearLayout in three sizes, each with a new
 * BannerAdRequest and the same fixed placement id. appnextBanner clears the layout first.
 * rectangleBanner and largeBanner instead append with 10-pixel top and bottom margins, so repeated
 * calls to those two stack banners. Every attached listener only passes each event on to the base
 * BannerListener.
 */
package com.sellavik.adhandler;

import android.content.Context;
import android.widget.LinearLayout;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

public class AppnextAd {
    Context context;
    public AppnextAd(Context context) {
        this.context=context;
    }
    /**
     * Replaces the layout's children with a standard banner added under the layout's default
     * params. loadAd runs before the view is attached, and the ad fills in once the request
     * completes.
     */
    public void appnextBanner(LinearLayout linearLayout){
        linearLayout.removeAllViews();
        BannerView banner = new BannerView(context);
        banner.setPlacementId("YOUR_APPNEXT_PLACEMENT_ID");
        banner.setBannerSize(BannerSize.BANNER);
        banner.loadAd(new BannerAdRequest());
        linearLayout.addView(banner);
        // Each override only calls super, so this listener behaves like the base BannerListener.
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
            }

            @Override
            public void onAdLoaded(String placement) {
                super.onAdLoaded(placement);
            }

            @Override
            public void adImpression() {
                super.adImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }

    /**
     * Adds a medium-rectangle banner after any existing children. The layout is not cleared, so
     * each call adds one more banner.
     */
    public void rectangleBanner(LinearLayout linearLayout){
        BannerView banner = new BannerView(context);
        banner.setPlacementId("YOUR_APPNEXT_PLACEMENT_ID");
        banner.setBannerSize(BannerSize.MEDIUM_RECTANGLE);
        banner.loadAd(new BannerAdRequest());
        // Full width with wrap-content height lets the banner take its own measured height. The
        // margins set 10 pixels above and below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0,10,0,10);
        linearLayout.addView(banner, params);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
            }

            @Override
            public void onAdLoaded(String placement) {
                super.onAdLoaded(placement);
            }

            @Override
            public void adImpression() {
                super.adImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }

    /**
     * Same as rectangleBanner, but in the large-banner size.
     */
    public  void largeBanner(LinearLayout linearLayout){
        BannerView banner = new BannerView(context);
        banner.setPlacementId("YOUR_APPNEXT_PLACEMENT_ID");
        banner.setBannerSize(BannerSize.LARGE_BANNER);
        banner.loadAd(new BannerAdRequest());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0,10,0,10);
        linearLayout.addView(banner, params);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
            }

            @Override
            public void onAdLoaded(String placement) {
                super.onAdLoaded(placement);
            }

            @Override
            public void adImpression() {
                super.adImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }
}
