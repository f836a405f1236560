package com.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of every screen: sets the layout given by getLayoutResourceId() and then calls
 * initializeComponent(). Screens with a fragment container override getFragmentContainerResourceId().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutResourceId();

    public abstract void initializeComponent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutResourceId() runs before any content is set, so it may call requestWindowFeature.
        setContentView(getLayoutResourceId());
        initializeComponent();
    }

    public FragmentManager getFm() {
        return getSupportFragmentManager();
    }

    /**
     * The id of the view that holds the screen's fragments; 0 means the screen has none.
     */
    public int getFragmentContainerResourceId() {
        return 0;
    }

    /**
     * Called by BaseFragment when a fragment's view is created or destroyed.
     */
    public void onCreateViewFragment(BaseFragment fragment) {
    }

    public void onDestroyViewFragment(BaseFragment fragment) {
    }

    public void changeFragment(BaseFragment fragment, boolean addToBackStack, boolean clearBackStack,
                               int transition, boolean allowStateLoss) {
        changeFragment(fragment, addToBackStack, clearBackStack, transition, 0, 0, 0, 0, allowStateLoss);
    }

    /**
     * Replaces the fragment in the container. transition is a FragmentTransaction.TRANSIT_* value
     * (0 for none); the four animation ids go to setCustomAnimations (0 for none).
     */
    public void changeFragment(BaseFragment fragment, boolean addToBackStack, boolean clearBackStack,
                               int transition, int enter, int exit, int popEnter, int popExit,
                               boolean allowStateLoss) {
        if (clearBackStack) {
            clearFragmentBackStack();
        }
        FragmentTransaction ft = getFm().beginTransaction();
        ft.setCustomAnimations(enter, exit, popEnter, popExit);
        ft.setTransition(transition);
        String tag = fragment.getClass().getName();
        ft.replace(getFragmentContainerResourceId(), fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        if (allowStateLoss) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }

    /**
     * The fragment currently in the container, or null.
     */
    public BaseFragment getLatestFragment() {
        if (getFragmentContainerResourceId() == 0) {
            return null;
        }
        Fragment fragment = getFm().findFragmentById(getFragmentContainerResourceId());
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    public void clearFragmentBackStack() {
        if (getFm().getBackStackEntryCount() > 0) {
            getFm().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
