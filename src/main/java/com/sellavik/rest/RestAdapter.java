package com.sellavik.rest;

import android.os.Handler;
import android.os.Looper;

import com.sellavik.MyApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app, built on first use on the configuration's api_base_url, so the
 * configuration must have loaded before the first call. Callbacks run on the main thread, as
 * Retrofit does by itself only when it finds the Dalvik VM.
 */
public class RestAdapter {

    private static RestService restService;

    public static synchronized RestService getAdapter() {
        if (restService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getSellaVikModelConfig().getApi_base_url())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            restService = retrofit.create(RestService.class);
        }
        return restService;
    }
}
