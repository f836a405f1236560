/*
 * Shows the user's wallet balance from stored preferences and a list of wallet transactions
 * fetched from the server by page. initializeComponent runs findView, then init, then setUserData.
 * findView has to come first, because init attaches the adapter to the RecyclerView and sends the
 * first history request, and setUserData writes to the balance view. The adapter is built over
 * this fragment's own wallatedata list, and Success appends each reply's entries to that list
 * before refreshing the adapter. A footer banner ad is added when an ad id is configured and is
 * released in onDestroy.
 */
package com.sellavik.ui.fragment.history;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.sellavik.model.UserModel;
import com.sellavik.model.WallateModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.fragment.history.adapter.WallateHistoryAdapter;

import java.util.ArrayList;

import retrofit2.Response;

public class WallateHistoryFragment extends AppBaseFragment implements ApiHitLisner {
    Rest rest;
    TextView txt_wallate_amount, txt_no_found;
    LinearLayout ll_footer_ad;
    AdView adView;
    UserModel userModel;
    private RecyclerView recyclerview;
    WallateHistoryAdapter wallateHistoryAdapter;
    /**
     * The adapter holds this same list object, so entries added here become its rows once it is
     * notified.
     */
    ArrayList<WallateModel.DataBean> wallatedata = new ArrayList<>();
    /**
     * The page sent with the history request; it starts at 1.
     */
    int pagenumber = 1;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_wallate_history;
    }

    @Override
    public void initializeComponent() {
        findView();
        init();
        setUserData();
    }

    private void findView() {
        recyclerview = (RecyclerView) getView().findViewById(R.id.recyclerview);
        txt_wallate_amount = (TextView) getView().findViewById(R.id.txt_wallate_amount);
        txt_no_found = (TextView) getView().findViewById(R.id.txt_no_found);
        ll_footer_ad = (LinearLayout) getView().findViewById(R.id.ll_footer_ad);
    }

    private void init() {
        rest = new Rest(getActivity(), this);
        wallateHistoryAdapter = new WallateHistoryAdapter(getActivity(), wallatedata);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(wallateHistoryAdapter);
        // The first page is requested with isProgress set to true; each branch of Success for this
        // request, and FailerData, dismisses the progress dialog.
        callWallateHistory(true);
        addBannerAd();
    }

    private void setUserData() {
        // When getuserDetail returns null, the balance text keeps whatever the layout set.
        userModel = AppPrefs.getuserDetail(getContext());
        if (userModel != null) {
            // A balance of 250, for example, renders as "₹ 250 " with a trailing space.
            txt_wallate_amount.setText("₹ " + userModel.getWalletbalance() + " ");
        }
    }

    private void callWallateHistory(boolean isProgress) {
        // The page number is sent as a string, so page 1 goes out as "1".
        rest.getTransationHistory(isProgress, "" + pagenumber);
    }

    private void addBannerAd() {
        String FACEBOOK_BANNER_AD_ID = MyApplication.getInstance().getFackBookFooterBanner(getContext());

        if (TextUtils.isEmpty(FACEBOOK_BANNER_AD_ID)) {
            return;
        }
        // Uses the 50-height banner size, unlike the rectangle ad on the feedback form.
        adView = new AdView(getContext(), FACEBOOK_BANNER_AD_ID, AdSize.BANNER_HEIGHT_50);
        ll_footer_ad.addView(adView);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");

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

        // With all listener callbacks empty, a failed load leaves the footer without an ad and
        // nothing else changes.
        adView.loadAd();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void Success(String requestId, Object mObj) {
        // "16" is the transaction history request id
        if (requestId == ApiId.API_TRANSATION_HISTORY) {
            Response<WallateModel> response = (Response<WallateModel>) mObj;
            if (response.isSuccessful()) {
                WallateModel model = response.body();
                // An error flag and null data are treated the same way: the list is hidden and the
                // "no found" text is shown.
                if (!model.isError() && model.getData() != null) {
                    RestUtilsDialog.dismissProgressdialog();
                    // Appends instead of replacing, so a later reply adds rows after the existing
                    // ones. updateAdapter receives the list the adapter already holds, so its main
                    // effect is the full redraw.
                    wallatedata.addAll(model.getData());
                    wallateHistoryAdapter.updateAdapter(wallatedata);
                    txt_no_found.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                    txt_no_found.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }
            } else {
                // A non-2xx reply is shown the same way as an empty result.
                RestUtilsDialog.dismissProgressdialog();
                txt_no_found.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void FailerData(String requestId, Object mObj, Throwable t) {
        // On failure only the dialog is dismissed; the list and the "no found" text keep their
        // current visibility.
        RestUtilsDialog.dismissProgressdialog();
    }

    @Override
    public void onDestroy() {
        // adView is null when no ad id was configured, so this check prevents a
        // NullPointerException on teardown; destroy releases the ad view before the fragment goes
        // away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
