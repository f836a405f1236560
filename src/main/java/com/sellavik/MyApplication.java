/*
 * Keeps the process-wide remote configuration and serves its values, most of them ad unit ids.
 * onCreate starts Firebase and restores the last configuration saved in prefs. FirbaseCallFunction
 * replaces it with a fresh read and notifies the registered TrueConfigDetails callback. The
 * getters all go through config(), so they can be called before any configuration exists.
 */
package com.sellavik;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.fcm.NotificationService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sellavik.adhandler.TrueConfigDetails;
import com.sellavik.model.SellaVikModelConfig;
import com.sellavik.perfrences.AppPrefs;

/**
 * Holds the remote configuration (read from the Firebase Realtime Database node "config", kept in
 * prefs between runs) and hands out its values, ad unit ids included.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null only before the application object is created.
     */
    private static MyApplication instance;
    private SellaVikModelConfig sellaVikModelConfig;
    private TrueConfigDetails trueConfigDetails;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        // When the prefs hold no saved configuration this can be null, and config() covers that
        // case.
        sellaVikModelConfig = new AppPrefs(this).getSellaVikConfigModel();
    }

    // Loads the configuration, saves it and the prefs keys taken from it, then tells the listener
    public void FirbaseCallFunction() {
        // A single-value read: the listener fires once with the current data and is then removed,
        // so later changes on the server are not seen until the next call.
        FirebaseDatabase.getInstance().getReference("config").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                SellaVikModelConfig config = dataSnapshot.getValue(SellaVikModelConfig.class);
                // A missing node parses to null. The previous configuration stays in place and the
                // callback is not called.
                if (config == null) {
                    Log.e("config", "no configuration found");
                    return;
                }
                sellaVikModelConfig = config;
                new AppPrefs(MyApplication.this).saveTrueConfigModel(config);
                AppPrefs.setStringKeyvaluePrefs(MyApplication.this, AppPrefs.KEY_API_CONTROLLER_KEY, config.getApi_contoller_key());
                AppPrefs.setStringKeyvaluePrefs(MyApplication.this, AppPrefs.KEY_CURRENT_VERSION, config.getApp_version());
                // The callback must be registered before the read completes; one set afterwards
                // misses this load.
                if (trueConfigDetails != null) {
                    trueConfigDetails.TrueConfigDetails();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure, the configuration held in memory stays as it was.
                Log.e("config", "configuration read failed: " + databaseError.getMessage());
            }
        });
    }

    public void getToken_2(Context context) {
        // The token can be null before the push service has issued one, and that null is what gets
        // stored.
        AppPrefs.setStringKeyvaluePrefs(context, AppPrefs.KEY_DEVICES_TOKEN, NotificationService.generateLatestToken(context));
    }

    public SellaVikModelConfig getSellaVikModelConfig() {
        return sellaVikModelConfig;
    }

    /**
     * Only one callback is kept; a second call replaces the first.
     */
    public void setTrueConfigDetails(TrueConfigDetails trueConfigDetails) {
        this.trueConfigDetails = trueConfigDetails;
    }

    // The config itself, or an empty one before any has loaded, so every getter gives "" then
    private SellaVikModelConfig config() {
        return sellaVikModelConfig != null ? sellaVikModelConfig : new SellaVikModelConfig();
    }

    public String getHomeMakeActive() {
        return config().getHome_make_active();
    }

    public String getfaceBookCommonRactAngle(Context context) {
        return config().getFacebook_ractangle_home();
    }

    public String getFackBookFooterBanner(Context context) {
        return config().getFacebook_banner_home_footer();
    }

    public String getFackBookInterstial(Context context) {
        return config().getFacebook_interstitial_common();
    }

    // No facebook video field exists: the common interstitial id is the closest full-screen slot
    public String getfacebookRawarederdVideo(Context context) {
        return config().getFacebook_interstitial_common();
    }

    public String getAdmobBannerCommonAd() {
        return config().getAdmob_banner_home();
    }

    public String getAdmobBannerwheelAd() {
        return config().getAdmob_banner_spiner();
    }

    public String getAdmobInterstitialCommon() {
        return config().getAdmob_interstitial_common();
    }

    public String getAdmobRewardedVideo() {
        return config().getAdmob_video_common();
    }

    public String getAdmobAccountId() {
        return config().getAdmob_account_id();
    }
}
