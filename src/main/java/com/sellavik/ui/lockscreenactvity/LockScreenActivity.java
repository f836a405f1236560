/*
 * Shows a full-screen activity over the device lock screen, holding a list of ad rows and a slide
 * control. onCreate sets the window flags before the layout is inflated, then initView creates the
 * Rest client, attaches the list and its adapter, and registers the slide listener. Finishing the
 * slide or pressing back closes the activity and stores "false" under the "screen_lock"
 * preference. The Rest callbacks parse nothing, and a failure only dismisses the progress dialog.
 */
package com.sellavik.ui.lockscreenactvity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import cheekiat.slideview.SlideView;

import com.sellavik.R;
import com.sellavik.perfrences.AppPrefs;
import com.sellavik.rest.ApiHitLisner;
import com.sellavik.rest.Rest;
import com.sellavik.rest.RestUtilsDialog;
import com.sellavik.ui.lockscreenactvity.adapter.LockScreenAdapter;
import com.utilities.Utils;

public class LockScreenActivity extends Activity implements View.OnClickListener, ApiHitLisner {
    SlideView mSlideView;
    Rest rest;
    RecyclerView recyclerview;
    LockScreenAdapter lockScreenAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags are added before setContentView so the window shows above the keyguard,
        // turns the screen on and keeps it on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_lockscreen);
        initView();
    }
    public void initView(){
        // The activity is both Context and listener, so any Rest result would arrive in Success or
        // FailerData below.
        rest = new Rest(this,this);
        mSlideView = (SlideView) findViewById(R.id.slide_view);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter gets this activity as its Context, which it uses to build an ad view in each
        // row.
        lockScreenAdapter = new LockScreenAdapter(this);
        recyclerview.setAdapter(lockScreenAdapter);
        mSlideView.setOnFinishListener(new SlideView.OnFinishListener() {
            @Override
            public void onFinish() {
                // The flag is cleared before leaving, and onBackPressed then finishes the activity
                // and writes the same value again.
                AppPrefs.setStringKeyvaluePrefs(LockScreenActivity.this, "screen_lock", "false");
                Utils.displayToast(LockScreenActivity.this,"Unlock Successfully");
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void Success(String Tag, Object object) {

    }

    @Override
    public void FailerData(String Tag, Object object, Throwable t) {
        RestUtilsDialog.dismissProgressdialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Writing after super means every back exit, not only a completed slide, leaves
        // "screen_lock" set to "false".
        AppPrefs.setStringKeyvaluePrefs(this, "screen_lock", "false");

    }
}
