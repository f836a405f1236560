package com.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every fragment. The view is inflated once and kept, so when the fragment comes back from
 * the back stack its views and state are still there: initializeComponent() runs only for the
 * first view, and reInitializeComponent() runs from viewCreateFromBackStack() for a reused one.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private boolean fromBackStack;
    private boolean initialized;

    public BaseFragment() {
    }

    public abstract int getLayoutResourceId();

    public abstract void initializeComponent();

    public abstract void reInitializeComponent();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResourceId(), container, false);
        } else {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            fromBackStack = true;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            initializeComponent();
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onCreateViewFragment(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onDestroyViewFragment(this);
        }
    }

    /**
     * Called by the activity when this fragment is on top again; refreshes a view kept from before.
     */
    public void viewCreateFromBackStack() {
        if (fromBackStack) {
            fromBackStack = false;
            reInitializeComponent();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
