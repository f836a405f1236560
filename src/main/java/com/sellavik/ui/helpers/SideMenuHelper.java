/*
 * Drives the dashboard's navigation drawer. The constructor looks up the drawer, its menu rows and
 * its header views in the owning DashboardActivity, makes itself the click listener of every row
 * and fills the header from stored user data. A row click goes through onClick to an add method,
 * which swaps a fragment through the activity's changeFragment or launches an activity through
 * sendActivity, and then the drawer closes. Other screens call the add methods directly, as
 * SettingFragment does, and refresh the header through SetUserData, UpdateMontlyIncome and
 * updateUserstatus, which use the view fields filled once at construction.
 */
package com.sellavik.ui.helpers;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.models.DeviceScreenModel;
import com.sellavik.MyApplication;
import com.sellavik.R;
import com.sellavik.model.HorosocopeModel;
import com.sellavik.model.LatestNewsResponseModel;
import com.sellavik.model.MontlyIncomeResponseModel;
import com.sellavik.model.UserModel;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.daillyattendance.DaillyAttendanceActivity;
import com.sellavik.ui.dialog.LogoutDialog;
import com.sellavik.ui.dialog.RatingDialog;
import com.sellavik.ui.fragment.changepassword.ChangesPasswordFragment;
import com.sellavik.ui.fragment.contactus.ContactUsFragment;
import com.sellavik.ui.fragment.dashbord.DashBoardFragment;
import com.sellavik.ui.fragment.feedback.FeedbackFragment;
import com.sellavik.ui.fragment.history.WallateHistoryFragment;
import com.sellavik.ui.fragment.horosocpe.HoroscopeDetailsFragment;
import com.sellavik.ui.fragment.horosocpe.HoroscopeFragment;
import com.sellavik.ui.fragment.invite.InviteFriendFragment;
import com.sellavik.ui.fragment.latestnews.LatestNewsDetails;
import com.sellavik.ui.fragment.latestnews.LatestNewsFragment;
import com.sellavik.ui.fragment.member.MemberLevelFragment;
import com.sellavik.ui.fragment.network.NetworkFragment;
import com.sellavik.ui.fragment.profile.ProfileFragment;
import com.sellavik.ui.fragment.setting.SettingFragment;
import com.sellavik.ui.fragment.works.HowWorksFragment;
import com.sellavik.ui.login.LoginActivity;
import com.sellavik.ui.luckywheel.LuckyWheelActivity;
import com.sellavik.ui.task.TaskDescriptionActivity;
import com.sellavik.ui.task.TaskListActivity;
import com.sellavik.ui.task.videoTask.VideoTaskListActivity;
import com.sellavik.ui.withdraw.WithdrawnActivity;
import com.utilities.Utils;

public class SideMenuHelper implements View.OnClickListener {

    /**
     * Owning activity; it supplies every view lookup, the resources, fragment switching and
     * activity launches used in this class.
     */
    DashboardActivity dashboardActivity;
    /**
     * Clickable menu rows; all of them share this helper as listener, so onClick tells them apart
     * only by view id.
     */
    LinearLayout ll_home, ll_profile, ll_wallate, ll_how_to_work, ll_suggestion,
            ll_contact_us, ll_rate_us, ll_logout, ll_wheel_game, ll_setting, ll_network, ll_share_app,
            ll_withdrawn, ll_chages_password, ll_cashout;
    ImageView img_wheel, img_user_status;
    /**
     * Header texts; the two balance views are written by both SetUserData and UpdateMontlyIncome,
     * so whichever of them runs last decides what is shown.
     */
    TextView txt_monthly_balance, txt_wallate_amount, txt_user_name, txt_phone_no, txt_version_code, txt_user_status;
    DrawerLayout drawer_layout;
    NavigationView navigation_view_left;
    Animation animate;

    /**
     * Needs the activity's content view to be set already, since initializeComponent looks up
     * every view at once; a missing id makes findViewById return null and the following
     * setOnClickListener call throws.
     */
    public SideMenuHelper(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
        initializeComponent();
    }

