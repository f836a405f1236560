/*
 * Supplies the dice game layout to AppBaseActivity and builds a Rest client that reports replies
 * back to this activity. It holds a reset-password flow: a tap on the txt_forgetpassword view
 * checks edt_email and sends its text through Rest. Success then reacts to the reply by dismissing
 * the shared progress dialog and showing a toast. A rectangle banner helper loads an ad into
 * ll_footer_ad when a placement id is configured, and onDestroy cancels the timer.
 */
package com.sellavik.ui.dicegame;

import android.media.SoundPool;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.Random;
import java.util.Timer;
import java.util.logging.Handler;

import retrofit2.Response;

public class DiceGameActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner {

    EditText edt_email;
    TextView txt_forgetpassword;
    Rest rest;
    LinearLayout ll_footer_ad;
    AdView adView;
    ImageView dice_picture;
    SoundPool dice_sound;
    Handler handler;
    int sound_id;
    Random rng = new Random();
    Timer timer = new Timer();
    boolean rolling = false;
    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_dicegame;
    }

    /**
     * Vritual class method for initialize Component
     */
    @Override
    public void initializeComponent() {
      // The activity is both the context and the ApiHitLisner, so replies to requests made here
      // arrive in Success or FailerData.
      rest = new Rest(DiceGameActivity.this, this);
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
      // Input rejected by Validation.isValidText shows the email-or-mobile prompt and stops before
      // any request is sent.
      if (!Validation.isValidText(edt_email.getText().toString())) {
        Utils.displayErrorToast(DiceGameActivity.this, Validation.enter_email_mobile);
        return false;
      }
      return true;
    }

    private void callForgetPassword() {
        rest.ForgetPassword(edt_email.getText().toString());
    }

    @Override
    public void Success(String tag, Object response) {
        // Tags are compared with ==, so this matches only when Rest hands back the same ApiId
        // constant object, not an equal copy.
        if (tag == ApiId.API_ID_FORGET_PASSWORD) {
            Response<BaseModel> resposne = (Response<BaseModel>) response;
            if (resposne.isSuccessful()) {
                BaseModel model = resposne.body();
                // An error-free body shows the success toast and finishes the screen; when the
                // error flag is set, the screen stays open and shows the server's message.
                if (!model.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
                    Utils.displaySuccessToast(DiceGameActivity.this, model.getMessage());
                    finish();
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    Utils.displayErrorToast(DiceGameActivity.this, model.getMessage());
                }
            } else {
                Utils.displayErrorToast(DiceGameActivity.this, getResources().getString(R.string.txt_server_error));
                RestUtilsDialog.dismissProgressdialog();
            }
        }
    }


    @Override
    public void FailerData(String tag, Object call, Throwable t) {

    }


    private void addBannerAd() {
        // A null or empty placement id from MyApplication means no ad view is created at all.
        String rectangle_add = MyApplication.getInstance().getfaceBookCommonRactAngle(DiceGameActivity.this);
        if (TextUtils.isEmpty(rectangle_add)){
            return;
        }
        adView = new AdView(this, rectangle_add, AdSize.RECTANGLE_HEIGHT_250);
        ll_footer_ad.addView(adView);
        AdSettings.addTestDevice(getResources().getString(R.string.faebook_test_devices));
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Load failures are shown to the user as a long toast carrying the SDK's error
                // message.
                Toast.makeText(DiceGameActivity.this, "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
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
        // Cancelling the Timer drops any scheduled tasks and ends its thread before the activity
        // is torn down.
        timer.cancel();
        super.onDestroy();
    }

}
