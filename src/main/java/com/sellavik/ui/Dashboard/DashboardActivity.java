/*
 * Hosts the main screen. It builds the side menu and toolbar helpers, clears the fragment back
 * stack, and shows the home fragment. Back-stack changes are debounced through a Handler message:
 * 100 ms after the last change, the toolbar is told about the top fragment, and that fragment is
 * told it was restored from the back stack. On each resume, the installed version code is compared
 * with a server version stored in preferences, and an update dialog is shown when the installed
 * one is older.
 */
package com.sellavik.ui.Dashboard;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.base.BaseFragment;
import com.sellavik.R;
import com.sellavik.appbase.AppBaseActivity;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.ui.dialog.UpdateAppDialog;
import com.sellavik.ui.helpers.SideMenuHelper;
import com.sellavik.ui.helpers.ToolBarHelper;
import com.utilities.Utils;

public class DashboardActivity extends AppBaseActivity {
    SideMenuHelper sideMenuHelper;
    ToolBarHelper toolBarHelper;
    /**
     * The no-argument Handler is bound to the looper of the thread that creates the activity, so
     * the delayed toolbar refresh runs on the UI thread.
     */
    Handler backStackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                BaseFragment baseFragment = getLatestFragment();
                // The toolbar is notified even when no fragment is on top; only the fragment
                // callback needs a non-null fragment.
                toolBarHelper.onCreateViewFragment(baseFragment);
                if (baseFragment != null) {
                    baseFragment.viewCreateFromBackStack();
                }
            }

        }
    };

    public SideMenuHelper getSideMenuHelper() {
        return sideMenuHelper;
    }

    public ToolBarHelper getToolBarHelper() {
        return toolBarHelper;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_dashboard;
    }

    @Override
    public void initializeComponent() {
        getFm().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // debounce: refresh the toolbar once the back stack settles
                backStackHandler.removeMessages(1);
                // Clearing the pending message first means a burst of changes, such as popping
                // three fragments at once, produces a single refresh 100 ms after the last one.
                backStackHandler.sendEmptyMessageDelayed(1, 100);
            }
        });
        // The helpers are created before setupScreen, because setupScreen calls sideMenuHelper.
        sideMenuHelper = new SideMenuHelper(this);
        toolBarHelper = new ToolBarHelper(this);

        setupScreen();


    }

    @Override
    public void onCreateViewFragment(BaseFragment fragment) {
        toolBarHelper.onCreateViewFragment(fragment);
    }

    @Override
    public void onDestroyViewFragment(BaseFragment fragment) {
        toolBarHelper.onDestroyViewFragment(fragment);
    }

    @Override
    public int getFragmentContainerResourceId() {
        return R.id.main_container;
    }

    @Override
    public void onBackPressed() {
        // A true result means the drawer was closed, and that consumes the back press.
        if (sideMenuHelper.closeDrawer()) {
            return;
        }
        super.onBackPressed();
    }

    private void setupScreen() {


        // Clearing the back stack first makes the home fragment the only entry.
        clearFragmentBackStack();
        sideMenuHelper.addHomeFragment();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the check runs on every resume, the update dialog comes back each time the user
        // returns while the installed version is still older.
        checkCurrentVersion();
    }

    private void checkCurrentVersion() {
        if (AppPrefs.getStringKeyvaluePrefs(this, "current_version")!=null) {
            PackageManager pm = getPackageManager();
            PackageInfo pInfo = null;
            try {
                pInfo = pm.getPackageInfo(getPackageName(), 0);
                int version = pInfo.versionCode;

                String server_version = AppPrefs.getStringKeyvaluePrefs(this, "current_version");
                if (TextUtils.isEmpty(server_version)) {
                    return;
                }
                int server_app = Integer.valueOf(server_version);

                Utils.displayLog("version", "version==" + version);
                Utils.displayLog("version", "server_app==" + server_app);

                // For example, an installed versionCode of 12 and a stored "14" show the dialog,
                // while a stored "12" shows nothing.
                if (version < server_app) {
                    showUpdateDialog();
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();


            }
        }
    }

    private void showUpdateDialog() {
        new UpdateAppDialog(this, new UpdateAppDialog.MessageDialogListner() {
            @Override
            public void buttonClick(Dialog dialog, View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only the OK button calls Utils.rateApp; any other button just closes the dialog.
                if (v.getId() == R.id.txt_ok) {
                    Utils.rateApp(DashboardActivity.this);
                }
            }
        }).show();

    }


}
