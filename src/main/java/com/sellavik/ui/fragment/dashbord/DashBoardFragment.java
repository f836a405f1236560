/*
 * Drives the dashboard screen: it binds views from both its own layout and the host activity,
 * registers itself for every click, and fills balances, referral code and news first from stored
 * data and then from network calls. Rest reports each call back through Success or FailerData,
 * keyed by an ApiId tag, and each branch dismisses the shared progress dialog and stores or
 * forwards the result. Ad callbacks from AdMobAd decide navigation, using the shared fields type
 * and isrewarded to remember what the user asked for before the ad appeared. Each resume refreshes
 * user details, monthly income and wheel data.
 */
package com.sellavik.ui.fragment.dashbord;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.sellavik.MyApplication;
import com.sellavik.R;
import com.sellavik.adhandler.AdMobAd;
import com.sellavik.adhandler.AdmobListner;
import com.sellavik.adhandler.AppnextAd;
import com.sellavik.appbase.AppBaseFragment;
import com.sellavik.model.BaseModel;
import com.sellavik.model.GameModel;
import com.sellavik.model.MontlyIncomeResponseModel;
import com.sellavik.model.NewsModel;
import com.sellavik.model.NewsResponseModel;
import com.sellavik.model.RegisterModel;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.perfrences.AppStaticPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.ApiId;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.dialog.InfoErrorDialog;
import com.sellavik.ui.fragment.dashbord.adapter.DaskBoardAdapter;
import com.utilities.Utils;

import java.util.ArrayList;

import retrofit2.Response;

public class DashBoardFragment extends AppBaseFragment implements ApiHitLisner, AdmobListner {

