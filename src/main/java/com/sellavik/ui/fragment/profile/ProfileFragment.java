/*
 * Edit-profile screen that fills four fields from the saved user, adds ad views, and sends only
 * the first and last names when update is tapped. findView must run before inti, and setUserData
 * stores userModel, which Success later changes. The flow is: a tap passes validation,
 * updateProfile sends the request, and Success for the update id writes the new names into the
 * saved user. It then refreshes the side menu, shows the server message and leaves the screen.
 * Failed calls only close the progress dialog.
 */
package com.sellavik.ui.fragment.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.Mrec;
import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.model.BaseModel;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.utilities.Utils;
import com.utilities.Validation;

import retrofit2.Response;

public class ProfileFragment extends AppBaseFragment implements ApiHitLisner {
    /**
     * Only the first and last names are read back and sent. The phone and email fields are filled
     * for display only.
     */
    EditText edt_fname, edt_lname, txt_phone_no, txt_email;
    TextView txt_update;
    LinearLayout ll_top, ll_footer_ad;
    Rest rest;
    UserModel userModel;
    AdView adView;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public void initializeComponent() {
        findView();
        inti();

    }

    private void findView() {
        edt_fname = getView().findViewById(R.id.edt_fname);
        edt_lname = getView().findViewById(R.id.edt_lname);
        txt_update = getView().findViewById(R.id.txt_update);
        txt_phone_no = getView().findViewById(R.id.txt_phone_no);
        txt_email = getView().findViewById(R.id.txt_email);
        ll_footer_ad = getView().findViewById(R.id.ll_footer_ad);
        ll_top = getView().findViewById(R.id.ll_top);
    }

    private void inti() {
        rest = new Rest(getActivity(), this);
        txt_update.setOnClickListener(this);
        setUserData();
        addBannerAd();
    }

    private void setUserData() {
        userModel = AppPrefs.getuserDetail(getActivity());
        if (userModel != null) {
            // Clearing and then appending leaves the cursor after the name instead of at the
            // start.
            edt_fname.setText("");
            edt_fname.append(userModel.getFirstname());
            edt_lname.setText("");
            edt_lname.append(userModel.getLastname());
            txt_phone_no.setText(userModel.getContactnumber());
            txt_email.setText(userModel.getEmail());
        }
    }

    private void addTopBanner() {
        Banner startAppBanner = new Banner(getActivity());
        LinearLayout.LayoutParams bannerParameters =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this gives 10px above and below, not dp.
        bannerParameters.setMargins(0, 10, 0, 10);
        ll_top.addView(startAppBanner, bannerParameters);
    }

    private void addBannerAd(){
        addTopBanner();
        // Five Mrec ad views are stacked in the footer, each full width with the same 10px
        // vertical margins.
        for (int i = 0; i < 5; i++) {
            final Mrec startAppAd = new Mrec(getActivity());
            LinearLayout.LayoutParams bannerParameters =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bannerParameters.setMargins(0, 10, 0, 10);
            ll_footer_ad.addView(startAppAd, bannerParameters);
        }
    }
    private void updateProfile() {
        rest.updateProfile(true, edt_fname.getText().toString(), edt_lname.getText().toString());
    }

    private boolean checkValidation() {
        // Fields are checked first name first, and only the first failing field is reported. With
        // both empty, only "Please enter first name" appears.
        if (!Validation.isValidText(edt_fname.getText().toString())) {
            Utils.displayErrorToast(getContext(), "Please enter first name");
            return false;
        } else if (!Validation.isValidText(edt_lname.getText().toString())) {
            Utils.displayErrorToast(getContext(), "Please enter last name");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the update button is handled; any other click is ignored.
        switch (v.getId()) {
            case R.id.txt_update:
                if (checkValidation()) {
                    updateProfile();
                }
        }
    }

    @Override
    public void Success(String tagOfApi, Object response) {
        // Here the dialog is closed only for this tag, whereas FailerData closes it for any tag.
        if (tagOfApi == ApiId.API_ID_UPDATE_PROFILE) {
            RestUtilsDialog.dismissProgressdialog();
            Response<BaseModel> baseModelResponse = (Response<BaseModel>) response;
            if (baseModelResponse.isSuccessful()) {
                BaseModel baseModel = baseModelResponse.body();
                // If the body reports an error, nothing else happens: the fields keep their edits
                // and the screen stays open.
                if (!baseModel.isError()) {
                    // The names are read again from the fields when the response arrives, not kept
                    // from the request.
                    userModel.setFirstname(edt_fname.getText().toString());
                    userModel.setLastname(edt_lname.getText().toString());
                    // Stored so that later reads of the saved user return the new names.
                    AppPrefs.saveUserdetail(getActivity(), userModel);
                    Utils.displaySuccessToast(getActivity(), baseModel.getMessage());
                    getDashbordActivity().getSideMenuHelper().SetUserData();
                    getActivity().onBackPressed();
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();

            }
        }
    }

    @Override
    public void FailerData(String tagOfApi, Object call, Throwable t) {
        RestUtilsDialog.dismissProgressdialog();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed only when it has been set, before the base class tears down the
        // fragment.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
