/*
 * Supplies the contact-us layout to the shared fragment base class; its setup and click handler
 * add no behaviour of their own.
 */
package com.sellavik.ui.fragment.contactus;

import android.view.View;

import com.sellavik.R;
import com.sellavik.appbase.AppBaseFragment;

public class ContactUsFragment extends AppBaseFragment {

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_contact_us;
    }



    @Override
    public void initializeComponent() {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