    TextView txt_wallate_bal, txt_monthly_bal, txt_referal_code;
    LinearLayout ll_referal, ll_wallate_bal, ll_monthly_bal, ll_task, ll_earn_money, ll_spin,
            ll_invite, ll_team, ll_daily_attendnce, ll_latest_news, ll_rasifal, ll_video_wall;
    ImageView img_refresh;
    /**
     * Fills the footer container with a banner in addBannerAd.
     */
    AppnextAd appnextAd;
    AdView adView;
    LinearLayout ll_footer_ad;
    private RecyclerView recyclerview;
    /**
     * Created with this fragment as its listener, so the rewarded and interstitial events arrive
     * in the onAd methods below.
     */
    AdMobAd adMobAd;
    UserModel userModel;
    DaskBoardAdapter daskBoardAdapter;
    /**
     * Starts empty and the adapter is built on it; SetUserData replaces it with the stored news
     * list and pushes that to the adapter.
     */
    ArrayList<NewsModel> newsList = new ArrayList<>();
    Rest rest;
    String TAG = DashBoardFragment.class.getName();
    /**
     * Set to "ll_task" by the task click and read by the interstitial close and fail callbacks:
     * "ll_spin" opens the wheel, and any other value, including the empty start value, opens the
     * task list.
     */
    String type = "";
    /**
     * Set by onAdonRewarded and consumed in onAdonRewardedVideoAdClosed, so the attendance screen
     * opens on close only when a reward was granted first.
     */
    boolean isrewarded = false;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void initializeComponent() {
        // Rest takes this fragment as its ApiHitLisner, which is how every response below reaches
        // Success or FailerData.
        rest = new Rest(getActivity(), this);
        recyclerview = getView().findViewById(R.id.recyclerview);
        txt_wallate_bal = getView().findViewById(R.id.txt_wallate_bal);
        ll_referal = getView().findViewById(R.id.ll_referal);
        ll_earn_money = getView().findViewById(R.id.ll_earn_money);
        ll_team = getView().findViewById(R.id.ll_team);
        txt_monthly_bal = getView().findViewById(R.id.txt_monthly_bal);
        txt_referal_code = getView().findViewById(R.id.txt_referal_code);
        ll_wallate_bal = getView().findViewById(R.id.ll_wallate_bal);
        ll_monthly_bal = getView().findViewById(R.id.ll_monthly_bal);
        // These views are looked up in the host activity's layout, not the fragment's, so they
        // must exist there; a missing id gives null and the setOnClickListener calls below would
        // throw.
        img_refresh = getDashbordActivity().findViewById(R.id.img_refresh);
        ll_footer_ad = getDashbordActivity().findViewById(R.id.ll_footer_ad);
        ll_task = getDashbordActivity().findViewById(R.id.ll_task);

        ll_spin = getDashbordActivity().findViewById(R.id.ll_spin);
        ll_invite = getDashbordActivity().findViewById(R.id.ll_invite);
        ll_daily_attendnce = getDashbordActivity().findViewById(R.id.ll_daily_attendnce);
        ll_latest_news = getDashbordActivity().findViewById(R.id.ll_latest_news);
        ll_rasifal = getDashbordActivity().findViewById(R.id.ll_rasifal);
        ll_video_wall = getDashbordActivity().findViewById(R.id.ll_video_wall);

        // All twelve views share this fragment as listener; onClick tells them apart by id.
        ll_wallate_bal.setOnClickListener(this);
        ll_referal.setOnClickListener(this);
        img_refresh.setOnClickListener(this);
        ll_task.setOnClickListener(this);
        ll_spin.setOnClickListener(this);
        ll_invite.setOnClickListener(this);
        ll_daily_attendnce.setOnClickListener(this);
        ll_earn_money.setOnClickListener(this);
        ll_team.setOnClickListener(this);
        ll_latest_news.setOnClickListener(this);
        ll_rasifal.setOnClickListener(this);
        ll_video_wall.setOnClickListener(this);

        adMobAd = new AdMobAd(getActivity(), this);
        appnextAd = new AppnextAd(getActivity());
        daskBoardAdapter = new DaskBoardAdapter(getActivity(), newsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(daskBoardAdapter);

        // Cached user and news data are shown at once by SetUserData; the news response later
        // calls SetUserData again to show the fresh copy.
        addBannerAd();
        SetUserData();
        rest.getNews();
        getMothlyIcome(false);

        StartAppAd.showAd(getActivity());
    }

    /**
     * The flag goes to Rest unchanged; the refresh button passes true while the lifecycle calls
     * pass false.
     */
    private void getUserDetails(boolean isvisible) {
        rest.getUserDetials(isvisible);
    }

    private void getMothlyIcome(boolean isvisible) {
        rest.getMothlyIcome(isvisible);
    }

    @Override
    public void onResume() {
        super.onResume();
        callWheelPrediction();
        getUserDetails(false);
        getMothlyIcome(false);
        checkHomeEnable(false);
    }

    /**
     * The call runs only when the app-level value equals "true" in any case, so "TRUE" triggers it
     * while null, empty or "yes" skip it.
     */
    private void checkHomeEnable(boolean isvisible) {
        String isMakeActive = MyApplication.getInstance().getHomeMakeActive();
        if (!TextUtils.isEmpty(isMakeActive) && isMakeActive.equalsIgnoreCase("true")) {
            callMakeUserActive(isvisible);
        }
    }

    private void callMakeUserActive(boolean isvisible) {
        rest.makeUserActive(isvisible);
    }

    /**
     * When no user is stored, the balance and referral views keep their previous text. A balance
     * is shown as the currency symbol, a space, then the value, so a symbol "$" and a balance of
     * 12.5 give "$ 12.5".
     */
    private void SetUserData() {
        userModel = AppPrefs.getuserDetail(getActivity());
        if (userModel != null) {
            String currencySymbol = getResources().getString(R.string.currancy_symbole);
            txt_wallate_bal.setText(currencySymbol + " " + "" + userModel.getWalletbalance());
            txt_monthly_bal.setText(currencySymbol + " " + "" + userModel.getMonthlyexpectation());
            txt_referal_code.setText(userModel.getReferralcode());

            getDashbordActivity().getSideMenuHelper().SetUserData();
        }
        // The list is replaced only when the stored news has at least one item; a missing or empty
        // copy leaves the current list on screen.
        NewsResponseModel newsResponseModel = AppStaticPrefs.getNewsModel(getActivity());
        if (newsResponseModel != null) {
            if (newsResponseModel.getData() != null && newsResponseModel.getData().size() > 0) {
                newsList = newsResponseModel.getData();
                daskBoardAdapter.updateData(newsList);
            }
        }

    }

    private void callWheelPrediction() {
        rest.wheelPrediction(false);
    }

    private void addBannerAd() {
        appnextAd.appnextBanner(ll_footer_ad);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_refresh:
                getUserDetails(true);
                callMakeUserActive(true);
                break;
            case R.id.ll_daily_attendnce:
                // Nothing opens yet: the dialog's button starts a rewarded video, and the
                // attendance screen is reached through the rewarded-ad callbacks further down.
                showDialog(getActivity(), "Please watch the complete video , before " +
                        " Attendance ", adMobAd);
                break;
            case R.id.ll_earn_money:
                // Re-enters onClick with the task view, so this button follows the task branch
                // exactly, including setting type.
                onClick(ll_task);
                break;
            case R.id.ll_invite:
                getDashbordActivity().getSideMenuHelper().addInviteFriendFragment();
                break;
            case R.id.ll_latest_news:
                getDashbordActivity().getSideMenuHelper().addLatestNews();
                break;
            case R.id.ll_rasifal:
                getDashbordActivity().getSideMenuHelper().addHoroscopeFragment();
                break;
            case R.id.ll_referal:
                Utils.ShareApp(getActivity());
                break;
            case R.id.ll_spin:
                getDashbordActivity().getSideMenuHelper().addLuckeyWheelActvity();
                break;
            case R.id.ll_task:
                // Recorded before navigating so that the interstitial callbacks can route back to
                // the task list.
                type = "ll_task";
                getDashbordActivity().getSideMenuHelper().addTaskListActvity();
                break;
            case R.id.ll_team:
                getDashbordActivity().getSideMenuHelper().addNetworkFragment();
                break;
            case R.id.ll_video_wall:
                getDashbordActivity().getSideMenuHelper().addVideoTaskActvity();
                break;
            case R.id.ll_wallate_bal:
                getDashbordActivity().getSideMenuHelper().addWithdrawnActivity();
                break;
        }
    }

