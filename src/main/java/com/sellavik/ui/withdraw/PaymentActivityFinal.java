/*
 * Last step of the withdrawal flow: it receives the withdrawal request model from the intent,
 * adapts one input field to the chosen payout mode, and submits the payout through Rest.
 * initializeComponent binds the views and reads the cached user and the model, then sets the
 * mode's icon, hint, input type and length limit. Tapping submit runs callWithdrawnApi, which
 * checks per-mode minimum amounts and the entered number or UPI id before calling
 * rest.withdrawnAmount. The result arrives in Success or FailerData, which dismiss the progress
 * dialog; on success, a message dialog returns to the dashboard when its button is tapped.
 */
package com.sellavik.ui.withdraw;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.BaseModel;
import com.sellavik.model.UserModel;
import com.sellavik.model.WithdrwanRequestModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.dialog.InfoErrorDialog;
import com.utilities.Utils;
import com.utilities.Validation;

import retrofit2.Response;

public class PaymentActivityFinal extends AppBaseActivity implements View.OnClickListener, ApiHitLisner, AdmobListner {

    ImageView img_refresh, img_back;
    AdMobAd adMobAd;
    LinearLayout ll_footer_ad;
    ImageView sources_images;
    EditText txt_souces;
    TextView txt_submit, txt_withdrawn_amount, txt_notes;

    Rest rest;
    /**
     * Cached user from AppPrefs. Its contact number prefills and locks the field for the first
     * mode; when it is null, that field stays editable.
     */
    UserModel userModel;
    /**
     * Request built by the earlier screens, holding the amount, password, and payout mode id and
     * name. It is read from the "payment_request" extra and used both during setup and on submit.
     */
    WithdrwanRequestModel withdrwanRequestModel;

    @Override
    public void initializeComponent() {
        rest = new Rest(this, this);
        img_refresh = findViewById(R.id.img_refresh);
        sources_images = findViewById(R.id.sources_images);
        img_back = findViewById(R.id.img_back);
        txt_souces = findViewById(R.id.txt_souces);
        txt_submit = findViewById(R.id.txt_submit);
        txt_withdrawn_amount = findViewById(R.id.txt_withdrawn_amount);
        ll_footer_ad = findViewById(R.id.ll_footer_ad);
        txt_notes = findViewById(R.id.txt_notes);
        img_refresh.setOnClickListener(this);
        img_back.setOnClickListener(this);
        txt_submit.setOnClickListener(this);
        adMobAd = new AdMobAd(this, this);
        userModel = AppPrefs.getuserDetail(this);
        if (getIntent() != null) {
            // The key must match the one PaymentMethodActivity puts in its bundle. With amount
            // "150" the label reads "Withdraw Amount ₹ 150 in " followed by the mode name.
            withdrwanRequestModel = (WithdrwanRequestModel) getIntent().getSerializableExtra("payment_request");
            txt_withdrawn_amount.setText("Withdraw Amount ₹ " + withdrwanRequestModel.getAmount() + " in " + withdrwanRequestModel.getPaymentmodename());
        }

        if (withdrwanRequestModel != null) {
            // One 10-character LengthFilter is shared by the three phone-number modes. The UPI
            // mode never gets it, so its text keeps whatever filters the field already had.
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(10);
            // The mode name is matched case-insensitively against the names PaymentMethodActivity
            // sets. A name that matches no branch leaves the icon, hint and input type as the
            // layout defines them.
            if (withdrwanRequestModel.getPaymentmodename().equalsIgnoreCase("Paytm")) {
                Picasso.get().load(R.mipmap.ic_paytm)
                        .into(sources_images);
                txt_souces.setHint("Please Enter Paytm Number");
                txt_souces.setInputType(InputType.TYPE_CLASS_PHONE);
                txt_souces.setFilters(filterArray);

                // Paytm payouts always go to the registered number, so the field is locked
                if (userModel != null) {
                    // callWithdrawnApi reads the source id from this same field, so for this mode
                    // the registered number is what gets validated and sent.
                    txt_souces.setText(userModel.getContactnumber());
                    txt_souces.setEnabled(false);
                    txt_souces.setFocusable(false);
                    txt_notes.setVisibility(View.VISIBLE);
                    txt_notes.setText("Note : Amount will be transfer to " + "your Sellavik registered mobile number.");
                }
            } else if (withdrwanRequestModel.getPaymentmodename().equalsIgnoreCase("FreeCharge")) {
                Picasso.get().load(R.mipmap.ic_freecharge_new)
                        .into(sources_images);
                txt_souces.setHint("Please Enter FreeCharge Number");
                txt_souces.setInputType(InputType.TYPE_CLASS_PHONE);
                txt_souces.setFilters(filterArray);


            } else if (withdrwanRequestModel.getPaymentmodename().equalsIgnoreCase("MobiKwik")) {
                Picasso.get().load(R.mipmap.ic_mobikiwik)
                        .into(sources_images);
                txt_souces.setHint("Please Enter MobiKwik Number");
                txt_souces.setInputType(InputType.TYPE_CLASS_PHONE);
                txt_souces.setFilters(filterArray);


            } else if (withdrwanRequestModel.getPaymentmodename().equalsIgnoreCase("PhonePe")) {
                Picasso.get().load(R.mipmap.ic_phone_pay)
                        .into(sources_images);
                // UPI ids contain letters and symbols, so this mode uses plain text input instead
                // of the phone keypad.
                txt_souces.setHint("Please Enter PhonePe upi id");
                txt_souces.setInputType(InputType.TYPE_CLASS_TEXT);
            }

        }
        // Ads are requested only after the form is set up: a banner goes into the footer layout,
        // and an interstitial is requested through the base class.
        addBannerAd();
        GetInterstitialAd();
    }

