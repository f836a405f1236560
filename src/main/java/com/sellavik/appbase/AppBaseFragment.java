/*
 * Base fragment that reaches its host as a DashboardActivity and the application object through
 * that host, so it must be attached to a DashboardActivity.
 */
package com.sellavik.appbase;

import android.util.Log;

import com.base.BaseFragment;
import com.sellavik.MyApplication;
import com.sellavik.ui.Dashboard.DashboardActivity;

public abstract class AppBaseFragment extends BaseFragment {

    public DashboardActivity getDashbordActivity() {
        // Throws ClassCastException under any other host; returns null when detached, which
        // getMyApplication then dereferences.
        return (DashboardActivity) getActivity();
    }

    public MyApplication getMyApplication() {
        return (MyApplication) getDashbordActivity().getApplication();
    }

    @Override
    public void reInitializeComponent() {

    }


    public void displayLog(String key, String message) {
        Log.e(key, message);
    }
}
