/*
 * Settings screen whose only wired control, the change-password text, asks the dashboard's
 * SideMenuHelper to open the password fragment.
 */
package com.sellavik.ui.fragment.setting;

import android.view.View;
import android.widget.TextView;

import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;

public class SettingFragment extends AppBaseFragment {

    TextView txt_change_password;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initializeComponent() {
        // getView() must already hold the layout inflated from getLayoutResourceId, because the
        // lookup runs on it and would fail otherwise.
        txt_change_password = (TextView) getView().findViewById(R.id.txt_change_password);
        txt_change_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_change_password) {
            getDashbordActivity().getSideMenuHelper().addChangesPasswordFragment();
        }
    }
}
