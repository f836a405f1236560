/*
 * Shows a lucky-wheel screen where each spin lands on the slot named by the first entry of a
 * server-supplied prediction list, then reports the won value back to the server. At start-up a
 * cached GameModel from AppPrefs sets the play button and remaining-spin count while a fresh
 * prediction request runs, and Success later saves the new model and redraws the same state. Each
 * finished spin triggers a point-processing call whose reply fetches the next prediction list and
 * the user's wallet. When no predictions remain, a CountDownTimer hides the play button until it
 * asks again. Banner and interstitial ads from several networks load alongside, with AdColony
 * falling back to Unity Ads placements.
 */
package com.sellavik.ui.luckywheel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.sellavik.MyApplication;
import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.adhandler.AppnextAd;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.BaseModel;
import com.sellavik.model.GameModel;
import com.sellavik.model.RegisterModel;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.soundhandler.SoundHandler;
import com.sellavik.ui.coinwithdrawn.CoinWithDrawnActvity;
import com.sellavik.ui.dialog.LoserDialog;
import com.sellavik.ui.dialog.WinnerDialog;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;
import com.utilities.Utils;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Response;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

/**
 * Serves as its own click listener for back and redeem, as the Rest callback target through
 * ApiHitLisner, and as the AdMob callback target through AdmobListner; many of the ad callbacks
 * below are left empty.
 */
public class LuckyWheelActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner, AdmobListner {
    /**
     * Holds the interstitial delivered by AdColony in onRequestFilled, which is shown straight
     * away.
     */
    private AdColonyInterstitial ad;
    LuckyWheelView luckyWheelView;

    ImageView img_back;
    LinearLayout ll_wheel;
    TextView img_play;
    LinearLayout ll_footer_ad;
    LinearLayout ll_footer_new;
    LinearLayout ll_redeem;
    TextView txt_play_chances;
    TextView txt_coin;
//----------------appnext-----------------------
    Interstitial interstitial_Ad;

    /**
     * Wheel slots in display order. SetgameWheel fills this once, and both the spin handler and
     * the result listener index into it, so every slot text from index 1 on must parse as an
     * integer.
     */
    ArrayList<LuckyItem> data = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * The prediction taken for the current spin. UpadtePointOnserver reads it, so a play click
     * must set it before a spin result arrives.
     */
    GameModel.DataBean selected_point;
    AdMobAd adMobAd;
    Rest rest;
    Animation animate;
    String TAG = LuckyWheelActivity.class.getName();
    /**
     * Server list of outcomes still to play. Only its first entry drives a spin, its size is shown
     * as remaining chances, and it is replaced only inside setGameModel.
     */
    ArrayList<GameModel.DataBean> predictionList;
    /**
     * At most one countdown runs at a time. StartTimer, the prediction reply and onDestroy each
     * cancel and null it before replacing it or leaving.
     */
    CountDownTimer countDownTimer;
    /**
     * Fallback wait used when a prediction reply carries neither data nor a timer.
     */
    long max_timer = 1800000L;// 30 minutes in ms
    UserModel userModel;
    AppnextAd appnextAd;
    MyApplication myApplication;
    AdColonyAdOptions adOptions;
    AdColonyInterstitialListener listener;

    SoundHandler soundHandler = new SoundHandler();

