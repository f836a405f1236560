/*
 * Registration form that checks its fields in a fixed order, shows a toast for the first rule that
 * fails, and then sends the trimmed values plus a dial code to Rest.Register. The dial code and
 * flag come from the SIM country at start-up and can be changed through a country picker; a note
 * is visible only for "+91". A successful response shows a confirmation dialog with the server
 * message, and its button opens the OTP screen with the returned user and finishes this activity.
 * SMS permission callbacks can retry registration once permission is granted, and the interstitial
 * ad callbacks do nothing.
 */
package com.sellavik.ui.signup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.countrypiker.Country;
import com.countrypiker.CountryPicker;
import com.countrypiker.CountryPickerListener;
import com.permissions.PermissionHelperNew;
import com.sellavik.R;
import com.sellavik.adhandler.InterstitialAdHandler;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.RegisterModel;
import com.sellavik.model.UserModel;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.dialog.InfoErrorDialog;
import com.sellavik.ui.optverifiction.OptVerifictionActivity;
import com.utilities.Utils;
import com.utilities.Validation;

import retrofit2.Response;

public class SignUpActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner, PermissionHelperNew.OnSpecificPermissionGranted, InterstitialAdHandler {
    Rest rest;
    TextView btn_register, txt_login, text_code, txt_notes;
    EditText edt_fname, edt_lname, edt_email, edt_mobile, edt_password, edt_cpassword, edt_referal_code;
    CheckBox txt_t_c;
    ImageView img_back, img_country;
    /**
     * Created once in initCountryPicker and shown again on each tap of ll_country.
     */
    CountryPicker countryPicker;
    LinearLayout ll_country;

    @Override
    public void initializeComponent() {
        rest = new Rest(this, this);
        initView();
    }

