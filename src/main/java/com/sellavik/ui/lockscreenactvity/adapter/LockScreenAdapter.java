/*
 * Feeds the lock screen list a fixed set of rows, each holding a rectangular Facebook Audience
 * Network banner and a progress indicator. getViewHolder inflates one row layout per holder.
 * setData ignores its position, so every row loads an ad from the same unit id, and the ad
 * listener hides the indicator once loading ends.
 */
package com.sellavik.ui.lockscreenactvity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.base.BaseRecycleAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sellavik.MyApplication;
import com.sellavik.R;

public class LockScreenAdapter extends BaseRecycleAdapter {
    private Context context;


    public LockScreenAdapter(Context context) {
        this.context = context;

    }


    private class ViewHolder extends BaseViewHolder {

        LinearLayout ll_footer_ad;
        LinearLayout ll_progess_bar;

        public ViewHolder(View view) {
            super(view);
            ll_footer_ad = (LinearLayout) view.findViewById(R.id.ll_footer_ad);
            ll_progess_bar = (LinearLayout) view.findViewById(R.id.ll_progess_bar);
        }


        @Override
        public void setData(int position) {
            // If the unit id is empty, the method returns before touching any views, so the row
            // keeps its layout as inflated, indicator included.
            String unitId = MyApplication.getInstance().getfaceBookCommonRactAngle(context);
            if (TextUtils.isEmpty(unitId)) return;
            AdView adView = new AdView(context, unitId, AdSize.RECTANGLE_HEIGHT_250);
            // Old views are cleared first so that a recycled holder shows one new ad instead of
            // stacking ads.
            ll_footer_ad.removeAllViews();
            ll_footer_ad.addView(adView);
            // The device id read from string resources is registered as a test device, so the ad
            // network serves test ads on that device.
            AdSettings.addTestDevice(context.getResources().getString(R.string.faebook_test_devices));
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // The indicator is hidden on error as well as on load, so a failed row shows
                    // an empty ad area and not an endless spinner.
                    ll_progess_bar.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    ll_progess_bar.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            adView.setAdListener(adListener);
            adView.loadAd();
        }
    }


    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_data_lock_adapter));
    }

    @Override
    public int getDataCount() {
        // The count is constant, so the list shows three ad rows whatever else happens.
        return 3;
    }
}
