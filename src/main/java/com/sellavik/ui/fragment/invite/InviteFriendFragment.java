/*
 * Shows the stored user's referral code in two text views, shares the app when the share row is
 * tapped, and loads a Facebook Audience Network rectangle banner into the footer. The ad placement
 * id comes from MyApplication. When the id is empty, no ad view is created, which is why onDestroy
 * checks adView for null. The user is read from AppPrefs once during setup; if no user is stored,
 * both code fields are left as they are.
 */
package com.sellavik.ui.fragment.invite;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sellavik.MyApplication;
import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.utilities.Utils;

public class InviteFriendFragment extends AppBaseFragment implements View.OnClickListener {
    TextView txt_raferal_code;
    LinearLayout ll_referal_share;
    TextView txt_referal_code;
    UserModel userModel;
    AdView adView;
    LinearLayout ll_footer_ad;

    @Override
    public void initializeComponent() {
        txt_raferal_code=(TextView)getView().findViewById(R.id.txt_raferal_code);
        ll_referal_share=(LinearLayout)getView().findViewById(R.id.ll_referal_share);
        txt_referal_code=(TextView)getView().findViewById(R.id.txt_referal_code);
        ll_footer_ad=(LinearLayout)getView().findViewById(R.id.ll_footer_ad);
        addBannerAd();
        ll_referal_share.setOnClickListener(this);
        userModel= AppPrefs.getuserDetail(getActivity());
        if(userModel!=null)
        {
            txt_raferal_code.setText(userModel.getReferralcode());
            txt_referal_code.setText(userModel.getReferralcode());
        }
    }
    private void addBannerAd() {
        // A null or empty id returns before anything is added to ll_footer_ad.
        String unitId = MyApplication.getInstance().getfaceBookCommonRactAngle(getContext());
        if (TextUtils.isEmpty(unitId)){
            return;
        }
        // Create a banner's ad view
        adView = new AdView(getContext(), unitId, AdSize.RECTANGLE_HEIGHT_250);
        ll_footer_ad.addView(adView);

        // Registers the device id from string resources as a test device, so that device receives
        // test ads.
        AdSettings.addTestDevice(getActivity().getResources().getString(R.string.faebook_test_devices));
        // Set the listener for the ad
        adView.setAdListener(new AdListener() {
            // All four callbacks are empty. A load error triggers no retry and leaves the view
            // without an ad.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        adView.loadAd();
    }




    @Override
    public int getLayoutResourceId() {
        return R.layout.fargment_invite_friends;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ll_referal_share) {
            Utils.ShareApp(getContext());
        }

    }

    @Override
    public void onDestroy() {
        // adView is null when no unit id was configured. It is released before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