    private void initializeComponent() {
        drawer_layout = dashboardActivity.findViewById(R.id.drawer_layout);
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // The left panel that handleDrawer opens and that closeDrawer checks with isDrawerOpen.
        navigation_view_left = dashboardActivity.findViewById(R.id.navigation_view_left);

        ll_home = dashboardActivity.findViewById(R.id.ll_home);
        ll_profile = dashboardActivity.findViewById(R.id.ll_profile);
        ll_wallate = dashboardActivity.findViewById(R.id.ll_wallate);
        ll_how_to_work = dashboardActivity.findViewById(R.id.ll_how_to_work);
        ll_suggestion = dashboardActivity.findViewById(R.id.ll_suggestion);
        ll_contact_us = dashboardActivity.findViewById(R.id.ll_contact_us);
        ll_rate_us = dashboardActivity.findViewById(R.id.ll_rate_us);
        ll_logout = dashboardActivity.findViewById(R.id.ll_logout);
        ll_wheel_game = dashboardActivity.findViewById(R.id.ll_wheel_game);
        ll_setting = dashboardActivity.findViewById(R.id.ll_setting);
        ll_network = dashboardActivity.findViewById(R.id.ll_network);
        ll_share_app = dashboardActivity.findViewById(R.id.ll_share_app);
        ll_withdrawn = dashboardActivity.findViewById(R.id.ll_withdrawn);
        ll_chages_password = dashboardActivity.findViewById(R.id.ll_chages_password);
        ll_cashout = dashboardActivity.findViewById(R.id.ll_cashout);
        img_wheel = dashboardActivity.findViewById(R.id.img_wheel);
        txt_user_name = dashboardActivity.findViewById(R.id.txt_user_name);
        txt_phone_no = dashboardActivity.findViewById(R.id.txt_phone_no);
        // The status icon and text are not filled during construction; they keep their layout
        // values until updateUserstatus is called.
        img_user_status = dashboardActivity.findViewById(R.id.img_user_status);
        txt_user_status = dashboardActivity.findViewById(R.id.txt_user_status);
        txt_wallate_amount = dashboardActivity.findViewById(R.id.txt_wallate_amount);
        txt_monthly_balance = dashboardActivity.findViewById(R.id.txt_monthly_balance);
        txt_version_code = dashboardActivity.findViewById(R.id.txt_version_code);

        ll_home.setOnClickListener(this);
        ll_profile.setOnClickListener(this);
        ll_wallate.setOnClickListener(this);
        ll_how_to_work.setOnClickListener(this);
        ll_suggestion.setOnClickListener(this);
        ll_contact_us.setOnClickListener(this);
        ll_rate_us.setOnClickListener(this);
        ll_logout.setOnClickListener(this);
        ll_wheel_game.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_network.setOnClickListener(this);
        ll_share_app.setOnClickListener(this);
        ll_withdrawn.setOnClickListener(this);
        ll_chages_password.setOnClickListener(this);
        ll_cashout.setOnClickListener(this);

        // The rotation animation is loaded once and started on the wheel icon as soon as the menu
        // is built, whether or not the drawer is open.
        animate = AnimationUtils.loadAnimation(dashboardActivity, R.anim.rotation);
        img_wheel.startAnimation(animate);

        // The header is filled from stored prefs here; the balance texts can later be overwritten
        // by UpdateMontlyIncome.
        SetUserData();
        setVersionCode();
    }

