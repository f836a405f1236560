/*
 * Lets the user change their password. Three fields are checked, then the old and new values go to
 * the server through Rest, and a successful reply stores the new password in AppPrefs under the
 * key "password". initializeComponent reads views through getView(), so AppBaseFragment must call
 * it after the fragment's view exists. For the change-password tag, Success dismisses the shared
 * progress dialog in every branch, as FailerData does, and the screen stays open either way. A
 * banner helper can place a rectangle ad in ll_footer_ad when a placement id is configured.
 */
package com.sellavik.ui.fragment.changepassword;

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
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.model.BaseModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.utilities.Utils;
import com.utilities.Validation;

import retrofit2.Response;

/**
 * A Fragment subclass for changing the user's password.
 */
public class ChangesPasswordFragment extends AppBaseFragment implements View.OnClickListener, ApiHitLisner {
    Rest rest;
    TextView txt_change_password;
    EditText edt_old_password, edt_new_password, edt_confirm_password;
    LinearLayout ll_footer_ad;
    AdView adView;



    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void initializeComponent() {
        // getActivity() is null while the fragment is detached, so this must run while it is
        // attached.
        rest = new Rest(getActivity(), this);

        txt_change_password = getView().findViewById(R.id.txt_change_password);
        edt_old_password = getView().findViewById(R.id.edt_old_password);
        edt_new_password = getView().findViewById(R.id.edt_new_password);
        edt_confirm_password = getView().findViewById(R.id.edt_confirm_password);
      ll_footer_ad = getView().findViewById(R.id.ll_footer_ad);


      txt_change_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_change_password:
                if (checkValidation()) {
                    callApiChangePassword();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. For old "a", new "abc" and confirm "abd",
     * if isValidText accepts all three, the equality check fails and the mismatch message is
     * shown.
     */
    private boolean checkValidation() {
      if (!Validation.isValidText(edt_old_password.getText().toString())) {
        Utils.displayErrorToast(getActivity(), Validation.old_password);
        return false;
      }
      if (!Validation.isValidText(edt_new_password.getText().toString())) {
        Utils.displayErrorToast(getActivity(), Validation.new_password);
        return false;
      }
      if (!Validation.isValidText(edt_confirm_password.getText().toString())) {
        Utils.displayErrorToast(getActivity(), Validation.confirm_password);
        return false;
      }
      // The comparison is exact and case-sensitive, so "Abc" and "abc" count as different.
      if (!edt_confirm_password.getText().toString().equals(edt_new_password.getText().toString())) {
        Utils.displayErrorToast(getActivity(), Validation.new_password_confirm_password);
        return false;
      }
      return true;
    }

    private void callApiChangePassword() {
      // The confirm field is sent as the new password; validation has already made it equal to the
      // new-password field.
      rest.ChangePassword(edt_old_password.getText().toString(), edt_confirm_password.getText().toString());
    }

    @Override
    public void Success(String tag, Object response) {
        if (tag == ApiId.API_ID_CHANGE_PASSWORD) {
            Response<BaseModel> resposne = (Response<BaseModel>) response;
            if (resposne.isSuccessful()) {
                BaseModel model = resposne.body();
                if (!model.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
                    // The stored value is read from the field when the reply arrives, not when the
                    // request was sent.
                    AppPrefs.setStringKeyvaluePrefs(getActivity(), "password", edt_confirm_password.getText().toString());
                    Utils.displaySuccessToast(getActivity(), model.getMessage());
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    Utils.displayErrorToast(getActivity(), model.getMessage());
                }
            } else {
                Utils.displayErrorToast(getActivity(), getResources().getString(R.string.txt_server_error));
                RestUtilsDialog.dismissProgressdialog();
            }
        }
    }


    @Override
    public void FailerData(String tag, Object call, Throwable t) {
        // Failed calls only remove the progress dialog; no message is shown and the fields keep
        // their text.
        RestUtilsDialog.dismissProgressdialog();
    }


    private void addBannerAd() {
        // The placement id comes from MyApplication for the fragment's context; a null or empty id
        // skips the ad.
        String rectangle_add = MyApplication.getInstance().getfaceBookCommonRactAngle(getContext());
        if (TextUtils.isEmpty(rectangle_add)){
            return;
        }
        // Uses the host activity as the ad context, so the fragment must be attached when this
        // runs.
        adView = new AdView(getActivity(), rectangle_add, AdSize.RECTANGLE_HEIGHT_250);
        ll_footer_ad.addView(adView);
        AdSettings.addTestDevice(getActivity().getResources().getString(R.string.faebook_test_devices));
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
}
