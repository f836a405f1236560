/*
 * Lets the user request a password reset by entering an email or mobile number.
 * initializeComponent binds the views, wires the button to onClick and starts a banner ad. onClick
 * validates the field and sends it through Rest, whose reply comes back to Success or FailerData.
 * An error-free reply shows the server message and closes the screen, while error replies and
 * failed calls dismiss the progress dialog and leave the user on the screen. The ad view created
 * here is destroyed with the activity.
 */
package com.sellavik.ui.forget;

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
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.BaseModel;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.utilities.Utils;
import com.utilities.Validation;

import retrofit2.Response;

public class ForgetPasswordActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner {

    EditText edt_email;
    TextView txt_forgetpassword;
    Rest rest;
    LinearLayout ll_footer_ad;
    AdView adView;
    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_forgetpassword;
    }

    /**
     * Vritual class method for initialize Component
     */
    @Override
    public void initializeComponent() {
      // Rest gets this activity as its listener, which routes replies to Success and FailerData
      // below.
      rest = new Rest(ForgetPasswordActivity.this, this);

      edt_email = findViewById(R.id.edt_email);
      txt_forgetpassword = findViewById(R.id.txt_forgetpassword);
      ll_footer_ad = findViewById(R.id.ll_footer_ad);
      txt_forgetpassword.setOnClickListener(this);

      addBannerAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_forgetpassword: {


                if (checkValidation()) {
                    callForgetPassword();
                }
            }

            break;
        }

    }

    private boolean checkValidation() {
      if (!Validation.isValidText(edt_email.getText().toString())) {
        Utils.displayErrorToast(ForgetPasswordActivity.this, Validation.enter_email_mobile);
        return false;
      }
      return true;
    }

    private void callForgetPassword() {

        // The text is sent as typed, without trimming, once checkValidation has accepted it.
        rest.ForgetPassword(edt_email.getText().toString());
    }

    @Override
    public void Success(String tag, Object response) {
        // Only the forget-password tag is handled, compared by reference with the ApiId constant;
        // replies with other tags are ignored.
        if (tag == ApiId.API_ID_FORGET_PASSWORD) {
            Response<BaseModel> resposne = (Response<BaseModel>) response;
            if (resposne.isSuccessful()) {
                BaseModel model = resposne.body();
                if (!model.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
                    Utils.displaySuccessToast(ForgetPasswordActivity.this, model.getMessage());
                    finish();
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    Utils.displayErrorToast(ForgetPasswordActivity.this, model.getMessage());
                }
            } else {
                // A non-2xx HTTP reply shows the generic server error string instead of a message
                // from the body.
                Utils.displayErrorToast(ForgetPasswordActivity.this, getResources().getString(R.string.txt_server_error));
                RestUtilsDialog.dismissProgressdialog();
            }
        }
    }


    @Override
    public void FailerData(String tag, Object call, Throwable t) {
        // Failed calls only remove the progress dialog so the screen stays usable; no message is
        // shown.
        RestUtilsDialog.dismissProgressdialog();
    }



    private void addBannerAd() {
        // Without a configured placement id the method returns early and adView stays null.
        String rectangle_add = MyApplication.getInstance().getfaceBookCommonRactAngle(this);
        if (TextUtils.isEmpty(rectangle_add)){
            return;
        }
        adView = new AdView(this, rectangle_add, AdSize.RECTANGLE_HEIGHT_250);
        ll_footer_ad.addView(adView);
        // Registers the device id from resources as an ad test device before the load starts.
        AdSettings.addTestDevice(getResources().getString(R.string.faebook_test_devices));
        AdListener adListener = new AdListener() {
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
        };
        adView.setAdListener(adListener);

        adView.loadAd();
    }


    @Override
    protected void onDestroy() {
        // adView is null when no placement id was configured, so destroy is called only on a view
        // that was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
