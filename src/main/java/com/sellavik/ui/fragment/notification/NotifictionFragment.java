/*
 * Supplies the notification list layout to the base fragment and runs two setup steps in order
 * when initialized: view lookup, then view setup.
 */
package com.sellavik.ui.fragment.notification;

import android.support.v7.widget.RecyclerView;

import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;

public class NotifictionFragment extends AppBaseFragment {
    RecyclerView recyclerview;
    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_notifition_list;
    }

    @Override
    public void initializeComponent() {
        findView();
        initView();
    }

    private void findView() {
    }

    private void initView() {
    }


}
