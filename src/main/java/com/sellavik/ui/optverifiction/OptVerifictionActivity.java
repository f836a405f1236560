/*
 * Screen where a user types the one-time code after sign-up. The verify and resend buttons send
 * requests through Rest with the user id taken from the serializable "data" extra. Success picks
 * the handling by api id: it shows toasts and, on a verified response, stores the returned user
 * and opens the dashboard. An SMS receiver is registered between onStart and onStop and passes
 * codes back through otpMessageReceived to prefill the field. A rectangle banner ad is added to
 * the footer when an ad id is configured and is destroyed in onDestroy.
 */
package com.sellavik.ui.optverifiction;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.sellavik.Receiver.SmsListener;
import com.sellavik.Receiver.SmsReceiver;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.BaseModel;
import com.sellavik.model.RegisterModel;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.utilities.Utils;
import com.utilities.Validation;

import retrofit2.Response;

public class OptVerifictionActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner,SmsListener {

    TextView txt_resend, txt_verify;
    EditText edt_opt;
    /**
     * Created with this activity as its SmsListener, so received codes come back through
     * otpMessageReceived.
     */
    SmsReceiver smsReceiver;
    Rest rest;
    /**
     * User handed over by the previous screen under the "data" extra; stays null when the intent
     * carries no extras.
     */
    UserModel userModel;

    AdView adView;
    LinearLayout ll_footer_ad;

    @Override
    public void initializeComponent() {
        smsReceiver = new SmsReceiver(this);
        rest = new Rest(this, this);
        edt_opt = (EditText) findViewById(R.id.edt_opt);
        txt_verify = (TextView) findViewById(R.id.txt_verify);
        txt_resend = (TextView) findViewById(R.id.txt_resend);
        ll_footer_ad = (LinearLayout) findViewById(R.id.ll_footer_ad);
        txt_verify.setOnClickListener(this);
        txt_resend.setOnClickListener(this);

        if (getIntent().getExtras() != null) {
            userModel = (UserModel) getIntent().getExtras().getSerializable("data");
        }

        //Ads
        addBannerAd();
    }

    /**
     * Builds a 250-high rectangle banner inside ll_footer_ad only when the application supplies a
     * placement id. With an empty id it returns before creating adView, so adView stays null and
     * onDestroy skips it.
     */
    private void addBannerAd(){
        String ID = MyApplication.getInstance().getfaceBookCommonRactAngle(this);

        // Instantiate an AdView object.
        if (TextUtils.isEmpty(ID)){
            return;
        }
        adView = new AdView(this, "" +ID, AdSize.RECTANGLE_HEIGHT_250);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_footer_ad);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Registers device ids with the ad SDK's test-device list before the ad is requested.
        AdSettings.addTestDevice(getResources().getString(R.string.faebook_test_devices));

        AdSettings.addTestDevice("e40ba79b-63c9-43a7-b24a-545dbb91236a");


        //setup ad listener
        final AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                //Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // All listener callbacks are empty, so load errors, clicks and impressions have no effect
        // on this screen.
        adView.setAdListener(adListener);

        // Request an ad
        adView.loadAd();

    }

    /**
     * Sends the code exactly as typed (untrimmed) together with the user id as a string; relies on
     * userModel having been set from the intent.
     */
    private void callApiverify() {
        rest.OptVerifiction(edt_opt.getText().toString(), "" + userModel.getUserid());
    }

    private void callResendOpt() {
        rest.ResendOpt("" + userModel.getUserid());
    }

    /**
     * Only rejects an empty field; length and format of the code are not checked here.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(edt_opt.getText().toString())) {
            Utils.displayErrorToast(this, Validation.enter_opt);
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_optverifiction;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.txt_verify:
                if (checkValidation())
                    callApiverify();
                break;

            case R.id.txt_resend:
                callResendOpt();
                break;
        }
    }

    /**
     * Persists the verified user through AppPrefs first, then opens DashboardActivity through the
     * base-class helper with a slide-in transition.
     */
    private void goToHome(UserModel userModel) {
        AppPrefs.saveUserdetail(getApplication(), userModel);
        sendActivityFinish(this, DashboardActivity.class);
        this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public void Success(String apiType, Object responseObject) {
        // The cast below must match the model type that the request for this api id returns.
        if (apiType == ApiId.API_ID_VERIFY_OTP) {
            Response<RegisterModel> response = (Response<RegisterModel>) responseObject;
            if (response.isSuccessful()) {
                RegisterModel registerModel = response.body();
                // Verification counts only when the error flag is false and data is present;
                // otherwise the server's message is shown and the user stays on this screen.
                if (!registerModel.isError() && registerModel.getData() != null) {
                    RestUtilsDialog.dismissProgressdialog();
                    Utils.displaySuccessToast(OptVerifictionActivity.this, registerModel.getMessage());
                    // Copies the password from the user passed in, so the record saved by goToHome
                    // carries it; skipped when no user came with the intent.
                    if (userModel != null)
                        registerModel.getData().setPassword(userModel.getPassword().toString());
                    goToHome(registerModel.getData());
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    Utils.displayErrorToast(OptVerifictionActivity.this, registerModel.getMessage());
                }
            } else {
                // Non-successful HTTP responses get the generic server-error text instead of a
                // server message.
                Utils.displayErrorToast(OptVerifictionActivity.this, getResources().getString(R.string.txt_server_error));
                RestUtilsDialog.dismissProgressdialog();
            }
        } else if (apiType == ApiId.API_ID_RESEND_OTP) {
            Response<BaseModel> response = (Response<BaseModel>) responseObject;
            if (response.isSuccessful()) {
                BaseModel baseModel = response.body();
                if (!baseModel.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
                    Utils.displaySuccessToast(OptVerifictionActivity.this, baseModel.getMessage());
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    Utils.displayErrorToast(OptVerifictionActivity.this, baseModel.getMessage());
                }
            } else {
                Utils.displayErrorToast(OptVerifictionActivity.this, getResources().getString(R.string.txt_server_error));
                RestUtilsDialog.dismissProgressdialog();
            }

        }
    }

    @Override
    public void FailerData(String apiType, Object responseObject, Throwable t) {
        // Network failures just close the progress dialog; no message is shown to the user.
        RestUtilsDialog.dismissProgressdialog();
    }


    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        // Priority 9999 places this receiver ahead of lower-priority ones for the ordered
        // SMS_RECEIVED broadcast.
        intentFilter.setPriority(9999);
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart, so the receiver is registered only while the activity is started.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void otpMessageReceived(String otp) {
        // Null or empty values leave the field unchanged; otherwise the trimmed code replaces
        // whatever the user typed.
        if (!TextUtils.isEmpty(otp)){
            edt_opt.setText(otp.trim());
        }

    }

    @Override
    protected void onDestroy() {
        // adView is null when addBannerAd returned early because no ad id was configured.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