    private void initView() {
        btn_register = (TextView) findViewById(R.id.btn_register);
        txt_login = (TextView) findViewById(R.id.txt_login);
        edt_fname = (EditText) findViewById(R.id.edt_fname);
        edt_lname = (EditText) findViewById(R.id.edt_lname);
        edt_email = (EditText) findViewById(R.id.edt_email);
        edt_mobile = (EditText) findViewById(R.id.edt_mobile);
        edt_password = (EditText) findViewById(R.id.edt_password);
        edt_cpassword = (EditText) findViewById(R.id.edt_cpassword);
        edt_referal_code = (EditText) findViewById(R.id.edt_referal_code);
        txt_t_c = (CheckBox) findViewById(R.id.txt_t_c);
        img_back = (ImageView) findViewById(R.id.img_back);
        text_code = (TextView) findViewById(R.id.text_code);
        ll_country = (LinearLayout) findViewById(R.id.ll_country);
        img_country = (ImageView) findViewById(R.id.img_country);
        txt_notes = (TextView) findViewById(R.id.txt_notes);

        // Registers this activity for interstitial ad events from the base class; the matching
        // callbacks at the end of the class are empty.
        setInterstitialAdHandler(this);

        btn_register.setOnClickListener(this);
        txt_login.setOnClickListener(this);
        img_back.setOnClickListener(this);
        ll_country.setOnClickListener(this);
        initCountryPicker();
        // Runs after the picker is set up; when the SIM yields a country it overwrites the
        // layout's dial code, flag and note visibility, otherwise those stay as laid out.
        setCountryDetails();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_register:
                if (checkValidation())
                    callRegisterApi();
                break;

            case R.id.txt_login:
                onBackPressed();
                break;

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.ll_country:
                countryPicker.show(getSupportFragmentManager(), "Country piker");
                break;
        }
    }

    //Init Country Picker
    private void initCountryPicker() {
        countryPicker = CountryPicker.newInstance("Select Country");
        countryPicker.setIsFlagShow(true);
        countryPicker.setIsNameShow(true);
        countryPicker.setIsPostalCode(true);
        countryPicker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {

                text_code.setText(dialCode);

                // Note visibility follows the picked dial code: visible only for "+91", hidden for
                // every other code.
                if (dialCode.equalsIgnoreCase("+91")) {
                    txt_notes.setVisibility(View.VISIBLE);
                } else {
                    txt_notes.setVisibility(View.GONE);
                }
                img_country.setImageResource(flagDrawableResID);
                countryPicker.dismiss();
            }
        });
    }

    //Set Country Details Based On SIM
    private void setCountryDetails() {
        // When no country is returned, nothing on screen changes.
        Country userCountry = Country.getCountryFromSIM(this);

        if (userCountry != null) {
            text_code.setText(userCountry.getDialCode());
            if (userCountry.getDialCode().equalsIgnoreCase("+91")) {
                txt_notes.setVisibility(View.VISIBLE);
            } else {
                txt_notes.setVisibility(View.GONE);
            }
            img_country.setImageResource(userCountry.getFlag());
        }
    }


    /**
     * Checks stop at the first failure with a single toast. For example, a valid first name with
     * an empty last name shows last_name_not_empty, and email is never checked.
     */
    private boolean checkValidation() {
        if (Validation.isValidText(edt_fname.getText().toString())) {
        } else {
            Utils.displayErrorToast(this, Validation.first_name_not_empty);
            return false;
        }

        if (Validation.isValidText(edt_lname.getText().toString())) {
        } else {
            Utils.displayErrorToast(this, Validation.last_name_not_empty);
            return false;

        }

        if (Validation.isValidText(edt_email.getText().toString())) {
        } else {
            Utils.displayErrorToast(this, Validation.email_not_empty);
            return false;

        }

        // Emptiness is tested on the raw text but format on the trimmed text, so surrounding
        // spaces pass here; callRegisterApi trims again before sending.
        if (Validation.isValidEmail(edt_email.getText().toString().trim())) {
        } else {
            Utils.displayErrorToast(this, Validation.email_not_valid);
            return false;

        }

        String input = edt_mobile.getText().toString();

        // The number must be entered without a prefix because the dial code is sent separately.
        // Both "+919876543210" and "09876543210" are rejected with the same message.
        if (input.startsWith("+")) {
            Utils.displayErrorToast(this, Validation.mobile_not_start_with_0);
            return false;
        }

        if (input.startsWith("0")) {
            Utils.displayErrorToast(this, Validation.mobile_not_start_with_0);
            return false;
        }
        if (Validation.isValidText(edt_mobile.getText().toString())) {
        } else {
            Utils.displayErrorToast(this, Validation.mobile_not_valid);
            return false;
        }


        if (Validation.isValidText(edt_mobile.getText().toString())) {
        } else {
            Utils.displayErrorToast(this, Validation.mobile_not_valid);
            return false;

        }

        if (Validation.isValidText(edt_password.getText().toString())) {
        } else {
            Utils.displayErrorToast(this, Validation.password_not_empty);
            return false;

        }

        if (Validation.isValidText(edt_cpassword.getText().toString())) {
        } else {
            Utils.displayErrorToast(this, Validation.cpassword_not_empty);
            return false;

        }


        // Exact comparison of the two untrimmed texts; only the password field is sent, after
        // trimming.
        if (edt_cpassword.getText().toString().equals(edt_password.getText().toString())) {
        } else {
            Utils.displayErrorToast(this, Validation.password_cpassword_not_match);
            return false;

        }

        // Terms acceptance is checked last, so it is reported only after every text field passes.
        if (txt_t_c.isChecked()) {
        } else {
            Utils.displayErrorToast(this, Validation.accept_t_c);
            return false;

        }

        return true;
    }

    private void callRegisterApi() {
        String fname = edt_fname.getText().toString().trim();
        String lname = edt_lname.getText().toString().trim();
        String email = edt_email.getText().toString().trim();
        String password = edt_password.getText().toString().trim();
        String contact = edt_mobile.getText().toString().trim();
        String referal_code = edt_referal_code.getText().toString().trim();

        // Dial code comes from text_code, filled by the SIM lookup or the picker; it falls back to
        // "+91" when that text is empty.
        String countryCode = text_code.getText().toString().trim();
        if (countryCode.isEmpty()) {
            countryCode = "+91";
        }

        rest.Register(fname, lname, email, password, contact, referal_code, countryCode);
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_register;
    }

    @Override
    public void Success(String apiType, Object responseObject) {
        if (apiType == ApiId.API_ID_REGISTER) {
            Response<RegisterModel> response = (Response<RegisterModel>) responseObject;
            if (response.isSuccessful()) {
                RegisterModel registerModel = response.body();
                // Success needs the error flag false and data present; the progress dialog is
                // dismissed on every branch below.
                if (!registerModel.isError() && registerModel.getData() != null) {
                    RestUtilsDialog.dismissProgressdialog();
                    showInfoDialogConfrimation(this, registerModel);
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    // Response code "2" shows the message in an info dialog rather than a toast;
                    // getCode is dereferenced, so it must not be null on this branch.
                    if (registerModel.getCode().equalsIgnoreCase("2"))
                        Utils.showInfoDialog("error", SignUpActivity.this, registerModel.getMessage());
                    else
                        Utils.displayErrorToast(SignUpActivity.this, registerModel.getMessage());
                }
            } else {
                Utils.displayErrorToast(SignUpActivity.this, getResources().getString(R.string.txt_server_error));
                RestUtilsDialog.dismissProgressdialog();
            }
        }
    }

    @Override
    public void FailerData(String apiType, Object responseObject, Throwable t) {
        RestUtilsDialog.dismissProgressdialog();
    }

    private void goToHome() {
        startActivity(new Intent(this, DashboardActivity.class));
        this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Requests an interstitial through the base class, then opens the OTP screen with the user
     * serialized under "data", the key OptVerifictionActivity reads.
     */
    private void gotoOtpverification(UserModel userModel) {

        //Interstatial AD
        GetInterstitialAd();

        Bundle b = new Bundle();
        b.putSerializable("data", userModel);
        sendActivity(this, OptVerifictionActivity.class, b);
        this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }


    /*************** Permission Rationale S*******************************/

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionHelperNew, which reports back through
        // onPermissionGranted.
        PermissionHelperNew.onSpecificRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * Registration is sent only when needSMSPermission returns false. Otherwise nothing is sent
     * here, and a later grant reported to onPermissionGranted calls this method again.
     */
    private void NeedSmsredPermission() {
        boolean needPermission = PermissionHelperNew.needSMSPermission(this, this);
        if (needPermission) {
            return;
        }
        callRegisterApi();
    }

    @Override
    public void onPermissionGranted(boolean granted, boolean neverAskPermission, String permissionName, int code) {
        // Only the SMS permission code is handled. A grant rechecks and registers; a denial shows
        // the never-ask alert or the specific deny alert depending on neverAskPermission.
        if (code == PermissionHelperNew.SMS_PERMISSION_CODE) {
            if (granted) {
                NeedSmsredPermission();
            } else {
                // Permission Denied
                // Check for "Never ask again"
                if (neverAskPermission) {
                    PermissionHelperNew.showNeverAskAlert(this, true, code);
                } else {
                    PermissionHelperNew.showSpecificDenyAlert(this, permissionName, code, true);
                }
            }
        }
    }

    /*************** Permission Rationale E*******************************/

    public void showInfoDialogConfrimation(Context context, RegisterModel registerModel) {
        // The button dismisses the dialog, opens OTP verification with the returned user and
        // finishes this activity, so going back from the OTP screen does not return to the form.
        new InfoErrorDialog(context, new InfoErrorDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialoge, View view) {
                if (dialoge != null) {
                    dialoge.dismiss();
                }
                gotoOtpverification(registerModel.getData());
                finish();
            }
        }, registerModel.getMessage()).show();
    }


    /**
     * Interstitial lifecycle events have no effect on this screen.
     */
    @Override
    public void InterstitialonAdOpened() {

    }

    @Override
    public void InterstitialonAdClosed() {

    }

    @Override
    public void InterstitialonAdLoaded() {

    }

    @Override
    public void InterstitialonAdFailedToLoad() {

    }
}
