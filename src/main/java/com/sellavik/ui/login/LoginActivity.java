/*
 * Signs a user in with an email or mobile number plus a password, and links to the password reset
 * and sign-up screens. initializeComponent binds the views and a Rest client whose results come
 * back through Success and FailerData. A login tap first validates both fields and then sends them
 * to Rest.userLogin. When the login response succeeds, Success stores the returned user together
 * with the typed password and opens the dashboard, while a failed or rejected response shows an
 * error toast and dismisses the progress dialog.
 */
package com.sellavik.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.sellavik.R;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.model.RegisterModel;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.forget.ForgetPasswordActivity;
import com.sellavik.ui.optverifiction.OptVerifictionActivity;
import com.sellavik.ui.signup.SignUpActivity;
import com.utilities.Utils;
import com.utilities.Validation;

import retrofit2.Response;

public class LoginActivity extends AppBaseActivity implements View.OnClickListener, ApiHitLisner {
    EditText edt_email, edt_password;
    TextView txt_login,
            txt_register,
            txt_forgetpassword;
    Rest rest;
    AdView adView;
    LinearLayout ll_footer_ad;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    public void initializeComponent() {
        rest = new Rest(this, this);
        txt_login = (TextView) findViewById(R.id.txt_login);
        txt_register = (TextView) findViewById(R.id.txt_register);
        txt_forgetpassword = (TextView) findViewById(R.id.txt_forgetpassword);
        edt_email = (EditText) findViewById(R.id.edt_email);
        edt_password = (EditText) findViewById(R.id.edt_password);
        ll_footer_ad = (LinearLayout) findViewById(R.id.ll_footer_ad);
        txt_login.setOnClickListener(this);
        txt_forgetpassword.setOnClickListener(this);
        txt_register.setOnClickListener(this);

    }

    private boolean checkValidation() {
        // The fields are checked in order and the method stops at the first failure, so at most
        // one toast appears; with both fields empty, only the email/mobile message is shown.
        if (!Validation.isValidText(edt_email.getText().toString())) {
            Utils.displayErrorToast(this, Validation.enter_email_mobile);
            return false;
        } else if (!Validation.isValidText(edt_password.getText().toString())) {
            Utils.displayErrorToast(this, Validation.password_not_empty);
            return false;
        }
        return true;
    }

    private void callLoginApi() {
        // The raw field text is sent without trimming, and the reply arrives later in Success
        // rather than here.
        rest.userLogin(edt_email.getText().toString(), edt_password.getText().toString());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_login:
                if (checkValidation()) {
                    callLoginApi();
                }
                break;
            case R.id.txt_forgetpassword:
                goToforgetpassword();
                break;
            case R.id.txt_register:
                goToSignUp();
                break;
        }
    }

    private void goToforgetpassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
        // Each navigation overrides the default transition with the same pair of slide animations,
        // applied right after the activity is started.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }


    private void goToHome() {
        sendActivityFinish(this, DashboardActivity.class);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    private void GotoVerifyScreen(UserModel data) {
        GetInterstitialAd();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        sendActivity(this, OptVerifictionActivity.class, bundle);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    private void goToSignUp() {
        startActivity(new Intent(this, SignUpActivity.class));
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public void Success(String Tag, Object object) {
        // Only the login tag is handled; a result under any other tag is ignored and leaves the
        // dialog as it is.
        if (Tag == ApiId.API_ID_LOGIN) {
            // The cast is unchecked, so it relies on Rest passing a Retrofit Response with a
            // RegisterModel body for this tag.
            Response<RegisterModel> response = (Response<RegisterModel>) object;
            if (response.isSuccessful()) {
                RegisterModel registerModel = response.body();
                // Success needs both a false error flag and non-null data; if either check fails,
                // the server's message is shown as an error.
                if (!registerModel.isError() && registerModel.getData() != null) {
                    RestUtilsDialog.dismissProgressdialog();
                    UserModel model = registerModel.getData();
                    // The typed password is copied into the model before saving, so the stored
                    // user details include it.
                    model.setPassword(edt_password.getText().toString());
                    AppPrefs.saveUserdetail(getApplication(), model);
                    goToHome();
                    // The success toast is shown after navigation has started, using this activity
                    // as its context.
                    Utils.displaySuccessToast(this, registerModel.getMessage());

                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    Utils.displayErrorToast(this, registerModel.getMessage());
                }
            } else {
                // A non-successful HTTP response gets a generic server error string, because its
                // body is not read.
                Utils.displayErrorToast(this, getResources().getString(R.string.txt_server_error));
                RestUtilsDialog.dismissProgressdialog();
            }
        }
    }

    @Override
    public void FailerData(String Tag, Object object, Throwable t) {
        // A failure only dismisses the dialog, so the user sees no error message for it.
        RestUtilsDialog.dismissProgressdialog();
    }
}
