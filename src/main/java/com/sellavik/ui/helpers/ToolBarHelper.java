/*
 * Wires the dashboard toolbar: the constructor looks up the toolbar views in the owning
 * DashboardActivity, starts the header wheel animation and listens for taps on the menu, wheel and
 * back icons. Menu taps toggle the drawer through the activity's SideMenuHelper, wheel taps
 * request an interstitial and then open the wheel activity, and back taps go to onBackPressed.
 * onCreateViewFragment is called with each new fragment to hide the keyboard and to choose whether
 * the toolbar shows the menu icon or the back icon.
 */
package com.sellavik.ui.helpers;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseFragment;
import com.sellavik.R;
import com.sellavik.ui.Dashboard.DashboardActivity;
import com.sellavik.ui.fragment.changepassword.ChangesPasswordFragment;
import com.sellavik.ui.fragment.dashbord.DashBoardFragment;
import com.sellavik.ui.fragment.feedback.FeedbackFragment;
import com.sellavik.ui.fragment.history.WallateHistoryFragment;
import com.sellavik.ui.fragment.invite.InviteFriendFragment;
import com.sellavik.ui.fragment.network.NetworkFragment;
import com.sellavik.ui.fragment.profile.ProfileFragment;
import com.sellavik.ui.fragment.setting.SettingFragment;

public class ToolBarHelper implements View.OnClickListener {
    DashboardActivity dashboardActivity;
    ImageView img_menu;
    TextView txt_header;
    ImageView img_back, img_edit, img_wheel_header, img_refresh;

    Animation animate;

    /**
     * Like SideMenuHelper, it expects the activity's layout to be set already, since all view
     * lookups run during construction.
     */
    public ToolBarHelper(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
        initializeComponent();
    }

    private void initializeComponent() {
        img_menu = dashboardActivity.findViewById(R.id.img_menu);
        txt_header = dashboardActivity.findViewById(R.id.txt_header);
        img_edit = dashboardActivity.findViewById(R.id.img_edit);
        img_back = dashboardActivity.findViewById(R.id.img_back);
        img_wheel_header = dashboardActivity.findViewById(R.id.img_wheel_header);
        img_refresh = dashboardActivity.findViewById(R.id.img_refresh);

        // The menu, wheel and back icons share this one listener, and onClick tells them apart by
        // view id.
        img_menu.setOnClickListener(this);
        img_wheel_header.setOnClickListener(this);
        img_back.setOnClickListener(this);

        animate = AnimationUtils.loadAnimation(dashboardActivity, R.anim.rotation);
        img_wheel_header.startAnimation(animate);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_menu:
                // Relies on the activity's SideMenuHelper being available by the time the toolbar
                // is tapped.
                dashboardActivity.getSideMenuHelper().handleDrawer();
                break;

            case R.id.img_wheel_header:
                // GetInterstitialAd is called first; the wheel activity is then launched through
                // SideMenuHelper, the same launch that the drawer's wheel row uses.
                dashboardActivity.GetInterstitialAd();
                dashboardActivity.getSideMenuHelper().addLuckeyWheelActvity();
                break;

            case R.id.img_back:
                dashboardActivity.onBackPressed();
                break;
        }
    }

    private Resources getResources() {
        return dashboardActivity.getResources();
    }


    private boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private boolean isViewHide(View view) {
        return view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE;
    }

    /**
     * Hides the keyboard on every call, then picks icons by fragment type: DashBoardFragment is
     * the only type that shows the menu icon and hides back, while each other listed type shows
     * back and hides both the menu and refresh icons.
     */
    public void onCreateViewFragment(BaseFragment baseFragment) {
        dashboardActivity.hideKeyboard();

        if (baseFragment instanceof DashBoardFragment) {
            img_back.setVisibility(View.GONE);
            img_menu.setVisibility(View.VISIBLE);
            img_refresh.setVisibility(View.GONE);
        } else if (baseFragment instanceof ChangesPasswordFragment) {
            img_back.setVisibility(View.VISIBLE);
            img_menu.setVisibility(View.GONE);
            img_refresh.setVisibility(View.GONE);
        } else if (baseFragment instanceof FeedbackFragment) {
            img_back.setVisibility(View.VISIBLE);
            img_menu.setVisibility(View.GONE);
            img_refresh.setVisibility(View.GONE);
        } else if (baseFragment instanceof WallateHistoryFragment) {
            img_back.setVisibility(View.VISIBLE);
            img_menu.setVisibility(View.GONE);
            img_refresh.setVisibility(View.GONE);
        } else if (baseFragment instanceof InviteFriendFragment) {
            img_back.setVisibility(View.VISIBLE);
            img_menu.setVisibility(View.GONE);
            img_refresh.setVisibility(View.GONE);
        } else if (baseFragment instanceof NetworkFragment) {
            img_back.setVisibility(View.VISIBLE);
            img_menu.setVisibility(View.GONE);
            img_refresh.setVisibility(View.GONE);
        } else if (baseFragment instanceof ProfileFragment) {
            img_back.setVisibility(View.VISIBLE);
            img_menu.setVisibility(View.GONE);
            img_refresh.setVisibility(View.GONE);
        } else if (baseFragment instanceof SettingFragment) {
            img_back.setVisibility(View.VISIBLE);
            img_menu.setVisibility(View.GONE);
            img_refresh.setVisibility(View.GONE);
        } else {
            img_back.setVisibility(View.VISIBLE);
            img_menu.setVisibility(View.GONE);
        }
    }

    public void onDestroyViewFragment(BaseFragment baseFragment) {

    }
}
