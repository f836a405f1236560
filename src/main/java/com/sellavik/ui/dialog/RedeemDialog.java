/*
 * Redeem dialog that shows a numbered step title, a progress bar and an OK button whose press goes
 * to a MessageDialogListner. onCreate builds the title once from the step field, so later changes
 * to step do not update it. Back dismisses the dialog without notifying the listener. addBannerAd
 * reads a placement id and, when it is non-empty, builds a 250 dp rectangle Facebook ads banner
 * and adds it to ll_footer_ad.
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
import android.widget.ProgressBar;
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

public class RedeemDialog extends Dialog implements View.OnClickListener {
    Context context;
    MessageDialogListner messageDialogListner;
    RedeemDialog dia;
    TextView txt_ok, txt_title, txt_cancel;
    String count = "";
    /**
     * The step number shown in the title. onCreate reads it once.
     */
    int step = 1;
    ProgressBar progess_bar;
    LinearLayout ll_footer_ad;
    AdView adView;

    public RedeemDialog(Context context, MessageDialogListner messageDialogListner) {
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
        View v = inflater.inflate(R.layout.dialog_redeem, null);
        setContentView(v);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialog_new_style2;
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setTitle(null);
        // Not cancelable, so outside touches and the base back handling do not close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        // These lookups use the dialog's own findViewById, which searches the content set just
        // above.
        txt_ok = (TextView) findViewById(R.id.txt_ok);
        txt_title = (TextView) findViewById(R.id.txt_title);
        progess_bar = (ProgressBar) findViewById(R.id.progess_bar);
        // Read once at creation. With step at 1 the title ends in "Step 1".
        txt_title.setText("Reddeem Step " + step);
        // Only OK gets a click handler here.
        txt_ok.setOnClickListener(this);

    }

    private void addBannerAd() {
        String placementId = MyApplication.getInstance().getfaceBookCommonRactAngle(getContext());
        // A null or empty placement id returns before any view is created.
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

                // Load errors are shown as a long toast with the network's message.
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
        // The listener receives the dialog so it can dismiss it, and it must be set before any
        // press.
        messageDialogListner.buttonClick(this, v);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back closes the dialog directly and is not reported to the listener.
        dia.dismiss();

    }

    public interface MessageDialogListner {
        void buttonClick(Dialog dialog, View view);
    }

}