    private void addBannerAd() {
        adMobAd.addAdmobBannerRact(ll_footer_ad);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_payment_final;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_refresh:
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_submit:
                callWithdrawnApi();
                break;
        }
    }

    /**
     * Validates in two passes before sending: first per-mode minimum amounts, reported in a dialog
     * via showError, then the entered source field, reported as toasts. Any failed check returns
     * without calling the API. Example: with amount "150", the first mode passes its 100 minimum,
     * but the UPI mode stops at its 200 minimum; the two other modes have no minimum here.
     */
    private void callWithdrawnApi() {
        if (withdrwanRequestModel != null) {
            String paymentModeName = withdrwanRequestModel.getPaymentmodename();
            if (paymentModeName.equalsIgnoreCase("Paytm")) {
                // The amount string must parse as a whole number; Integer.parseInt throws
                // NumberFormatException on anything else, such as "150.5".
                int amount = Integer.parseInt(withdrwanRequestModel.getAmount());
                if (amount < 100) {
                    showError("Minimum withdrawn amount is 100 RS.");
                    return;
                }
            }
            if (paymentModeName.equalsIgnoreCase("PhonePe")) {
                int amount = Integer.parseInt(withdrwanRequestModel.getAmount());
                if (amount < 200) {
                    showError("Minimum withdrawn amount is 200 RS. by Phone pay");
                    return;
                }
            }
        }
        // Second pass: each phone-number mode needs a non-empty field that passes
        // Validation.isValiPhoneNumber with length 10, while the UPI mode only needs a non-empty
        // field. The mode names differ, so at most one of these blocks applies.
        if (withdrwanRequestModel != null) {
            String paymentModeName = withdrwanRequestModel.getPaymentmodename();

            if (paymentModeName.equalsIgnoreCase("Paytm")) {
                if (TextUtils.isEmpty(txt_souces.getText().toString())) {
                    Utils.displayErrorToast(this, "Please enter paytm number");
                    return;
                } else if (!Validation.isValiPhoneNumber(txt_souces.getText().toString(), 10)) {
                    Utils.displayErrorToast(this, "Please enter  10 digit paytm mobile number");
                    return;
                }
            } if (withdrwanRequestModel.getPaymentmodename().equalsIgnoreCase("FreeCharge")) {
                if (TextUtils.isEmpty(txt_souces.getText().toString())) {
                    Utils.displayErrorToast(this, "Please enter FreeCharge number");
                    return;
                } else if (!Validation.isValiPhoneNumber(txt_souces.getText().toString(), 10)) {
                    Utils.displayErrorToast(this, "Please enter  10 digit freecharge mobile number");
                    return;
                }
            } if (withdrwanRequestModel.getPaymentmodename().equalsIgnoreCase("MobiKwik")) {
                if (TextUtils.isEmpty(txt_souces.getText().toString())) {
                    Utils.displayErrorToast(this, "Please enter MobiKwik number");
                    return;
                } else if (!Validation.isValiPhoneNumber(txt_souces.getText().toString(), 10)) {
                    Utils.displayErrorToast(this, "Please enter  10 digit MobiKwik mobile number");
                    return;
                }
            } if (withdrwanRequestModel.getPaymentmodename().equalsIgnoreCase("PhonePe")) {
                if (TextUtils.isEmpty(txt_souces.getText().toString())) {
                    Utils.displayErrorToast(this, "Please enter PhonePe upi");
                    return;
                }
            }

            // The request combines the mode id and name set in PaymentMethodActivity, the field
            // text, and the amount string exactly as it arrived in the model.
            String paymentModeId = withdrwanRequestModel.getPaymentmodeid();
            // The entered number or UPI id is sent as the source id.
            String sourcesId = txt_souces.getText().toString();
            String amount = withdrwanRequestModel.getAmount();
            rest.withdrawnAmount(true, paymentModeId, paymentModeName, sourcesId, amount);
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
    public void Success(String requestCode, Object data) {
        // Only the withdrawal request code is handled. Each branch dismisses the progress dialog,
        // and the body's error flag picks between a "success" and an "error" dialog showing the
        // server message. A response that is not 2xx only dismisses the progress dialog.
        if (requestCode == ApiId.API_WITHDRAWN_AMOUNT) {
            Response<BaseModel> baseModelResponse = (Response<BaseModel>) data;
            if (baseModelResponse.isSuccessful()) {
                BaseModel baseModel = baseModelResponse.body();
                if (!baseModel.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
                    callDialog(baseModel.getMessage(), "success");
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    callDialog(baseModel.getMessage(), "error");
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }

        }
    }

    @Override
    public void FailerData(String requestCode, Object data, Throwable th) {
        // A failed call just closes the progress dialog and leaves the form unchanged, so submit
        // can be tapped again.
        RestUtilsDialog.dismissProgressdialog();
    }

    /**
     * One-button dialog used for minimum-amount errors; its button only closes the dialog, so the
     * user stays on this screen.
     */
    private void showError(String message) {
        new InfoErrorDialog(this, new InfoErrorDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialog, View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, message).show();
    }

    /**
     * Shows the server message. Only the type "success" (in any letter case) sends the user to the
     * dashboard after the button closes the dialog; "error" or an empty type just closes it.
     */
    private void callDialog(String message, String type) {
        new InfoErrorDialog(this, new InfoErrorDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialog, View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (!TextUtils.isEmpty(type)) {
                    if (type.equalsIgnoreCase("success")) {
                        goToHome();
                    }
                }
            }
        }, message).show();
    }

    /**
     * Hands navigation to the base class's sendActivityFinish with DashboardActivity.
     * overridePendingTransition affects the activity switch just requested, so it has to follow
     * that call.
     */
    private void goToHome() {
        sendActivityFinish(this, DashboardActivity.class);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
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
