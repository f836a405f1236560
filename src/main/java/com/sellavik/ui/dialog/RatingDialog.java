/*
 * Rating prompt with a five-face SmileRating control, a submit button and a rate-later button.
 * Submit is forwarded to a MessageDialogListner when one is set, rate later just dismisses the
 * dialog, and back is reported as a submit. The chosen face is only logged by setRating, not
 * stored, so the listener receives the submit view but no rating value. addBannerAd can fill the
 * footer with a 250 dp rectangle Facebook ads banner when a placement id is configured.
 */
package com.sellavik.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.hsalf.smilerating.SmileRating;
import com.sellavik.MyApplication;
import com.sellavik.R;

public class RatingDialog extends Dialog implements View.OnClickListener {
    Context context;
    MessageDialogListner messageDialogListner;
    RatingDialog dia;
    TextView txt_ok, txt_message, txt_rate_later;
    /**
     * Log tag for the smiley selection messages.
     */
    String TAG = "RatingDialog";
    LinearLayout ll_footer_ad;
    AdView adView;
    SmileRating smileRating;

    public RatingDialog(Context context, MessageDialogListner messageDialogListner) {
        super(context);
        this.context = context;
        this.messageDialogListner = messageDialogListner;
        dia = this;
    }

    public void setMessageDialogListner(MessageDialogListner messageDialogListner) {
        this.messageDialogListner = messageDialogListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be requested before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.color_transprent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_rate, null);
        setContentView(v);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialog_new_style2;
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setTitle(null);
        // Not cancelable, so touches outside the dialog and the base back handling leave it open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        txt_ok = (TextView) v.findViewById(R.id.txt_ok);
        txt_rate_later = (TextView) v.findViewById(R.id.txt_rate_later);
        // Looked up on the dialog rather than on v. This works because setContentView has already
        // run.
        smileRating = (SmileRating) findViewById(R.id.smile_rating);
        ll_footer_ad = (LinearLayout) v.findViewById(R.id.ll_footer_ad);

        txt_ok.setOnClickListener(this);

        txt_rate_later.setOnClickListener(this);
        // The selection listener needs smileRating bound above, so this call must stay after the
        // lookup.
        setRating();
    }

    private void setRating() {
        // Each selection, including reselecting the same face, logs one of five names. A level
        // outside the five constants logs nothing.
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int level, boolean reselected) {
                // level runs from 0 (terrible) to 4 (great)
                switch (level) {
                    case SmileRating.TERRIBLE:
                        Log.i(TAG, "Terrible");
                        break;
                    case SmileRating.BAD:
                        Log.i(TAG, "Bad");
                        break;
                    case SmileRating.OKAY:
                        Log.i(TAG, "Okay");
                        break;
                    case SmileRating.GOOD:
                        Log.i(TAG, "Good");
                        break;
                    case SmileRating.GREAT:
                        Log.i(TAG, "Great");
                        break;
                }

            }
        });
    }

    private void addBannerAd() {
        String placementId = MyApplication.getInstance().getfaceBookCommonRactAngle(getContext());
        // A null or empty placement id leaves the footer without a banner.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        adView = new AdView(context, placementId, AdSize.RECTANGLE_HEIGHT_250);

        ll_footer_ad.addView(adView);
        // Registers the device id from resources as a test device for the ad network.
        AdSettings.addTestDevice(context.getResources().getString(R.string.faebook_test_devices));

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Load errors appear as a long toast carrying the network's message.
                Toast.makeText(getContext(), "Error: " + adError.getErrorMessage(),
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
        });

        // Request an ad
        adView.loadAd();
    }


    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the handler dispatches on the view id.
        switch (v.getId()) {
            case R.id.txt_ok:
                // The submit press is guarded against a null listener and does nothing when none
                // is set.
                if (messageDialogListner != null) {
                    messageDialogListner.buttonClick(this, v);
                }
                break;
            case R.id.txt_rate_later:
                // Rate later closes the dialog without telling the listener.
                dia.dismiss();
                break;
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back is reported as a submit press without a null check and without dismissing, so the
        // listener must be set and decides whether to close.
        messageDialogListner.buttonClick(this, txt_ok);

    }

    public interface MessageDialogListner {
        void buttonClick(Dialog dialog, View view);
    }
}
