/*
 * Non-cancelable dialog built from the lose layout with one OK button, whose press is reported to
 * a MessageDialogListner that is left to close the dialog. A back press reports the same OK press
 * and does not dismiss the dialog either. addBannerAd reads a placement id from the application
 * and, when the id is non-empty, places a 250 dp rectangle Facebook ads banner in the footer
 * container.
 */
package com.sellavik.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.sellavik.MyApplication;
import com.sellavik.R;

public class LoserDialog extends Dialog implements View.OnClickListener {
    Context context;
    MessageDialogListner messageDialogListner;
    LoserDialog dia;
    TextView txt_ok, txt_message;
    String msg = "";
    LinearLayout ll_footer_ad;
    AdView adView;


    public LoserDialog(Context context, MessageDialogListner messageDialogListner) {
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
        View v = inflater.inflate(R.layout.lose_dialog, null);
        setContentView(v);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialog_new_style2;
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setTitle(null);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        txt_ok = (TextView) v.findViewById(R.id.txt_ok);
        // Bound here, so addBannerAd has to run after onCreate to find its container.
        ll_footer_ad = (LinearLayout) v.findViewById(R.id.ll_footer_ad);

        txt_ok.setOnClickListener(this);

    }

    private void addBannerAd() {
        // A null or empty placement id skips the banner and leaves the footer empty.
        String placementId = MyApplication.getInstance().getfaceBookCommonRactAngle(context);
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        adView = new AdView(context, placementId, AdSize.RECTANGLE_HEIGHT_250);

        // The banner is added to the footer before loading, so it is already in the layout when
        // the ad arrives.
        ll_footer_ad.addView(adView);
        // Registers the device id string from resources as a test device for the ad network.
        AdSettings.addTestDevice(context.getResources().getString(R.string.faebook_test_devices));

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Load errors are shown to the user as a long toast with the network's message.
                Toast.makeText(context, "Error: " + adError.getErrorMessage(),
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
        // The listener gets the dialog and the view and must be set before any press.
        messageDialogListner.buttonClick(this, v);
    }

    @Override
    public void onBackPressed() {
        // The base call does not close a non-cancelable dialog and no dismiss follows, so closing
        // after back is up to the listener.
        super.onBackPressed();
        messageDialogListner.buttonClick(this, txt_ok);

    }

    public interface MessageDialogListner {
        void buttonClick(Dialog dialog, View view);
    }
}