    @Override
    public void onAdonRewardedVideoCompleted() {
        // Only the progress dialog is closed here; granting the reward is left to onAdonRewarded
        // and the close callback.
        RestUtilsDialog.dismissProgressdialog();
    }

    /**
     * Each branch casts data to the Response type that belongs to its tag, so a tag paired with
     * another response type would throw ClassCastException.
     */
    @Override
    public void Success(String tag, Object data) {
        if (tag == ApiId.API_WHEEL_PREDICTION) {
            Response<GameModel> gameModelResponse = (Response<GameModel>) data;
            if (gameModelResponse.isSuccessful()) {
                GameModel gameModel = gameModelResponse.body();
                if (!gameModel.isError()) {
                    if (gameModel.getData() != null) {
                        RestUtilsDialog.dismissProgressdialog();
                        AppPrefs.saveGameModel(getActivity(), gameModel);
                    }
                }
                // This check runs whatever the error flag was, so a response with the error flag
                // set but a non-zero timer, say 30, is still stored; a zero timer only closes the
                // dialog.
                if (gameModel.getTimer() != 0) {
                    AppPrefs.saveGameModel(getActivity(), gameModel);
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
        } else if (tag == ApiId.API_GET_DETIALS) {
            Response<RegisterModel> registerModelResponse = (Response<RegisterModel>) data;
            if (registerModelResponse.isSuccessful()) {
                RegisterModel registerModel = registerModelResponse.body();
                // Only a response without error and with data is stored; SetUserData then reads it
                // back from preferences to refresh the views, and any exception while saving or
                // refreshing is printed and swallowed, leaving earlier values shown.
                if (!registerModel.isError()) {
                    if (registerModel.getData() != null) {
                        RestUtilsDialog.dismissProgressdialog();
                        try {
                            AppPrefs.saveUserdetail(getActivity(), registerModel.getData());
                            SetUserData();
                            if (getDashbordActivity().getSideMenuHelper() != null) {
                                getDashbordActivity().getSideMenuHelper().updateUserstatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        RestUtilsDialog.dismissProgressdialog();
                    }
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
        } else if (tag == ApiId.API_ID_MONTLY_ICOME) {
            Response<MontlyIncomeResponseModel> montlyIncomeResponse =
                    (Response<MontlyIncomeResponseModel>) data;
            if (montlyIncomeResponse.isSuccessful()) {
                MontlyIncomeResponseModel montlyIncomeModel = montlyIncomeResponse.body();
                if (!montlyIncomeModel.isError()) {
                    // The income data goes only to the side menu; this fragment's own monthly text
                    // comes from the stored user model.
                    if (montlyIncomeModel.getData() != null) {
                        RestUtilsDialog.dismissProgressdialog();
                        try {
                            if (getDashbordActivity().getSideMenuHelper() != null) {
                                getDashbordActivity()
                                        .getSideMenuHelper()
                                        .UpdateMontlyIncome(montlyIncomeModel.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        RestUtilsDialog.dismissProgressdialog();
                    }
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
        } else if (tag == ApiId.API_NEWS) {
            Response<NewsResponseModel> newsResponse = (Response<NewsResponseModel>) data;
            // An unsuccessful news response is ignored, leaving the cached list in place.
            if (newsResponse.isSuccessful()) {
                try {
                    AppStaticPrefs.saveNewsData(getActivity(), newsResponse.body());
                    SetUserData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (tag == ApiId.API_MAKE_ACTIVE_USER) {
            // Both outcomes only close the progress dialog; the response has no other effect here.
            Response<BaseModel> baseModelResponse = (Response<BaseModel>) data;
            if (baseModelResponse.isSuccessful()) {
                BaseModel baseModel = baseModelResponse.body();
                if (!baseModel.isError()) {
                    RestUtilsDialog.dismissProgressdialog();
                } else {
                    RestUtilsDialog.dismissProgressdialog();
                }
            } else {
                RestUtilsDialog.dismissProgressdialog();
            }
        }
    }

    /**
     * Any failed call only closes the progress dialog, so the screen keeps its cached values.
     */
    @Override
    public void FailerData(String tag, Object data, Throwable t) {
        RestUtilsDialog.dismissProgressdialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the ad helper through setleftActvity that this view is being torn down.
        if (adMobAd != null) {
            adMobAd.setleftActvity();
        }
    }

    /**
     * Navigation still happens when the interstitial cannot load; since the last branch matches
     * the "ll_task" one, only "ll_spin" leads anywhere other than the task list.
     */
    @Override
    public void onAdFailedToLoadinterstitial() {
        RestUtilsDialog.dismissProgressdialog();
        if (type.equalsIgnoreCase("ll_spin")) {
            getDashbordActivity().getSideMenuHelper().addLuckeyWheelActvity();
        } else if (type.equalsIgnoreCase("ll_task")) {
            getDashbordActivity().getSideMenuHelper().addTaskListActvity();
        } else {
            getDashbordActivity().getSideMenuHelper().addTaskListActvity();
        }
    }

    @Override
    public void onAdLoadedinterstitial() {
        RestUtilsDialog.dismissProgressdialog();
    }

    @Override
    public void onAdOpenedinterstitial() {
        RestUtilsDialog.dismissProgressdialog();
    }

    @Override
    public void onAdonRewardedVideoAdLoaded() {
        RestUtilsDialog.dismissProgressdialog();
    }

    /**
     * Static, so it gets the context and the ad helper as arguments. The button closes the dialog,
     * shows a "Please wait ..." progress dialog and requests a rewarded video; that progress
     * dialog is closed by the loaded, opened or failed callbacks.
     */
    public static void showDialog(final Context context, String message, final AdMobAd adMobAd) {
        new InfoErrorDialog(context, new InfoErrorDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialog, View v) {
                if (dialog != null)
                    dialog.dismiss();
                RestUtilsDialog.showProgressdialog(context, "Please wait ...");
                adMobAd.getRewardedVideo();
            }
        }, message).show();
    }

    /**
     * Same routing as the failed-load case, without the dialog dismissal.
     */
    @Override
    public void onAdClosedinterstitial() {
        if (type.equalsIgnoreCase("ll_spin")) {
            getDashbordActivity().getSideMenuHelper().addLuckeyWheelActvity();
        } else if (type.equalsIgnoreCase("ll_task")) {
            getDashbordActivity().getSideMenuHelper().addTaskListActvity();
        } else {
            getDashbordActivity().getSideMenuHelper().addTaskListActvity();
        }
    }

    @Override
    public void onAdOpened() {
    }


    @Override
    public void onAdFailedToLoad(LinearLayout ll_footer_ad) {

    }

    @Override
    public void onAdonRewardedVideoAdClosed() {
        // The flag is cleared before navigating, so a later close without a new reward does not
        // open the attendance screen again.
        if (isrewarded) {
            isrewarded = false;
            getDashbordActivity().getSideMenuHelper().addDaillyAttendanceActvity();
        }
    }

    @Override
    public void onAdonRewardedVideoAdOpened() {
        RestUtilsDialog.dismissProgressdialog();
    }

    @Override
    public void onAdonRewarded() {
        isrewarded = true;
    }

    /**
     * When the video cannot load, the progress dialog is closed and the attendance screen opens
     * anyway, so a missing ad does not block attendance.
     */
    @Override
    public void onAdRewardedVideoAdFailedToLoad() {
        RestUtilsDialog.dismissProgressdialog();
        getDashbordActivity().getSideMenuHelper().addDaillyAttendanceActvity();
    }
}
