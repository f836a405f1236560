/*
 * A screen that only displays the fragment_working_app layout; initializeComponent wires nothing
 * and onClick starts no navigation.
 */
package com.sellavik.ui.fragment.works;

import android.view.View;

import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;

public class HowWorksFragment extends AppBaseFragment {

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_working_app;
    }

    @Override
    public void initializeComponent() {
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
    }
}
