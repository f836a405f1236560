/*
 * Shows one zodiac sign's picture, its name with the Hindi name in brackets, and that sign's
 * horoscope text fetched from the server, between two banner ads. The caller must pass the sign to
 * setData before the view is built, because initializeComponent reads it only once. findView binds
 * the widgets first, then Init creates the Rest client and the ad helper, sends the request and
 * places banners in the top and bottom layouts. The answer comes back in Success, which fills the
 * details text when the body holds a non-empty horoscope. Success and FailerData both dismiss the
 * progress dialog for this request.
 */
package com.sellavik.ui.fragment.horosocpe;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.model.HoroScopeResposeModel;
import com.sellavik.model.HorosocopeModel;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;

import retrofit2.Response;

public class HoroscopeDetailsFragment extends AppBaseFragment implements ApiHitLisner, AdmobListner {
    TextView txt_details;
    ImageView img_home_horoscope;
    TextView txt_title;
    HorosocopeModel horosocopeModel;
    Rest rest;
    AdMobAd adMobAd;
    LinearLayout ll_top,ll_bottem;
    /**
     * Must be called before the view is initialised; if the model is still null, getHoroscope sets
     * neither the header nor sends the request.
     */
    public void setData(HorosocopeModel horosocopeModel) {
        this.horosocopeModel = horosocopeModel;
    }


    @Override
    public void initializeComponent() {
        findView();
        Init();
    }

    private void findView() {
        txt_details =(TextView)getView().findViewById(R.id.txt_details);
        img_home_horoscope=(ImageView)getView().findViewById(R.id.img_home_horoscope);
        txt_title=getView().findViewById(R.id.txt_title);
        ll_top=getView().findViewById(R.id.ll_top);
        ll_bottem=getView().findViewById(R.id.ll_bottem);
    }

    private void Init() {
        rest=new Rest(getActivity(),this);
        adMobAd = new AdMobAd(getActivity(), this);
        getHoroscope();
        adMobAd.addAdmobBannerAd(ll_top);
        adMobAd.addAdmobBannerAd(ll_bottem);
    }

    private void getHoroscope() {
        if(horosocopeModel!=null)
        {
            Picasso.get().load(horosocopeModel.getImages()).into(img_home_horoscope);
            // For Aries with Hindi name मेष this shows "Aries ( मेष )".
            txt_title.setText(horosocopeModel.getName()+" ( "+horosocopeModel.getHindi_name() +" )");
            // The English name is the request key; the result arrives later through Success or
            // FailerData on this fragment, which Init registered as the listener.
            rest.getHorosocpe(false,horosocopeModel.getName());
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fargment_horosocop_detials;
    }

    @Override
    public void Success(String metohdType, Object response) {
        // Compares by reference against the ApiId constant, not with equals.
        if (metohdType == ApiId.API_ID_HOROSOCPE_DETAILS) {
            Response<HoroScopeResposeModel> respoce = (Response<HoroScopeResposeModel>) response;
            if (respoce.isSuccessful()) {
                HoroScopeResposeModel data = respoce.body();
                // A successful body with an empty horoscope only closes the dialog and leaves the
                // details text unchanged.
                if (!TextUtils.isEmpty(data.getHoroscope())) {
                    RestUtilsDialog.dismissProgressdialog();
                    txt_details.setText(data.getHoroscope());
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
        }
    }

    @Override
    public void FailerData(String metohdType, Object call, Throwable error) {
        RestUtilsDialog.dismissProgressdialog();
    }

    @Override
    public void onAdFailedToLoad(LinearLayout LL) {

        // The listener receives the layout that failed, so the top and bottom slots are each
        // retried on their own.
        adMobAd.addAdmobBannerAd(LL);

    }

    @Override
    public void onAdRewardedVideoAdFailedToLoad() {

    }


    @Override
    public void onAdonRewardedVideoAdOpened() {

    }

    @Override
    public void onAdonRewardedVideoCompleted() {

    }

    @Override
    public void onAdonRewardedVideoAdLoaded() {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {

    }

    @Override
    public void onAdonRewarded() {

    }


    @Override
    public void onAdFailedToLoadinterstitial() {

    }

    @Override
    public void onAdClosedinterstitial() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdOpenedinterstitial() {

    }

    @Override
    public void onAdLoadedinterstitial() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adMobAd is null only if the view is destroyed before Init ran.
        if (adMobAd != null) {
            adMobAd.setleftActvity();
        }
    }
}
