/*
 * Middle step of the withdrawal flow: it shows the amount carried from WithdrawnActivity and lets
 * the user pick a payout mode. Each supported mode tile requests an interstitial ad, stamps a mode
 * id and name onto the same request model, and forwards it to PaymentActivityFinal under the
 * "payment_request" key. The remaining two tiles only show a coming-soon dialog.
 */
package com.sellavik.ui.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.WithdrwanRequestModel;
import com.sellavik.ui.dialog.InfoErrorDialog;

public class PaymentMethodActivity extends AppBaseActivity implements View.OnClickListener, AdmobListner {

    ImageView img_refresh, img_back;
    TextView txt_withdrawn_amount;
    AdMobAd adMobAd;
    LinearLayout ll_paytm, ll_freecharge, ll_mobikiwik, ll_phonepay, ll_paypal, ll_bank, ll_footer_ad;
    /**
     * Created by WithdrawnActivity with the amount and password. onClick changes this single
     * instance, so choosing a mode, going back and choosing another overwrites the id and name
     * before the next send.
     */
    WithdrwanRequestModel withdrwanRequestModel;

    @Override
    public void initializeComponent() {
        img_refresh = findViewById(R.id.img_refresh);
        img_back = findViewById(R.id.img_back);
        txt_withdrawn_amount = findViewById(R.id.txt_withdrawn_amount);
        ll_paytm = findViewById(R.id.ll_paytm);
        ll_freecharge = findViewById(R.id.ll_freecharge);
        ll_mobikiwik = findViewById(R.id.ll_mobikiwik);
        ll_phonepay = findViewById(R.id.ll_phonepay);
        ll_paypal = findViewById(R.id.ll_paypal);
        ll_bank = findViewById(R.id.ll_bank);
        ll_footer_ad = findViewById(R.id.ll_footer_ad);
        ll_paytm.setOnClickListener(this);
        ll_freecharge.setOnClickListener(this);
        ll_mobikiwik.setOnClickListener(this);
        ll_phonepay.setOnClickListener(this);
        ll_paypal.setOnClickListener(this);
        ll_bank.setOnClickListener(this);
        img_back.setOnClickListener(this);
        findViewById(R.id.img_refresh).setOnClickListener(this);
        adMobAd = new AdMobAd(this, this);
        if (getIntent() != null) {
            withdrwanRequestModel = (WithdrwanRequestModel) getIntent().getSerializableExtra("payment_request");
            // Only the amount is known at this point; the mode name is added when a tile is
            // tapped.
            txt_withdrawn_amount.setText("Withdraw Amount ₹ " + withdrwanRequestModel.getAmount());
        }
        addBannerAd();
    }

    private void addBannerAd() {
        adMobAd.addAdmobBannerRact(ll_footer_ad);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_payment_method;
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is made on every click, and only the mode tiles fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // PaymentActivityFinal sends the id set here unchanged but picks its field setup and
            // minimum amount by the name string. Each tile's id and name pair must therefore stay
            // in step when a mode is added or renumbered.
            case R.id.ll_paytm:
                GetInterstitialAd();
                withdrwanRequestModel.setPaymentmodeid("1");
                withdrwanRequestModel.setPaymentmodename("Paytm");
                bundle.putSerializable("payment_request", withdrwanRequestModel);
                sendActivity(this, PaymentActivityFinal.class, bundle);

                break;
            case R.id.ll_freecharge:
                GetInterstitialAd();
                withdrwanRequestModel.setPaymentmodeid("3");
                withdrwanRequestModel.setPaymentmodename("FreeCharge");
                bundle.putSerializable("payment_request", withdrwanRequestModel);
                sendActivity(this, PaymentActivityFinal.class, bundle);
                break;
            case R.id.ll_mobikiwik:
                GetInterstitialAd();
                withdrwanRequestModel.setPaymentmodeid("4");
                withdrwanRequestModel.setPaymentmodename("MobiKwik");
                bundle.putSerializable("payment_request", withdrwanRequestModel);
                sendActivity(this, PaymentActivityFinal.class, bundle);
                break;
            case R.id.ll_phonepay:
                GetInterstitialAd();
                withdrwanRequestModel.setPaymentmodeid("2");
                withdrwanRequestModel.setPaymentmodename("PhonePe");
                bundle.putSerializable("payment_request", withdrwanRequestModel);
                sendActivity(this, PaymentActivityFinal.class, bundle);
                break;
            // These two tiles have no next screen. They reuse showComingSoon with the coming-soon
            // string resource and leave the model untouched.
            case R.id.ll_paypal:
                showComingSoon(this, getResources().getString(R.string.txt_coming_soon));
                break;
            case R.id.ll_bank:
                showComingSoon(this, getResources().getString(R.string.txt_coming_soon));
                break;
            // On this screen, refresh only requests an interstitial ad.
            case R.id.img_refresh:
                GetInterstitialAd();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }

    }

    /**
     * Static so other screens can show the same one-button notice with any Context; the button
     * only dismisses the dialog.
     */
    public static void showComingSoon(Context context, String message) {
        new InfoErrorDialog(context, new InfoErrorDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialog, View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, message).show();
    }

    @Override
    protected void onDestroy() {
        // Tells the ad handler through setleftActvity that this screen is gone; the null check
        // skips this when no handler was created.
        super.onDestroy();
        if (adMobAd != null) {
            adMobAd.setleftActvity();
        }
    }

    @Override
    public void onAdonRewardedVideoAdLoaded() {

    }

    @Override
    public void onAdonRewarded() {


    }

    @Override
    public void onAdonRewardedVideoAdOpened() {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {

    }

    @Override
    public void onAdonRewardedVideoCompleted() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdFailedToLoad(LinearLayout linearLayout) {

    }

    @Override
    public void onAdRewardedVideoAdFailedToLoad() {

    }

    @Override
    public void onAdLoadedinterstitial() {

    }

    @Override
    public void onAdFailedToLoadinterstitial() {

    }

    @Override
    public void onAdOpenedinterstitial() {

    }

    @Override
    public void onAdClosedinterstitial() {

    }
}
