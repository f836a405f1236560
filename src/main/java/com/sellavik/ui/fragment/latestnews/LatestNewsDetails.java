/*
 * Shows one news item's image, title and description, with two language tabs that switch the text
 * between English and Hindi, plus a bottom banner ad. setData must supply the item before the view
 * is built. InitData then shows the English text by default and requests the banner. Tapping a tab
 * calls setDataNews, which reloads the image, picks the title and description for that language,
 * and colours the chosen tab colorPrimary and the other black. Each pause notifies the ad helper,
 * and a failed banner is requested again in the same layout.
 */
package com.sellavik.ui.fragment.latestnews;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.model.LatestNewsResponseModel;

public class LatestNewsDetails extends AppBaseFragment implements AdmobListner {
    TextView txt_new_title, txt_description;
    ImageView img_news;
    TextView txt_english, txt_hindi;
    LatestNewsResponseModel.DataBean dataBean;
    AdMobAd adMobAd;
    LinearLayout ll_bottem;

    /**
     * With null, no text or image is set, and the tabs only change colour when tapped.
     */
    public void setData(LatestNewsResponseModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public void initializeComponent() {
        findView();
        InitData();
    }

    private void findView() {
        txt_new_title = (TextView) getView().findViewById(R.id.txt_new_title);
        txt_description = (TextView) getView().findViewById(R.id.txt_description);
        img_news = (ImageView) getView().findViewById(R.id.img_news);
        txt_english = (TextView) getView().findViewById(R.id.txt_english);
        txt_hindi = (TextView) getView().findViewById(R.id.txt_hindi);
        ll_bottem = getView().findViewById(R.id.ll_bottem);
    }

    private void InitData() {
        adMobAd = new AdMobAd(getActivity(), this);
        // The fragment itself is passed as the listener. onClick is an override here, so the
        // listener type comes through AppBaseFragment.
        txt_hindi.setOnClickListener(this);
        txt_english.setOnClickListener(this);
        adMobAd.addAdmobBannerAd(ll_bottem);
        if (dataBean != null) {
            txt_new_title.setText(dataBean.getTitle());
            txt_description.setText(dataBean.getDiscretion_english());
            // A null or empty URL falls back to the no_images resource. Picasso rejects an empty
            // path string, and the isEmpty check avoids that.
            if (dataBean.getImage() != null && !dataBean.getImage().isEmpty()) {
                Picasso.get().load(dataBean.getImage()).
                        placeholder(R.mipmap.no_images)
                        .error(R.mipmap.no_images).into(img_news);
            } else {
                Picasso.get().load(R.mipmap.no_images)
                        .placeholder(R.mipmap.no_images)
                        .error(R.mipmap.no_images).into(img_news);
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_latest_news_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_english:
                setDataNews("ENGLISH");
                txt_english.setTextColor(getResources().getColor(R.color.colorPrimary));
                txt_hindi.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.txt_hindi:
                setDataNews("HINDI");
                txt_english.setTextColor(getResources().getColor(R.color.black));
                txt_hindi.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * lang is "ENGLISH" or "HINDI" from onClick. An empty value or "ENGLISH" in any case shows the
     * English fields, and anything else shows the Hindi ones. For example, "HINDI" takes the else
     * branch and shows getTitle_hindi with getDiscretion_hindi.
     */
    private void setDataNews(String lang) {
        if (dataBean != null) {
            // The image does not depend on lang. This block repeats InitData's image loading.
            if (dataBean.getImage() != null && !dataBean.getImage().isEmpty()) {
                Picasso.get().load(dataBean.getImage()).
                        placeholder(R.mipmap.no_images)
                        .error(R.mipmap.no_images).into(img_news);
            } else {
                Picasso.get().load(R.mipmap.no_images)
                        .placeholder(R.mipmap.no_images)
                        .error(R.mipmap.no_images).into(img_news);
            }
            if (TextUtils.isEmpty(lang)||lang.equalsIgnoreCase("ENGLISH")) {
                txt_new_title.setText(dataBean.getTitle());
                txt_description.setText(dataBean.getDiscretion_english());
            } else {
                txt_new_title.setText(dataBean.getTitle_hindi());
                txt_description.setText(dataBean.getDiscretion_hindi());
            }
        }
    }


    @Override
    public void onAdRewardedVideoAdFailedToLoad() {

    }

    @Override
    public void onPause() {
        super.onPause();

        // adMobAd is null only if the fragment pauses before InitData has run.
        if (adMobAd != null) {
            adMobAd.setleftActvity();
        }
    }

    @Override
    public void onAdonRewardedVideoAdOpened() {

    }

    @Override
    public void onAdonRewardedVideoCompleted() {

    }

    @Override
    public void onAdonRewardedVideoAdLoaded() {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {

    }

    @Override
    public void onAdonRewarded() {

    }

    @Override
    public void onAdFailedToLoad(LinearLayout LL) {
        // Requests the banner again in the layout passed back as failed.
        adMobAd.addAdmobBannerAd(LL);
    }


    @Override
    public void onAdFailedToLoadinterstitial() {

    }

    @Override
    public void onAdClosedinterstitial() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdOpenedinterstitial() {

    }

    @Override
    public void onAdLoadedinterstitial() {

    }

}
