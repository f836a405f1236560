/*
 * First step of the withdrawal flow: it shows the wallet balance, collects an amount and password,
 * and puts a rewarded video ad in front of the next step. The balance comes from the cached user
 * first; getUserDetails then refreshes it, and it is redrawn when Success saves the fresh data.
 * Tapping continue shows a notice whose button requests the rewarded video. The reward and close
 * callbacks, or a load failure, then call Gotowithdrawan, which validates the fields and opens
 * PaymentMethodActivity with the request model.
 */
package com.sellavik.ui.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.RegisterModel;
import com.sellavik.model.UserModel;
import com.sellavik.model.WithdrwanRequestModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.dialog.InfoErrorDialog;
import com.utilities.Utils;

import retrofit2.Response;

public class WithdrawnActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner, AdmobListner {

    /**
     * Static so the static showDialog can reach it; each intiData call replaces it with the newest
     * instance, bound to the latest activity.
     */
    static AdMobAd adMobAd;
    ImageView img_refresh, img_back;
    TextView txt_continue, txt_balance;
    EditText edt_amount, edt_password;
    LinearLayout ll_footer_ad, ll_center;
    /**
     * Set by the reward callback and consumed by the close callback, so only a video watched
     * through to its reward moves the flow on. It is reset before proceeding, so a later close
     * without a reward does nothing.
     */
    boolean isrewarded = false;
    Rest rest;
    UserModel userModel;
    AdView adView;

    @Override
    public void initializeComponent() {
        findView();
        intiData();
    }

    private void findView() {
        img_refresh = findViewById(R.id.img_refresh);
        img_back = findViewById(R.id.img_back);
        txt_continue = findViewById(R.id.txt_continue);
        txt_balance = findViewById(R.id.txt_balance);
        edt_amount = findViewById(R.id.edt_amount);
        edt_password = findViewById(R.id.edt_password);
        ll_footer_ad = findViewById(R.id.ll_footer_ad);
        ll_center = findViewById(R.id.ll_center);
        img_refresh.setOnClickListener(this);
        txt_continue.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_refresh.setVisibility(View.VISIBLE);
    }

    private void intiData() {
        rest = new Rest(this, this);
        // The order matters: the cached balance is shown before the network refresh, so the screen
        // has a value while getUserDetials runs.
        adMobAd = new AdMobAd(this, this);
        setUserData();
        getUserDetails();
        addBannerAd();
    }

    private void getUserDetails() {
        rest.getUserDetials(false);
    }

    private void setUserData() {
        // With a cached balance of 250, the label reads the currency symbol, a space, 250 and a
        // trailing space. With no cached user, the label keeps its layout text.
        String currency = getResources().getString(R.string.currancy_symbole);
        userModel = AppPrefs.getuserDetail(this);
        if (userModel != null) {
            txt_balance.setText(currency + " " + userModel.getWalletbalance() + " ");

        }
    }

    /**
     * Adds two banners through the two AdMobAd methods: one into the footer and one into the
     * center layout.
     */
    private void addBannerAd() {

        adMobAd.addAdmobBannerAd(ll_footer_ad);

        adMobAd.addAdmobBannerRact(ll_center);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_withdrawn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_refresh:
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_continue:
                showDialog(this, "Please watch the complete video , before withdrwan amount ");

                break;
        }

    }

    /**
     * The button closes the notice, shows a progress dialog and requests the rewarded video.
     * onAdonRewardedVideoAdLoaded or onAdRewardedVideoAdFailedToLoad later closes that progress
     * dialog.
     */
    public static void showDialog(Context context, String message) {
        new InfoErrorDialog(context, new InfoErrorDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialog, View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                RestUtilsDialog.showProgressdialog(context, "Please wait ...");
                adMobAd.getRewardedVideo();
            }
        }, message).show();
    }

    /**
     * Runs only after the ad step, so the fields are checked then rather than when continue is
     * tapped, and empty input is reported after the video. The amount and password are trimmed
     * before going into the model passed to PaymentMethodActivity.
     */
    private void Gotowithdrawan() {
        if (checkValidate()) {
            Bundle bundle = new Bundle();
            WithdrwanRequestModel wuthdrwanRequestModel = new WithdrwanRequestModel();
            wuthdrwanRequestModel.setAmount(edt_amount.getText().toString().trim());
            wuthdrwanRequestModel.setPassword(edt_password.getText().toString().trim());
            bundle.putSerializable("payment_request", wuthdrwanRequestModel);
            sendActivity(this, PaymentMethodActivity.class, bundle);
        }
    }

    /**
     * Only checks that both fields are non-empty; PaymentActivityFinal later checks the numeric
     * form and minimum amounts.
     */
    private boolean checkValidate() {
        if (TextUtils.isEmpty(edt_amount.getText())) {
            Utils.displayErrorToast(this, "Please Enter Amount for withdrawn.");
            return false;
        }
        if (TextUtils.isEmpty(edt_password.getText())) {
            Utils.displayErrorToast(this, "Please Enter Password ");
            return false;
        }
        return true;
    }

    @Override
    public void Success(String requestCode, Object data) {
        // Only the user-details response is handled. A 2xx body with no error flag and non-null
        // data is saved to AppPrefs and redrawn through setUserData; every other outcome only
        // dismisses the progress dialog.
        if (requestCode == ApiId.API_GET_DETIALS) {
            Response<RegisterModel> requestresponse = (Response<RegisterModel>) data;
            if (requestresponse.isSuccessful()) {
                RegisterModel response = requestresponse.body();
                if (!response.isError() && response.getData() != null) {
                    RestUtilsDialog.dismissProgressdialog();
                    AppPrefs.saveUserdetail(this, response.getData());
                    setUserData();
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
        }
    }

    @Override
    public void FailerData(String requestCode, Object data, Throwable th) {
        RestUtilsDialog.dismissProgressdialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adMobAd != null) {
            adMobAd.setleftActvity();
        }
    }

    @Override
    public void onAdonRewardedVideoAdLoaded() {
        RestUtilsDialog.dismissProgressdialog();

    }

    @Override
    public void onAdonRewarded() {
        isrewarded = true;
    }

    @Override
    public void onAdonRewardedVideoAdOpened() {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {
        // Closing the video without the reward leaves the user on this screen; continue must be
        // tapped again.
        if (isrewarded) {
            isrewarded = false;
            RestUtilsDialog.dismissProgressdialog();
            Gotowithdrawan();
        }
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
        // When no rewarded video can load, the flow moves on without it.
        RestUtilsDialog.dismissProgressdialog();
        Gotowithdrawan();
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