    /**
     * Raised by each play click up to a cap of 2, and by each filled AdColony request without a
     * cap.
     */
    int ad_count = 0;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_luckywheel;
    }

    @Override
    public void initializeComponent() {
        // findView must run first so that Inti and the listeners set below see non-null views.
        findView();
        Inti();
        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no predictions, a click spins nothing but still counts toward ad_count and
                // tries to show an interstitial.
                if (predictionList != null && predictionList.size() > 0) {
                    selected_point = predictionList.get(0);
                    int index = 0;

                    // Find the wheel slot matching the predicted value
                    for (int i = 1; i < data.size(); i++) {
                        // Slot 0 is skipped, so a predicted "0" leaves index at 0. Otherwise the
                        // target is the slot index plus one: a prediction of "5" matches data
                        // index 4 and spins to target 5.
                        if (Integer.parseInt(predictionList.get(0).getValue()) == Integer.parseInt(data.get(i).text)) {
                            index = (i + 1);
                            break;
                        }

                    }

                    luckyWheelView.startLuckyWheelWithTargetIndex(index);
                }

                if (ad_count < 2) {
                    ad_count = ad_count + 1;
                }
                appnextShowAd();

            }
        });
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int pos) {
                // Undoes the plus-one offset from the click. Target 5 comes back as pos 5 and maps
                // to data index 4, text "5"; pos 0 stays 0 and lands on the "0" slot.
                if (pos != 0) {
                    pos = pos - 1;
                }

                // A "0" slot counts as a loss and any other text is shown as points won. Either
                // way the result is then reported to the server.
                if (data.get(pos).text.equalsIgnoreCase("0")) {
                    showLoserDialog();
                } else {
                    showWinnerDialog(data.get(pos).text);
                }
                // Starts the refresh chain: the API_PROCESS_POINT reply in Success requests both a
                // new prediction list and fresh user details.
                UpadtePointOnserver();
            }
        });
    }

    /**
     * Sets up helpers before anything uses them; rest must exist before callGamedataUpdate and
     * getUserDetails send their requests. The cached model and wallet are shown right away, and
     * the replies to those requests overwrite them later in Success.
     */
    private void Inti() {
        soundHandler = new SoundHandler();
        soundHandler.initSound(this);
        adMobAd = new AdMobAd(this, this);

        rest = new Rest(this, this);
        appnextAd = new AppnextAd(this);

        initUnitySdk();
        callGamedataUpdate();
        setGameModel();
        SetgameWheel();
        setUserData();
        getUserDetails();

        addAppnextBanners();
        StartAppAd.showAd(this);

        appNextInterstitial();

    }

    private void findView() {
        img_back = findViewById(R.id.img_back);
        luckyWheelView = findViewById(R.id.luckyWheel);
        img_play = findViewById(R.id.play);
        ll_wheel = findViewById(R.id.ll_wheel);
        ll_redeem = findViewById(R.id.ll_redeem);
        txt_play_chances = findViewById(R.id.txt_play_chances);
        txt_coin = findViewById(R.id.txt_coin);
        ll_footer_ad = findViewById(R.id.ll_footer_ad);
        ll_footer_new = findViewById(R.id.ll_footer_new);
        img_back.setOnClickListener(this);
        ll_redeem.setOnClickListener(this);
    }

    /**
     * Builds eight slots valued 0, 1, 2, 3, 5, 10, 30 and 50 and hands them to the wheel. Adding,
     * removing or reordering slots shifts the indices that the spin handler and result listener
     * rely on.
     */
    private void SetgameWheel() {
        LuckyItem luckyItem = new LuckyItem();
        luckyItem.text = "0";
        luckyItem.color = Color.parseColor("#61007e");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "1";
        luckyItem.color = Color.parseColor("#FF4081");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "2";
        luckyItem.color = Color.parseColor("#3eaf00");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "3";
        luckyItem.color = Color.parseColor("#FF44FF00");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "5";
        luckyItem.color = Color.parseColor("#FFFF1500");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "10";
        luckyItem.color = Color.parseColor("#FFAF0078");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "30";
        luckyItem.color = Color.parseColor("#FF1EB2E4");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "50";
        luckyItem.color = Color.parseColor("#FFE4671E");
        data.add(luckyItem);

        luckyWheelView.setData(data);
        // getRandomRound always returns 10, so the wheel is always set to 10 rounds.
        luckyWheelView.setRound(getRandomRound());
        luckyWheelView.setLuckyWheelCenterImage(getResources().getDrawable(R.mipmap.ic_launcher));

        luckyWheelView.setLuckyWheelTextColor(Color.parseColor("#FFFFFF"));

    }


    /**
     * A non-empty list shows its size and the play button. An empty list starts the countdown only
     * when the model has a non-zero timer. No saved model hides the play button, and an empty list
     * with a zero timer leaves the button as it was.
     */
    private void setGameModel() {
        GameModel gameModel = AppPrefs.getGameModel(this);
        if (gameModel != null) {
            predictionList = gameModel.getData();

            if (predictionList != null && predictionList.size() > 0) {
                txt_play_chances.setText("" + predictionList.size());
                img_play.setVisibility(View.VISIBLE);
            } else {
                if (gameModel.getTimer() != 0) {
                    StartTimer(gameModel.getTimer());
                }
            }
        } else {
            img_play.setVisibility(View.GONE);
        }
    }


    /**
     * Places three rectangle banners into the ad footer, then one Appnext banner into the second
     * footer.
     */
    private void addAppnextBanners() {
        for (int i = 0; i < 3; i++) {
            appnextAd.rectangleBanner(ll_footer_ad);
        }
        appnextAd.appnextBanner(ll_footer_new);
    }

    private void setUserData() {
        userModel = AppPrefs.getuserDetail(this);
        if (userModel != null) {
            // The trailing space stays in the label; a wallet of 120 shows "Redeem 120 ".
            String coin = userModel.getWalletpoints() + " ";
            txt_coin.setText("Redeem " + coin);
        }
    }


    private void getUserDetails() {
        rest.getUserDetials(false);
    }


    private void appNextInterstitial() {
        // The interstitial is loaded only here, so appnextShowAd can show it only if loading has
        // finished by the time of a click.
        interstitial_Ad = new Interstitial(this, "APPNEXT_PLACEMENT_ID");
        interstitial_Ad.loadAd();
    }

    /**
     * If the ad has not loaded yet, the click shows nothing. The callbacks are registered after
     * the show attempt and again on every call, and only errors are logged.
     */
    private void appnextShowAd() {
        if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
            interstitial_Ad.showAd();
        }
        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {

            }
        });

        interstitial_Ad.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {

            }
        });

        interstitial_Ad.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });

        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                Log.e("error", s);
            }
        });
    }

    /**
     * AdColony.configure must run before callAdColonyAd requests an interstitial. GDPR is marked
     * required here, with consent string "1".
     */
    private void initAdColony() {
        // Configure AdColony.
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setGDPRConsentString("1")
                .setGDPRRequired(true);

        // The wheel interstitial zone is registered here at configure time, and callAdColonyAd
        // requests from that same zone.
        AdColony.configure(this, appOptions,
                getString(R.string.adcolony_app_id),
                getString(R.string.adcolony_Interstitial_wheel)
        );


        // Ad options specific to AdColony.
        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(false)
                .enableResultsDialog(false);
    }

    /**
     * Requests an AdColony interstitial from the wheel zone and shows it as soon as the request is
     * filled.
     */
    private void callAdColonyAd() {

        // Listener for interstitial ad callbacks; the ad object arrives in onRequestFilled.
        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                ad = adColonyInterstitial;
                ad.show();

                // Each filled request adds to ad_count with no upper limit.
                ad_count = ad_count + 1;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {

                // Fall back to Unity Ads, otherwise request AdColony again
                if (UnityAds.isReady(interstitialPlacementId)) {
                    UnityAds.show(LuckyWheelActivity.this, interstitialPlacementId);
                } else {
                    if (UnityAds.isReady(incentivizedPlacementId)) {
                        UnityAds.show(LuckyWheelActivity.this, incentivizedPlacementId);
                    } else {
                        callAdColonyAd();
                    }
                }

            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // Requests a replacement from the same zone with this same listener, so the new ad
                // is also shown once it is filled.
                AdColony.requestInterstitial(getString(R.string.adcolony_Interstitial_wheel), this, adOptions);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {

            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {

            }


        };

        // Request an interstitial ad from AdColony
        AdColony.requestInterstitial(getString(R.string.adcolony_Interstitial_wheel), listener, adOptions);
    }


    /**
     * Sends the spun value and its processing id from selected_point, together with the fixed
     * codes "A" and "SW"; a play click must already have set selected_point.
     */
    private void UpadtePointOnserver() {
        rest.ProcessOnPoint(false, "A", selected_point.getValue(), "SW", selected_point.getPointprocessingid());
    }


    private int getRandomRound() {
        Random rand = new Random();

        return 10;
    }

    /**
     * Dialogs are skipped once the activity is finishing, so a result that arrives while it closes
     * does not try to show a window on it.
     */
    private void showWinnerDialog(String vlalue) {
        if (!isFinishing()) {
            WinnerDialog winnerDialog = new WinnerDialog(this, new WinnerDialog.MessageDialogListner() {
                @Override
                public void buttonClick(Dialog dialog, View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
            }, "You win " + vlalue + " points");
            winnerDialog.show();
        }
    }

    private void showLoserDialog() {
        if (!isFinishing()) {
            LoserDialog loserDialog = new LoserDialog(this, new LoserDialog.MessageDialogListner() {
                @Override
                public void buttonClick(Dialog dialog, View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
            });
            loserDialog.show();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();

                break;
            case R.id.ll_redeem:
                startActivity(new Intent(this, CoinWithDrawnActvity.class));
                break;
        }
    }

    /**
     * Asks the server for the next prediction list; the reply is handled under
     * API_WHEEL_PREDICTION in Success.
     */
    private void callGamedataUpdate() {
        rest.wheelPrediction(false);
    }

    @Override
    public void Success(String requestCode, Object responseObject) {
        // Request codes are compared with ==, so matching depends on Rest passing back the same
        // ApiId string constants.
        if (requestCode == ApiId.API_GET_DETIALS) {
            // A successful reply with data saves the user to AppPrefs and redraws the redeem label
            // through setUserData.
            Response<RegisterModel> response = (Response<RegisterModel>) responseObject;
            if (response.isSuccessful()) {
                RegisterModel registerModel = response.body();
                if (!registerModel.isError() && registerModel.getData() != null) {
                    RestUtilsDialog.dismissProgressdialog();
                    AppPrefs.saveUserdetail(this, registerModel.getData());
                    setUserData();
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
        } else if (requestCode == ApiId.API_PROCESS_POINT) {
            // Both outcomes of a successful reply ask for a new prediction list. Every reply, even
            // an unsuccessful one, also refreshes the user details, so the wallet label follows
            // the points just processed.
            Response<BaseModel> response = (Response<BaseModel>) responseObject;
            if (response.isSuccessful()) {
                BaseModel baseModel = response.body();
                if (!baseModel.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
                    callGamedataUpdate();
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    callGamedataUpdate();
                }

            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
            getUserDetails();
        } else if (requestCode == ApiId.API_WHEEL_PREDICTION) {
            Response<GameModel> response = (Response<GameModel>) responseObject;
            if (response.isSuccessful()) {
                GameModel gameModel = response.body();
                // With data present, the model is stored and shown. Otherwise the reply's timer
                // decides how long the play button stays hidden, or max_timer when that timer is
                // zero.
                if (!gameModel.isError() && gameModel.getData() != null) {
                    RestUtilsDialog.dismissProgressdialog();
                    AppPrefs.saveGameModel(this, gameModel);
                    // A fresh prediction list ends the wait, so any running countdown is dropped
                    // before it can hide the play button again; an empty list starts its own.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    setGameModel();

                } else {
                    // A non-zero timer is saved with the model so that setGameModel can restart
                    // the countdown from prefs on the next start.
                    if (gameModel.getTimer() != 0) {
                        AppPrefs.saveGameModel(this, gameModel);
                        StartTimer(gameModel.getTimer());
                    } else {
                        StartTimer(max_timer);
                        RestUtilsDialog.dismissProgressdialog();
                    }
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }

        }
    }

    @Override
    public void FailerData(String requestCode, Object responseObject, Throwable error) {
        // Any failed request only closes the progress dialog. Nothing is retried, and a running
        // countdown keeps going.
        RestUtilsDialog.dismissProgressdialog();
    }

    /**
     * The play button stays hidden for the whole wait and is shown again in onFinish, which also
     * sends a new prediction request.
     */
    private void StartTimer(long count) {
        img_play.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // count is passed to CountDownTimer as milliseconds, with a tick every second.
        countDownTimer = new CountDownTimer(count, 1000) {

            public void onTick(long millisUntilFinished) {
                // For 754000 ms left: 754 seconds gives seconds 34 and minutes 12, shown as "12 :
                // 34". Minutes wrap at 60, so a wait of over an hour shows only the remainder.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);

                String secondsText = "" + seconds;
                String minutesText = "" + minutes;
                if (seconds < 10) {
                    secondsText = "0" + seconds;
                }
                if (minutes < 10) {
                    minutesText = "0" + minutesText;

                }
                Utils.displayLog("timer ", minutesText + " : " + secondsText);
                txt_play_chances.setText(minutesText + " : " + secondsText);


            }

            public void onFinish() {
                // Requests fresh predictions and shows the play button again; the reply then sets
                // the spin count or starts another wait.
                callGamedataUpdate();
                Log.e("finish timer", "finish");
                img_play.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep writing to this activity's views after
        // it is destroyed.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    public void onAdonRewardedVideoAdOpened() {

    }

    @Override
    public void onAdonRewardedVideoAdLoaded() {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {

    }

    @Override
    public void onAdRewardedVideoAdFailedToLoad() {

    }

    @Override
    public void onAdonRewarded() {

    }

    @Override
    public void onAdonRewardedVideoCompleted() {

    }

    @Override
    public void onAdFailedToLoad(LinearLayout internalBannerViewLayout) {
        // When a banner fails to load, an AdMob wheel banner is placed into the layout the ad
        // helper hands back.
        adMobAd.addAdmobBannerAdWheel(internalBannerViewLayout);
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
    public void onAdOpenedinterstitial() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // adMobAd is created only in Inti, hence the null check.
        if (adMobAd != null) {
            adMobAd.setleftActvity();
        }
    }

    @Override
    public void onAdOpened() {

    }


//----------------unity-----------------

    private String interstitialPlacementId = "video";
    /**
     * Default Unity placement ids. onUnityAdsReady overwrites them, and the AdColony fallback
     * reads them.
     */
    private String incentivizedPlacementId = "rewardedVideo";

    @Override
    public void onUnityAdsReady(final String placementId) {
        // The ready placement is stored on the UI thread: known interstitial names go to
        // interstitialPlacementId, known rewarded names go to incentivizedPlacementId, and any
        // other name is ignored.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (placementId) {
                    case "video":
                    case "defaultZone":
                    case "defaultVideoAndPictureZone": {
                        interstitialPlacementId = placementId;

                        break;
                    }
                    case "rewardedVideo":
                    case "rewardedVideoZone":
                    case "incentivizedZone": {
                        incentivizedPlacementId = placementId;
                        break;
                    }
                }
            }
        });

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }


}
