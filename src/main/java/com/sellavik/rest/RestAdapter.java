package com.sellavik.rest;

import android.os.Handler;
import android.os.Looper;

import com.sellavik.MyApplication;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app, built on first use on the configuration's api_base_url, so the
 * configuration must have loaded before the first call.
 */
public class RestAdapter {

    private static RestService restService;

    public static synchronized RestService getAdapter() {
        if (restService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getSellaVikModelConfig().getApi_base_url())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit gives them on Android (it keys on
                    // a Dalvik VM, so a JVM host would call them on OkHttp's threads)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
            restService = retrofit.create(RestService.class);
        }
        return restService;
    }
}
