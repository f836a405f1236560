/*
 * Shows the user's wallet, total and redeemed coin counts, and lets the user withdraw the wallet
 * balance after a rewarded video. Tapping redeem opens an info dialog; its button shows a progress
 * dialog and requests a rewarded video from AdMobAd. A reward followed by closing the video, or a
 * failed video load, calls the redeem API. Rest results come back to Success, which uses the tag
 * to pick between a user-details refresh (saved to preferences, then shown again) and a redeem
 * result (message shown, then details fetched again).
 */
package com.sellavik.ui.coinwithdrawn;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.BaseModel;
import com.sellavik.model.RegisterModel;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.dialog.InfoErrorDialog;
import com.sellavik.ui.dialog.RedeemDialog;
import com.sellavik.ui.test.TestActivity;

import retrofit2.Response;

public class CoinWithDrawnActvity extends AppBaseActivity implements View.OnClickListener,ApiHitLisner,AdmobListner {


    ImageView img_back;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_coinwithdrawn;
    }
    TextView txt_coin_wallate;
    /**
     * Set in onAdonRewarded and cleared in onAdonRewardedVideoAdClosed, so one reward leads to one
     * redeem call.
     */
    boolean isrewarded=false;
    TextView txt_reedum,txt_total_coin,txt_total_redeem_coin;

    LinearLayout ll_footer_ad,ll_progess_bar;
    Rest rest;
    UserModel userModel;
    String TAG= TestActivity.class.getName();
    /**
     * Static so that the static showDialog can reach it; each initializeComponent call replaces it
     * with the newest activity's instance.
     */
    static AdMobAd adMobAd;
    public AdColonyInterstitial ad;
    private AdColonyAdOptions adOptions;
    private AdColonyInterstitialListener listener;

    @Override
    public void initializeComponent() {
        rest=new Rest(this,this);
        adMobAd = new AdMobAd(this, this);
        img_back=findViewById(R.id.img_back);
        txt_reedum=findViewById(R.id.txt_reedum);
        txt_coin_wallate=findViewById(R.id.txt_coin_wallate);
        txt_total_coin=findViewById(R.id.txt_total_coin);
        txt_total_redeem_coin=findViewById(R.id.txt_total_redeem_coin);
        ll_footer_ad=findViewById(R.id.ll_footer_ad);
        progress=(ProgressBar) findViewById(R.id.progress);
        ll_progess_bar=findViewById(R.id.ll_progess_bar);

        txt_reedum.setOnClickListener(this);
        img_back.setOnClickListener(this);
        getUserDetails();
        // The cached user from preferences is shown at once, and the asynchronous details request
        // updates the screen later through Success.
        setUserData();

    }

    private void setUserData() {
        userModel= AppPrefs.getuserDetail(this);
        if(userModel!=null) {
            txt_coin_wallate.setText(userModel.getWalletpoints());
            txt_total_coin.setText(userModel.getTotalpoints()+" Coins");
            txt_total_redeem_coin.setText(userModel.getRedeemedpoints()+" Coins");
        }
    }

    private void getUserDetails() {
        rest.getUserDetials(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_reedum:
                showDialog(this,"Please watch the complete video , before withdrwan coin ");
                break;
        }
    }

    /**
     * The context passed in is also used for the progress dialog that stays open while the video
     * loads.
     */
    public static void  showDialog(final Context context,String message){

        new InfoErrorDialog(context, new InfoErrorDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialog, View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // This progress dialog is closed by onAdonRewardedVideoAdLoaded, or, if the video
                // fails to load, by the redeem call's Success or FailerData.
                RestUtilsDialog.showProgressdialog(context,"Please wait ...");

                adMobAd.getRewardedVideo();

            }
        },message).show();

    }
    private void callRedeemCoin() {
        // Redeems the whole wallet balance with type "R", using the userModel read by the last
        // setUserData call, so the amount is the balance last shown.
        rest.ProcessOnPoint(true,"R",userModel.getWalletpoints(),"","");
    }

    @Override
    public void Success(String tag, Object data) {
        if (tag == ApiId.API_GET_DETIALS) {
            Response<RegisterModel> response = (Response<RegisterModel>) data;
            if (response.isSuccessful()) {
                RegisterModel registerModel = response.body();
                // Every branch closes the progress dialog, so it does not stay on screen whatever
                // the response is.
                if (!registerModel.isError() && registerModel.getData() != null ) {
                    RestUtilsDialog.dismissProgressdialog();
                    AppPrefs.saveUserdetail(this, registerModel.getData());
                    setUserData();
                } else {
                    RestUtilsDialog.dismissProgressdialog();

                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
        }else if(tag==ApiId.API_PROCESS_POINT){
            Response<BaseModel> response = (Response<BaseModel>) data;
            if (response.isSuccessful()) {
                BaseModel baseModel = response.body();
                if (!baseModel.isError() ) {
                    RestUtilsDialog.dismissProgressdialog();
                    showInfoDialog(this,baseModel.getMessage());

                } else {
                    // A server-reported error is shown as a message through the instance dialog
                    // rather than the static one.
                    showInfroDialog(baseModel.getMessage());
                    RestUtilsDialog.dismissProgressdialog();

                }
            } else {
                RestUtilsDialog.dismissProgressdialog();

            }

            // Details are fetched again after any redeem result, so the shown balances follow the
            // server even after a failure.
            getUserDetails();
        }
    }

    public static void showInfoDialog(Context context,String message) {

        new InfoErrorDialog(context, new InfoErrorDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialog, View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        }, message).show();

    }



    private void showDialog() {
        // The OK button confirms and calls callRedeemCoin; any other button only closes the
        // dialog.
        new RedeemDialog(this, new RedeemDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialog, View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if(v.getId()==R.id.txt_ok){
                    callRedeemCoin();
                }


            }
        }).show();

    }

    @Override
    public void FailerData(String tag, Object call, Throwable t) {
        // Any failed request only closes the progress dialog; no message is shown to the user.
        RestUtilsDialog.dismissProgressdialog();
    }


    private void showInfroDialog(String message) {
        new InfoErrorDialog(this, new InfoErrorDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialog, View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        },message).show();

    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (adMobAd != null) {
            adMobAd.setleftActvity();
        }

    }


    //ad call back
    @Override
    public void onAdOpenedinterstitial() {

    }

    @Override
    public void onAdFailedToLoadinterstitial() {

    }

    @Override
    public void onAdLoadedinterstitial() {

    }

    @Override
    public void onAdClosedinterstitial() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdFailedToLoad(final LinearLayout parent) {

    }

    @Override
    public void onAdonRewardedVideoAdOpened() {

    }

    @Override
    public void onAdRewardedVideoAdFailedToLoad() {
        // If the video cannot load, the redeem still goes ahead, so a missing ad does not block
        // the withdrawal.
        callRedeemCoin();
    }

    @Override
    public void onAdonRewarded() {
        isrewarded=true;
    }

    @Override
    public void onAdonRewardedVideoCompleted() {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {

        // Closing the video without a reward does nothing, and the progress dialog was already
        // closed when the video loaded.
        if(isrewarded) {
            isrewarded=false;
            callRedeemCoin();

        }
    }

    @Override
    public void onAdonRewardedVideoAdLoaded() {

        RestUtilsDialog.dismissProgressdialog();

    }


    ProgressBar progress;

}