    private void adjustNavigationViewWidth() {
        int width = DeviceScreenModel.getInstance().getNavigationViewWidth();
        DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) navigation_view_left.getLayoutParams();
        lp.width = width;
        lp.height = DrawerLayout.LayoutParams.MATCH_PARENT;
        navigation_view_left.setLayoutParams(lp);
    }

    public void onSlideViewButtonClick(View view) {

    }

    /**
     * Acts as a toggle: closeDrawer returns true only when the panel was open and it closed it, so
     * an open drawer closes and a closed one opens.
     */
    public void handleDrawer() {
        if (!closeDrawer()) {
            drawer_layout.openDrawer(navigation_view_left);
        }
    }

    /**
     * Returns whether the left panel was open; closeDrawers closes every drawer in the layout, not
     * only this panel.
     */
    public boolean closeDrawer() {
        if (drawer_layout.isDrawerOpen(navigation_view_left)) {
            drawer_layout.closeDrawers();
            return true;
        }
        return false;
    }

    /**
     * true restores swiping; false keeps the drawer shut against user gestures, though openDrawer
     * from handleDrawer can still open it programmatically.
     */
    public void drawerLock(boolean unlock) {
        if (unlock) {
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Dispatches on the clicked row's id; whatever the case, including an id that matches none,
     * the drawer is closed at the end.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_home:
                addHomeFragment();
                break;

            case R.id.ll_profile:
                addViewProfileFragment();
                // Profile is the only row that also locks the drawer closed, so swiping cannot
                // open it again until something calls drawerLock(true).
                drawerLock(false);
                break;

            case R.id.ll_wallate:
                addHistoryFragment();
                break;

            case R.id.ll_how_to_work:
                addHowWorksFragment();
                break;

            case R.id.ll_suggestion:
                addFeedbackFragment();
                break;

            case R.id.ll_contact_us:
                addContactUsFragment();
                break;

            case R.id.ll_rate_us:
                // This row opens the rating page directly through Utils.rateApp, without the
                // confirmation dialog that showRateDialog shows.
                Utils.rateApp(dashboardActivity);
                break;

            case R.id.ll_logout:
                LogoutDialog();
                break;

            case R.id.ll_wheel_game:
                addLuckeyWheelActvity();
                break;

            case R.id.ll_setting:
                addSettingFragment();
                break;

            case R.id.ll_network:
                addNetworkFragment();
                break;

            case R.id.ll_share_app:
                addInviteFriendFragment();
                break;

            case R.id.ll_withdrawn:
                // The withdraw row and the cash-out row below both open the same
                // WithdrawnActivity.
                addWithdrawnActivity();
                break;

            case R.id.ll_cashout:
                addWithdrawnActivity();
                break;

            case R.id.ll_chages_password:
                addChangesPasswordFragment();
                break;
        }

        // Runs after every click, so the drawer also closes after a fragment swap or an activity
        // launch; on an already closed drawer it only returns false.
        closeDrawer();
    }

    /**
     * Shows RatingDialog; its callback dismisses the dialog when one is passed and then opens the
     * rating page, whichever button view was clicked.
     */
    public void showRateDialog() {

        new RatingDialog(dashboardActivity,
                new RatingDialog.MessageDialogListner() {
                    @Override
                    public void buttonClick(Dialog alert, View v) {
                        if (alert != null) {
                            alert.dismiss();
                        }
                        Utils.rateApp(dashboardActivity);
                    }
                }).show();
    }

    /**
     * Home uses the five-argument changeFragment with no animation resources and, unlike the other
     * fragment methods, reports the new fragment to the activity through onCreateViewFragment
     * straight away.
     */
    public void addHomeFragment() {
        DashBoardFragment dashBoardFragment = new DashBoardFragment();
        dashboardActivity.changeFragment(dashBoardFragment, false, true, 0, false);
        dashboardActivity.onCreateViewFragment(dashBoardFragment);
    }

    public void addViewProfileFragment() {
        ProfileFragment profileFragment = new ProfileFragment();
        // Each fragment method from here on builds a fresh instance and passes it, with
        // R.anim.right_in and R.anim.right_out, to the nine-argument changeFragment; a repeated
        // tap therefore creates another instance.
        dashboardActivity.changeFragment(profileFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    public void addContactUsFragment() {
        ContactUsFragment contactUsFragment = new ContactUsFragment();
        dashboardActivity.changeFragment(contactUsFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    public void addFeedbackFragment() {
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        dashboardActivity.changeFragment(feedbackFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }


    public void addHowWorksFragment() {
        HowWorksFragment howWorksFragment = new HowWorksFragment();
        dashboardActivity.changeFragment(howWorksFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    public void addHistoryFragment() {
        WallateHistoryFragment walletHistoryFragment = new WallateHistoryFragment();
        dashboardActivity.changeFragment(walletHistoryFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    public void addSettingFragment() {
        SettingFragment settingFragment = new SettingFragment();
        dashboardActivity.changeFragment(settingFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    public void addNetworkFragment() {
        NetworkFragment networkFragment = new NetworkFragment();
        dashboardActivity.changeFragment(networkFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    public void addChangesPasswordFragment() {
        ChangesPasswordFragment changesPasswordFragment = new ChangesPasswordFragment();
        dashboardActivity.changeFragment(changesPasswordFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    public void addInviteFriendFragment() {
        InviteFriendFragment inviteFriendFragment = new InviteFriendFragment();
        dashboardActivity.changeFragment(inviteFriendFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    public void addMemberFragment() {
        MemberLevelFragment memberLevelFragment = new MemberLevelFragment();
        dashboardActivity.changeFragment(memberLevelFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    public void addLatestNews() {
        LatestNewsFragment latestNewsFragment = new LatestNewsFragment();
        dashboardActivity.changeFragment(latestNewsFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    /**
     * The news item is set on the new instance before changeFragment receives it, so the details
     * fragment already holds its data when it is handed over.
     */
    public void addLatestNewsDetails(LatestNewsResponseModel.DataBean data) {
        LatestNewsDetails latestNewsDetails = new LatestNewsDetails();
        latestNewsDetails.setData(data);
        dashboardActivity.changeFragment(latestNewsDetails, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    public void addHoroscopeFragment() {
        HoroscopeFragment horoscopeFragment = new HoroscopeFragment();
        dashboardActivity.changeFragment(horoscopeFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    /**
     * Same order as addLatestNewsDetails: the horoscope model is set before the fragment is passed
     * to changeFragment.
     */
    public void addHoroscopeFragmentDetials(HorosocopeModel model) {
        HoroscopeDetailsFragment horoscopeDetailsFragment = new HoroscopeDetailsFragment();
        horoscopeDetailsFragment.setData(model);
        dashboardActivity.changeFragment(horoscopeDetailsFragment, true, false, 0, R.anim.right_in, 0, 0, R.anim.right_out, false);
    }

    /**
     * The methods from here on launch separate activities through the activity's sendActivity
     * instead of swapping fragments.
     */
    public void addVideoTaskActvity() {
        dashboardActivity.sendActivity(dashboardActivity, VideoTaskListActivity.class);
    }

    public void addTaskListActvity() {
        dashboardActivity.sendActivity(dashboardActivity, TaskListActivity.class);
    }

    public void addTaskDescriptionActvity() {
        dashboardActivity.sendActivity(dashboardActivity, TaskDescriptionActivity.class);
    }

    public void addLuckeyWheelActvity() {
        dashboardActivity.sendActivity(dashboardActivity, LuckyWheelActivity.class);
    }

    public void addDaillyAttendanceActvity() {
        dashboardActivity.sendActivity(dashboardActivity, DaillyAttendanceActivity.class);
    }

    public void addWithdrawnActivity() {
        dashboardActivity.sendActivity(dashboardActivity, WithdrawnActivity.class);
    }

    /**
     * Asks for confirmation; only the button with id txt_ok logs out, and any other button just
     * dismisses the dialog.
     */
    private void LogoutDialog() {

        new LogoutDialog(dashboardActivity,
                new LogoutDialog.MessageDialogListner() {
                    @Override
                    public void buttonClick(Dialog alert, View v) {
                        if (alert != null) {
                            alert.dismiss();
                        }

                        if (v.getId() == R.id.txt_ok) {
                            // Prefs are wiped first and the API controller key from the app config
                            // is written back afterwards, so this one key survives logout;
                            // reversing the two calls would erase it again.
                            AppPrefs.clearPrefsdata(dashboardActivity);
                            AppPrefs.setStringKeyvaluePrefs(dashboardActivity, AppPrefs.KEY_API_CONTROLLER_KEY, MyApplication.getInstance().getSellaVikModelConfig().getApi_contoller_key());

                            Intent intent = new Intent(dashboardActivity, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // setFlags overwrites rather than adds, so the intent ends up with
                            // exactly these five flags; NEW_TASK together with CLEAR_TASK clears
                            // the existing task, so Back from the login screen cannot reach the
                            // dashboard.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            dashboardActivity.startActivity(intent);

                            Toast.makeText(dashboardActivity, "logout successfully", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    /**
     * Fills the header from the stored user; with no stored user every header text keeps its
     * layout value. Balances are shown as symbol, space, value: a wallet balance of 150 appears as
     * the currancy_symbole string followed by " 150".
     */
    public void SetUserData() {
        UserModel userModel = AppPrefs.getuserDetail(dashboardActivity);
        if (userModel != null) {
            txt_user_name.setText(userModel.getFirstname() + " " + userModel.getLastname());
            txt_phone_no.setText(userModel.getContactnumber());

            String currency_symbol = dashboardActivity.getResources()
                    .getString(R.string.currancy_symbole);

            txt_wallate_amount.setText(currency_symbol + " " + userModel.getWalletbalance());
            txt_monthly_balance.setText(currency_symbol + " " + userModel.getMonthlyexpectation());
        }
    }

    /**
     * Refreshes only the two balance texts from a server response, in the same symbol, space,
     * value format as SetUserData; a null response changes nothing, and the name and phone texts
     * are never touched.
     */
    public void UpdateMontlyIncome(MontlyIncomeResponseModel.DataBean response) {
        if (response != null) {
            String currency_symbol = dashboardActivity.getResources()
                    .getString(R.string.currancy_symbole);

            txt_wallate_amount.setText(currency_symbol + " " + response.getWalletbalance());
            txt_monthly_balance.setText(currency_symbol + " " + response.getMonthlyexpectation());
        }
    }

    /**
     * Status "A" in any case, so "a" as well, shows Active with the active icon; null, empty or
     * any other value shows InActive. If getuserDetail returns null, the call on it throws and the
     * catch leaves both views unchanged.
     */
    public void updateUserstatus() {
        try {
            UserModel userModel = AppPrefs.getuserDetail(dashboardActivity);
            String userstatus = userModel.getUserstatus();
            if (!TextUtils.isEmpty(userstatus) && userstatus.equalsIgnoreCase("A")) {
                txt_user_status.setText("Active");
                img_user_status.setImageResource(R.mipmap.active);
            } else {
                txt_user_status.setText("InActive");
                img_user_status.setImageResource(R.mipmap.inactive_old);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts "Version" and two spaces before the string from Utils.getVersionCode, so a value of 12
     * reads "Version  12".
     */
    private void setVersionCode() {
        String versionCode = Utils.getVersionCode(dashboardActivity);
        txt_version_code.setText("Version  " + versionCode);
    }
}
