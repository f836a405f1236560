/*
 * Shows the latest news as a list and as an auto-scrolling pager of banner pages, using the cache
 * first. Whatever AppStaticPrefs last saved is shown at once, and then a fresh copy is requested.
 * With no usable cache, the request is sent with isDialogShow true; otherwise it is sent with
 * false. A successful answer without its error flag is saved back to AppStaticPrefs and replaces
 * newsList, the list data and the pager pages. Failures only dismiss the dialog, so the cached
 * content stays on screen. Tapping "read more" on a row opens that item's details through the
 * dashboard's side menu helper.
 */
package com.sellavik.ui.fragment.latestnews;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.appbase.ViewPagerAdapter;
import com.sellavik.model.LatestNewsResponseModel;
import com.sellavik.perfrences.AppStaticPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.fragment.latestnews.adapter.LatestNewsAdapter;

import java.util.ArrayList;

import retrofit2.Response;

public class LatestNewsFragment extends AppBaseFragment implements ApiHitLisner, AdmobListner {
    private AutoScrollViewPager viewPager;
    RecyclerView recyclerview;

    LatestNewsAdapter latestNewsAdapter;

    Rest rest;
    /**
     * This list is replaced, not changed in place, on each load. The adapter gets the new
     * reference through updateData, and onClick indexes this field, so both must stay in step.
     */
    ArrayList<LatestNewsResponseModel.DataBean> newsList = new ArrayList<>();

    AdMobAd adMobAd;
    LinearLayout ll_bottem;

    @Override
    public void initializeComponent() {
        findview();

        initView();

    }

    private void findview() {

        viewPager = (AutoScrollViewPager) getView().findViewById(R.id.viewPager);
        recyclerview = (RecyclerView) getView().findViewById(R.id.recyclerview);
        ll_bottem = getView().findViewById(R.id.ll_bottem);
        // Lets neighbouring pages draw into the pager's padding.
        viewPager.setClipToPadding(false);
        // Auto-scroll starts before any adapter is set, and pages appear once setupViewPager runs.
        // The interval is 15000 ms, which is 15 seconds.
        viewPager.startAutoScroll(15000);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_latest_news;
    }

    private void initView() {
        rest = new Rest(getActivity(), this);
        adMobAd = new AdMobAd(getActivity(), this);
        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        latestNewsAdapter = new LatestNewsAdapter(getContext(), newsList,this);
        recyclerview.setAdapter(latestNewsAdapter);
        adMobAd.addAdmobBannerAd(ll_bottem);
        getNewsData();
    }

    /**
     * Builds a new ViewPagerAdapter on each call, with one NewsBannerFragment per item in newsList
     * order and an empty title for each. An empty list gives a pager with no pages. The child
     * fragment manager is used because the pages are nested inside this fragment.
     */
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < newsList.size(); i++) {
            adapter.addFrag(new NewsBannerFragment(newsList.get(i)), "");
        }
        viewPager.setAdapter(adapter);
    }

    public void callatestNews(boolean isDialogShow) {
        // isDialogShow is passed through to Rest, and the answer comes back in Success or
        // FailerData on this fragment.
        rest.getLatestNews(isDialogShow);
    }

    private void getNewsData() {
        // Binds the still-empty list first, so the RecyclerView has data before the cache lookup.
        latestNewsAdapter.updateData(newsList);
        LatestNewsResponseModel newsModel = AppStaticPrefs.getLatestNewsModel(getContext());
        // A cached model with its error flag set is treated the same as no cache and gets a
        // request with the dialog.
        if (newsModel == null || newsModel.isError()){
            callatestNews(true);
        }else {
            newsList = newsModel.getData();
            latestNewsAdapter.updateData(newsList);
            setupViewPager();
            // Cached items are already shown, so the refresh runs without a dialog.
            callatestNews(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_read_more:

                // The row's tag is read as its int position in newsList. This is only correct
                // while newsList is the list the adapter last received.
                int position = (int) v.getTag();

                LatestNewsResponseModel.DataBean latestNewsModel = newsList.get(position);
                getDashbordActivity().getSideMenuHelper().addLatestNewsDetails(newsList.get(position));
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // adMobAd is null only if the fragment pauses before initView has run.
        if (adMobAd != null) {
            adMobAd.setleftActvity();
        }
    }

    @Override
    public void Success(String metohdType, Object response) {
        // Compares by reference against the ApiId constant, not with equals.
        if (metohdType == ApiId.API_ID_LATEST_NEWS) {
            Response<LatestNewsResponseModel> respoce = (Response<LatestNewsResponseModel>) response;
            if (respoce.isSuccessful()) {
                LatestNewsResponseModel data = respoce.body();
                if (!data.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
                    // Only bodies without the error flag are cached, so the next getNewsData can
                    // show them at once.
                    AppStaticPrefs.saveLatestNewsData(getActivity(),data);
                    newsList = data.getData();
                    latestNewsAdapter.updateData(newsList);
                    setupViewPager();
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                }
            } else {
                // An unsuccessful HTTP response only closes the dialog, and the current list and
                // pages stay as they are.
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
        // Requests the banner again in the layout passed back as failed.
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
}
