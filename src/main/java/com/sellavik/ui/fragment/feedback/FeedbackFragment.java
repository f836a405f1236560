/*
 * Collects a name, email, phone number and suggestion from a form, checks them in a fixed order,
 * and sends them through Rest.FeedBack. The reply comes back through the ApiHitLisner callbacks
 * Success or FailerData. initializeComponent must run before anything else, because it creates the
 * Rest client with this fragment as listener and looks up every view that the other methods read.
 * It also places a rectangle banner ad in the footer container when an ad id is configured. For
 * the feedback request, Success shows the server's message as a success or error toast, and every
 * branch dismisses the progress dialog.
 */
package com.sellavik.ui.fragment.feedback;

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
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.utilities.Utils;
import com.utilities.Validation;

import retrofit2.Response;

public class FeedbackFragment extends AppBaseFragment implements View.OnClickListener, ApiHitLisner {
    EditText edt_name, edt_email, edt_phone_number, edt_suggestion;
    TextView txt_submit;
    Rest rest;
    AdView adView;
    LinearLayout ll_footer_ad;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public void initializeComponent() {
        // Passing this fragment as the listener routes every reply to Success or FailerData below.
        rest = new Rest(getActivity(), this);
        edt_name = (EditText) getView().findViewById(R.id.edt_name);
        edt_email = (EditText) getView().findViewById(R.id.edt_email);
        edt_phone_number = (EditText) getView().findViewById(R.id.edt_phone_number);
        edt_suggestion = (EditText) getView().findViewById(R.id.edt_suggestion);
        txt_submit = (TextView) getView().findViewById(R.id.txt_submit);
        ll_footer_ad = (LinearLayout) getView().findViewById(R.id.ll_footer_ad);
        txt_submit.setOnClickListener(this);
        addBannerAd();
    }

    private void addBannerAd() {
        String FACEBOOK_BANNER_AD_ID = MyApplication.getInstance().getfaceBookCommonRactAngle(getContext());
        // TextUtils.isEmpty is true for null as well as for a zero-length id, so without an id the
        // method returns early, no AdView is created and adView stays null.
        if (TextUtils.isEmpty(FACEBOOK_BANNER_AD_ID)) {
            return;
        }
        adView = new AdView(getActivity(), FACEBOOK_BANNER_AD_ID, AdSize.RECTANGLE_HEIGHT_250);
        ll_footer_ad.addView(adView);
        AdSettings.addTestDevice(getActivity().getResources().getString(R.string.faebook_test_devices));

        // Set the listeners
        adView.setAdListener(new AdListener() {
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
        });

        // The listener callbacks above are all empty, so a failed load is ignored and the footer
        // simply stays without an ad.
        adView.loadAd();
    }

    /**
     * Stops at the first failing field and shows only that field's toast. For example, an empty
     * email shows email_not_empty, not email_not_valid, because the emptiness check runs first.
     */
    private boolean checkValidation() {
        if (!Validation.isValidText(edt_name.getText().toString())) {
            Utils.displayErrorToast(getActivity(), Validation.suggestion_name_error);
            return false;
        } else if (!Validation.isValidText(edt_email.getText().toString())) {
            Utils.displayErrorToast(getActivity(), Validation.email_not_empty);
            return false;
        } else if (!Validation.isValidEmail(edt_email.getText().toString())) {
            Utils.displayErrorToast(getActivity(), Validation.email_not_valid);
            return false;
        } else if (!Validation.isValidPassword(edt_phone_number.getText().toString(), 10)) {
            Utils.displayErrorToast(getActivity(), Validation.mobile_not_valid);
            return false;
        } else if (!Validation.isValidText(edt_suggestion.getText().toString())) {
            Utils.displayErrorToast(getActivity(), Validation.enter_suggestion);
            return false;
        }

        return true;
    }

    private void callFeedBack() {
        // FeedBack takes the name, then the phone, then the email, then the suggestion, which
        // differs from the form's order; keep this order when editing the call.
        rest.FeedBack(edt_name.getText().toString(), edt_phone_number.getText().toString(), edt_email.getText().toString(),
                edt_suggestion.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                // The request is sent only when every check passes, so a failed check sends
                // nothing and raises no dialog.
                if (checkValidation()) {
                    callFeedBack();
                }
                break;
        }
    }

    @Override
    public void Success(String requestId, Object mObj) {
        // "7" is the feedback request id
        if (requestId == ApiId.API_FEEDBACK) {
            // This unchecked cast relies on this request id always delivering a retrofit
            // Response<BaseModel>.
            Response<BaseModel> response = (Response<BaseModel>) mObj;
            // isSuccessful is true only for HTTP 2xx codes; any other status shows the generic
            // server-error string instead of a server message.
            if (response.isSuccessful()) {
                BaseModel model = response.body();
                // The body's error flag decides only the toast style; both branches show the
                // server's own message.
                if (!model.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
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
    public void FailerData(String requestId, Object mObj, Throwable t) {
        // A failure only dismisses the dialog and shows no toast; the form fields keep their text
        // so the user can submit again.
        RestUtilsDialog.dismissProgressdialog();
    }
}
