/*
 * Requests an AdColony interstitial and lets a button play it once filled. onCreate runs
 * addAdcolony, which configures the SDK with a user id, sets user metadata and dialog options,
 * logs rewards and builds the request listener, before onResume sends the first request. The
 * listener enables the button and hides the progress bar when an ad fills, disables the button
 * while an ad is open, and requests a replacement when the held ad expires. onResume requests
 * again whenever no ad is held or the held one has expired.
 */
package com.sellavik.ui.test;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.sellavik.R;
import com.sellavik.rest.ApiUrls;

public class TestActivity extends Activity implements View.OnClickListener {

    private Button showButton;
    private AdColonyInterstitial ad;
    private AdColonyInterstitialListener listener;
    private AdColonyAdOptions adOptions;
    String TAG = TestActivity.class.getName();


    private ProgressBar progress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        progress = findViewById(R.id.progress);
        addAdcolony();

        showButton = findViewById(R.id.showbutton);
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ad is assigned only in onRequestFilled, which is also where the button is
                // enabled.
                ad.show();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void addAdcolony() {
        // Configures AdColony with a fixed user id and the app and zone ids from ApiUrls.
        AdColonyAppOptions app_options = new AdColonyAppOptions().setUserID("unique_user_id");
        AdColony.configure(this, app_options, ApiUrls.APP_ID, ApiUrls.ZONE_ID);

        // Demographic metadata attached to every request through adOptions.
        AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserEducation("bachelors_degree")
                .setUserGender("male");
        // Unlike the task screen, AdColony's confirmation and result dialogs are enabled here.
        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true)
                .setUserMetadata(metadata);

        // Rewards are only logged; nothing else in this activity reacts to them.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            public void onReward(AdColonyReward reward) {

                Log.d("onReward", "onReward");
            }
        });

        listener = new AdColonyInterstitialListener() {

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                TestActivity.this.ad = ad;
                showButton.setEnabled(true);
                progress.setVisibility(View.INVISIBLE);
                Log.d(TAG, "onRequestFilled");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                progress.setVisibility(View.INVISIBLE);
                Log.d(TAG, "onRequestNotFilled");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                // The button stays disabled and the progress bar visible until a later request
                // fills or goes unfilled.
                showButton.setEnabled(false);
                progress.setVisibility(View.VISIBLE);
                Log.d(TAG, "onOpened");
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                showButton.setEnabled(false);
                progress.setVisibility(View.VISIBLE);
                // Requests a replacement with this same listener, so the new fill re-enables the
                // button.
                AdColony.requestInterstitial(ApiUrls.ZONE_ID, this, adOptions);
                Log.d(TAG, "onExpiring");

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers the first start, when no ad is held, and a return after expiry; a held ad that
        // has not expired is kept and no new request is sent.
        if (this.ad == null || this.ad.isExpired()) {
            progress.setVisibility(View.VISIBLE);
            AdColony.requestInterstitial(ApiUrls.ZONE_ID, listener, adOptions);
        }
    }
}
