/*
 * Wraps each server endpoint in a method that checks connectivity, optionally shows a progress
 * dialog, reads stored login details and keys from AppPrefs, and enqueues an asynchronous Retrofit
 * call from RestAdapter.getAdapter(). Each result goes to the one ApiHitLisner held by the
 * instance, tagged with an ApiId constant so a single listener can tell requests apart: success
 * passes the Retrofit Response, failure passes the Call and its Throwable. The listener is either
 * supplied directly or built around a plain Retrofit Callback. Progress dialogs are opened here
 * but no method in this class dismisses one. When offline, most methods show an alert, but
 * flag-taking methods do so only when the flag is true, and getNews and getLatestNews do nothing.
 */
package com.sellavik.rest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.sellavik.model.BaseModel;
import com.sellavik.model.GameModel;
import com.sellavik.model.HoroScopeResposeModel;
import com.sellavik.model.LatestNewsResponseModel;
import com.sellavik.model.MontlyIncomeResponseModel;
import com.sellavik.model.NewsResponseModel;
import com.sellavik.model.RegisterModel;
import com.sellavik.model.TaskModule;
import com.sellavik.model.UpdateTaskModel;
import com.sellavik.model.UserNetWorkModel;
import com.sellavik.model.UserNetworkDetails;
import com.sellavik.model.VideoTaskModel;
import com.sellavik.model.WallateModel;
import com.sellavik.perfrences.AppPrefs;
import com.utilities.DeviceUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Rest {
    /**
     * Media type applied to every text body built by createPartFromString.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Used for connectivity checks, toasts, dialogs, the device id and every AppPrefs read;
     * AlertForInternet builds an AlertDialog on it, and an AlertDialog needs an Activity context
     * to show.
     */
    Context ctx;
    /**
     * Set only by the first constructor and stays null after the second; the adapter listener
     * built in that constructor uses the constructor parameter, not this field.
     */
    Callback callBack;
    /**
     * Sole receiver of every request outcome; each enqueued call ends in exactly one Success or
     * FailerData, because Retrofit calls exactly one of onResponse or onFailure. It must be
     * non-null before any request method runs, or the callback throws when the answer arrives.
     */
    ApiHitLisner apiHitLisner;
    private static final String TAG = "Rest";

    /**
     * Adapts a plain Retrofit Callback to the listener interface, dropping the ApiId tag, so one
     * callback receives every kind of response and must tell them apart by the Response body type.
     */
    public Rest(Context ctx, Callback callBack) {
        this.ctx = ctx;
        this.callBack = callBack;
        // Each answer reaches the Callback's onResponse, each failure its onFailure
        this.apiHitLisner = new ApiHitLisner() {
            @Override
            public void Success(String apiId, Object datat) {
                // The Call argument is always null here, so the callback's onResponse may read
                // only the Response; the cast holds because every Success call in this class
                // passes a Retrofit Response.
                callBack.onResponse(null, (Response) datat);
            }

            @Override
            public void FailerData(String apiId, Object data, Throwable t) {
                // Each FailerData call in this class passes the failed Call as data, so this cast
                // holds for every failure raised here.
                callBack.onFailure((Call) data, t);
            }
        };
        Log.e("initilize method","hello kiran");
    }

    /**
     * Uses the given listener as is, keeping each ApiId tag intact, so the caller can branch on
     * which request finished.
     */
    public Rest(Context ctx, ApiHitLisner apiHitLisner) {
        this.ctx = ctx;
        this.apiHitLisner = apiHitLisner;
        Log.e("initilize method","apiHitLisner");
    }
    /**
     * Static, so any class can log under the fixed tag without building a Rest; it logs at error
     * level regardless of content.
     */
    public static void printLog(String msg) {
        Log.e("driverstop", msg);

    }
    /**
     * Shows a short toast on ctx; like any Toast call it must run on a thread with a Looper,
     * normally the main thread.
     */
    public void display_toast(String toast) {
        Toast.makeText(ctx, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when an active network exists and reports both available and connected;
     * with no active network at all, for instance in airplane mode, it returns false. Every
     * request method calls this before enqueueing.
     */
    public boolean isInternetAvailable() {
        final ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows an informational dialog only; it does not retry the request or notify the listener, so
     * a caller waiting on Success or FailerData hears nothing after this.
     */
    public void AlertForInternet() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setMessage("Internet not available");
        // The empty click handler still gives the dialog an Ok button, and an AlertDialog closes
        // itself when one of its buttons is pressed.
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Turns a text value into a request body labelled multipart/form-data, the form a text field
     * takes as one part of a multipart upload.
     */
    @NonNull
    public RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    /**
     * Registration sends profile fields, the device id from DeviceUtils, the device type constant,
     * the push token and the referral and country codes; no credentials are sent, since they only
     * exist once an account does. The result arrives tagged API_ID_REGISTER.
     */
    public void Register(String firstName,String lastName,String email,String password,String contactNumber,String referralCode,String countryCode) {
        if (isInternetAvailable()) {
            String uuid = DeviceUtils.getUniqueIdDevicesData(ctx);
            // The dialog is shown before the call is enqueued and stays open until something
            // outside this class closes it, normally the listener on Success or FailerData.
            RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            // The token stored under "devices_token" goes to the server with the registration so
            // the new account is tied to this device.
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            Log.i("Device Token.....Rest", "" +AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token"));
            Log.e("url","addUser");
            // All ten arguments are Strings matched by position to the RestAdapter method, so
            // swapping two would compile and silently send wrong fields.
            RestAdapter.getAdapter().RegisterUser(firstName,lastName,email,password,contactNumber,uuid,ApiUrls.devices_type,androidtoken,referralCode,countryCode).enqueue(new Callback<RegisterModel>() {
                @Override
                public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_REGISTER,response);
                }
                @Override
                public void onFailure(Call<RegisterModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_REGISTER, call, t);
                }
            });
        } else {
            AlertForInternet();
        }
    }
    /**
     * Confirms the one-time code for the given user id without credentials; the answer is parsed
     * as RegisterModel, the same type register and login return, and is tagged API_ID_VERIFY_OTP.
     */
    public void OptVerifiction(String otp,String userId) {
        if (isInternetAvailable()) {

            RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            Log.i("Device Token.....Rest", "" +AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token"));
            Log.e("url","verifyotp");
            RestAdapter.getAdapter().OptVerifiction(otp,userId).enqueue(new Callback<RegisterModel>() {
                @Override
                public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_VERIFY_OTP,response);
                }
                @Override
                public void onFailure(Call<RegisterModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_VERIFY_OTP, call, t);
                }
            });
        } else {
            AlertForInternet();
        }
    }

    /**
     * Asks the server to send a new code to the given user id; the answer is parsed as BaseModel
     * and tagged API_ID_RESEND_OTP.
     */
    public void ResendOpt(String userId) {
        if (isInternetAvailable()) {

            RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            Log.i("Device Token.....Rest", "" +AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token"));
            Log.e("url","verifyotp");
            RestAdapter.getAdapter().ResendOtp(userId).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_RESEND_OTP,response);
                }
                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_RESEND_OTP, call, t);
                }
            });
        } else {
            AlertForInternet();
        }
    }


    /**
     * Logs in with the number and password passed in, not the stored ones, plus the device id,
     * push token and device type. The methods from ChangePassword onward read "mobile_number" and
     * "password" from AppPrefs to build credentials, and nothing in this class writes those keys,
     * so they must be saved before any of those methods runs.
     */
    public void userLogin(String mobilenumber,String password) {
        if (isInternetAvailable()) {
            String uuid = DeviceUtils.getUniqueIdDevicesData(ctx);
            RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            Log.i("Device Token.....Rest", "" +AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token"));
            Log.e("url","userlogin");
            RestAdapter.getAdapter().userLogin(mobilenumber,password,uuid,androidtoken,ApiUrls.devices_type).enqueue(new Callback<RegisterModel>() {
                @Override
                public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_LOGIN,response);
                }
                @Override
                public void onFailure(Call<RegisterModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_LOGIN, call, t);
                }
            });
        } else {
            AlertForInternet();
        }
    }

    /**
     * Sends only the mobile number, with no credentials, so it works before any login details are
     * stored; the result is tagged API_ID_FORGET_PASSWORD.
     */
    public void ForgetPassword(String mobilenumber) {
        if (isInternetAvailable()) {

            RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            Log.i("Device Token.....Rest", "" +AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token"));
            Log.e("url","forgotpassword");
            RestAdapter.getAdapter().ForgetPassword(mobilenumber).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_FORGET_PASSWORD, response);
                }
                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_FORGET_PASSWORD, call, t);
                }
            });
        } else {
            AlertForInternet();
        }
    }

    /**
     * Authenticates with the stored number and password while sending the current and new
     * passwords as separate fields. A successful change does not update the stored "password", so
     * later credentials keep using the old value until the caller saves the new one.
     */
    public void ChangePassword(String currentpassword,String newpassword) {
        if (isInternetAvailable()) {

            RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            Log.e("url","forgotpassword");

            String userName = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String passWord = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            // AuthUtils.basic turns the stored pair into the credentials string passed as the
            // first argument of every authenticated call in this class.
            final String credentials = AuthUtils.basic(userName, passWord);

            RestAdapter.getAdapter().ChangePassword(credentials,currentpassword,newpassword).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_CHANGE_PASSWORD, response);
                }
                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_CHANGE_PASSWORD, call, t);
                }
            });
        } else {
            AlertForInternet();
        }
    }

    /**
     * Sends contact form fields along with the credentials and the stored API key; the result is
     * tagged API_FEEDBACK.
     */
    public void FeedBack(String name,String phone,String email,String message) {
        if (isInternetAvailable()) {

            RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            Log.e("url","submit_contact");

            String userName = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String passWord = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            final String credentials = AuthUtils.basic(userName, passWord);
            // The key is read from "api_contoller_key" on every call, so a key saved in AppPrefs
            // takes effect on the next request.
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");

            RestAdapter.getAdapter().FeedBack(credentials,name,phone,email,message, API_KEY).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    apiHitLisner.Success(ApiId.API_FEEDBACK, response);
                }
                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_FEEDBACK, call, t);
                }
            });
        } else {
            AlertForInternet();
        }
    }

    /**
     * The flag controls only the UI: true shows the progress dialog and the offline alert, false
     * does neither. When offline with the flag false, the method returns without touching the
     * listener, so the caller gets no callback at all.
     */
    public void getUserDetials(boolean flage) {
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }

            Log.e("url", "userdetails");

            // Credentials are rebuilt from AppPrefs on every call rather than cached, so a changed
            // stored number or password applies to the next request.
            String userName = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String passWord = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            final String credentials = AuthUtils.basic(userName, passWord);

            RestAdapter.getAdapter().getUserDetials(credentials).enqueue(new Callback<RegisterModel>() {
                @Override
                public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                    apiHitLisner.Success(ApiId.API_GET_DETIALS, response);
                }

                @Override
                public void onFailure(Call<RegisterModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_GET_DETIALS, call, t);
                }
            });
        } else {
            // Offline with flage false is a silent no-op: no dialog, no Success and no FailerData.
            if(flage) {
                AlertForInternet();
            }
        }
    }

    /**
     * Sends no credentials and shows no dialog; when offline it does nothing, with no alert and no
     * listener call, so the caller sees no result.
     */
    public void getNews() {
        if (isInternetAvailable()) {
            Log.e("url","get_news");
            RestAdapter.getAdapter().getNews().enqueue(new Callback<NewsResponseModel>() {
                @Override
                public void onResponse(Call<NewsResponseModel> call, Response<NewsResponseModel> response) {
                    apiHitLisner.Success(ApiId.API_NEWS, response);
                }
                @Override
                public void onFailure(Call<NewsResponseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_NEWS, call, t);
                }
            });
        }

    }

    /**
     * The flag only decides whether the progress dialog opens; unlike most flag-taking methods,
     * being offline is silent whichever value is passed.
     */
    public void getLatestNews(boolean flage) {
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","getNews");

            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            RestAdapter.getAdapter().getLatestNews(API_KEY).enqueue(new Callback<LatestNewsResponseModel>() {
                @Override
                public void onResponse(Call<LatestNewsResponseModel> call, Response<LatestNewsResponseModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_LATEST_NEWS, response);
                }
                @Override
                public void onFailure(Call<LatestNewsResponseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_LATEST_NEWS, call, t);
                }
            });
        }

    }

    /**
     * Sends a point transaction: type, amount, source type and processing id pass through as
     * given, joined by the device type, push token and API key. With flage false and no network,
     * the request is dropped and no callback reaches the listener.
     */
    public void ProcessOnPoint(boolean flage,String type,String points,String sourceType,String pointProcessingId) {
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","processPoints");
            String mobilenumber = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String password = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            final String credentials = AuthUtils.basic(mobilenumber, password);
            // Eight positional String arguments; their order must match the RestAdapter
            // declaration, since a swap still compiles.
            RestAdapter.getAdapter().ProcessOnPoint(credentials,type,points,ApiUrls.devices_type,androidtoken,sourceType,pointProcessingId,API_KEY).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    apiHitLisner.Success(ApiId.API_PROCESS_POINT, response);
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_PROCESS_POINT, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }

    }

    /**
     * Fetches monthly income with credentials and API key; the body is parsed as
     * MontlyIncomeResponseModel and tagged API_ID_MONTLY_ICOME.
     */
    public void getMothlyIcome(boolean flage){
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","getmonthlyincome");
            String mobilenumber = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String password = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            final String credentials = AuthUtils.basic(mobilenumber, password);
            RestAdapter.getAdapter().getMothlyIcome(credentials,API_KEY).enqueue(new Callback<MontlyIncomeResponseModel>() {
                @Override
                public void onResponse(Call<MontlyIncomeResponseModel> call, Response<MontlyIncomeResponseModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_MONTLY_ICOME, response);
                }

                @Override
                public void onFailure(Call<MontlyIncomeResponseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_MONTLY_ICOME, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }

    }


    /**
     * Sends credentials but no API key, unlike most authenticated calls here; the answer is parsed
     * as GameModel and tagged API_WHEEL_PREDICTION.
     */
    public void wheelPrediction(boolean flage){
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","pinwheelpredictions");
            String mobilenumber = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String password = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            final String credentials = AuthUtils.basic(mobilenumber, password);
            RestAdapter.getAdapter().wheelPrediction(credentials).enqueue(new Callback<GameModel>() {
                @Override
                public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                    apiHitLisner.Success(ApiId.API_WHEEL_PREDICTION, response);
                }

                @Override
                public void onFailure(Call<GameModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_WHEEL_PREDICTION, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }

    }

    /**
     * Requests a withdrawal, passing the payment mode, source id and amount exactly as the caller
     * gives them, for example "100" is sent as that text; this method does no range or format
     * check on the amount.
     */
    public void withdrawnAmount(boolean flage,String paymentModeId,String paymentModeName,String sourcesId,String amount){
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","WithdrawnAmount");
            String mobilenumber = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String password = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            final String credentials = AuthUtils.basic(mobilenumber, password);
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            RestAdapter.getAdapter().WithdrawnAmount(credentials,paymentModeId,paymentModeName,sourcesId,amount,androidtoken,API_KEY).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    apiHitLisner.Success(ApiId.API_WITHDRAWN_AMOUNT, response);
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_WITHDRAWN_AMOUNT, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }

    }

    /**
     * Reports the user as active, using credentials and API key; the result is tagged
     * API_MAKE_ACTIVE_USER. With flage false it can run without any visible UI.
     */
    public void makeUserActive(boolean flage){
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","updateActiveTime");
            String mobilenumber = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String password = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            final String credentials = AuthUtils.basic(mobilenumber, password);
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            RestAdapter.getAdapter().makeUserActive(credentials,API_KEY).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    apiHitLisner.Success(ApiId.API_MAKE_ACTIVE_USER, response);
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_MAKE_ACTIVE_USER, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }

    }

    /**
     * Requests one page of wallet history per call, with the page number passed as a String; the
     * caller tracks which page comes next. Each page's result is parsed as WallateModel and tagged
     * API_TRANSATION_HISTORY.
     */
    public void getTransationHistory(boolean flage,String pageNumber){

        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","getTransationHistory");
            String mobilenumber = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String password = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            final String credentials = AuthUtils.basic(mobilenumber, password);
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            RestAdapter.getAdapter().getTransationHistory(credentials,pageNumber,API_KEY).enqueue(new Callback<WallateModel>() {
                @Override
                public void onResponse(Call<WallateModel> call, Response<WallateModel> response) {
                    apiHitLisner.Success(ApiId.API_TRANSATION_HISTORY, response);
                }

                @Override
                public void onFailure(Call<WallateModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_TRANSATION_HISTORY, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }

    }


    /**
     * Sends the new first and last names with credentials and API key; nothing stored in AppPrefs
     * changes here, so a caller that keeps the names locally must update them after Success.
     */
    public void updateProfile(boolean flage,String firstName,String lastName){
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","updateprofile");
            String mobilenumber = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String password = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            final String credentials = AuthUtils.basic(mobilenumber, password);
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            RestAdapter.getAdapter().updateProfile(credentials,firstName,lastName,API_KEY).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_UPDATE_PROFILE, response);
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_UPDATE_PROFILE, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }

    }

    /**
     * The userId argument selects whose network is fetched, while the credentials identify who is
     * asking; no API key is sent. The result is parsed as UserNetWorkModel.
     */
    public void getUserNetWork(boolean flage,String userId){
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url", "getUserHierarchy");
            String mobilenumber = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String password = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            final String credentials = AuthUtils.basic(mobilenumber, password);
            RestAdapter.getAdapter().getUserNetwork(credentials,userId).enqueue(new Callback<UserNetWorkModel>() {
                @Override
                public void onResponse(Call<UserNetWorkModel> call, Response<UserNetWorkModel> response) {
                    apiHitLisner.Success(ApiId.API_USER_NETWORK, response);
                }

                @Override
                public void onFailure(Call<UserNetWorkModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_USER_NETWORK, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }

    }

    /**
     * Fetches network members for the given user filtered by level and active state, both passed
     * as Strings; the result is parsed as UserNetworkDetails and tagged API_USER_NETWORK_DETIALS.
     */
    public void getNetworkDetails(boolean flage,String userId,String level,String isActive){

        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url", "getUserLevelDetails/");
            String mobilenumber = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String password = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            String androidtoken = AppPrefs.getStringKeyvaluePrefs(ctx, "devices_token");
            final String credentials = AuthUtils.basic(mobilenumber, password);
            RestAdapter.getAdapter().getNetworkDetails(credentials,userId,level,isActive).enqueue(new Callback<UserNetworkDetails>() {
                @Override
                public void onResponse(Call<UserNetworkDetails> call, Response<UserNetworkDetails> response) {
                    apiHitLisner.Success(ApiId.API_USER_NETWORK_DETIALS, response);
                }

                @Override
                public void onFailure(Call<UserNetworkDetails> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_USER_NETWORK_DETIALS, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }

    }

    /**
     * Fetches the task list with credentials and API key; the result is parsed as TaskModule and
     * tagged API_ID_TASK_LIST.
     */
    public void getTaskList(boolean flage) {
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url", "getTransationHistory");
            String userName = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String passWord = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            final String credentials = AuthUtils.basic(userName, passWord);
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            RestAdapter.getAdapter().getTaskList(credentials, API_KEY).enqueue(new Callback<TaskModule>() {
                @Override
                public void onResponse(Call<TaskModule> call, Response<TaskModule> response) {
                    apiHitLisner.Success(ApiId.API_ID_TASK_LIST, response);
                }

                @Override
                public void onFailure(Call<TaskModule> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_TASK_LIST, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }

        }
    }

    /**
     * Fetches one sub-task, parsed into the same TaskModule type as the list but tagged
     * API_ID_TASK_DETAILS, so a listener must use the tag, not the type, to tell the two apart.
     */
    public void getTaskDetails(boolean flage,String subTaskId) {
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url", "getTaskDetails");
            String userName = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String passWord = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            final String credentials = AuthUtils.basic(userName, passWord);
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            // Here the API key comes before the id, so the argument order differs from calls where
            // the key comes last.
            RestAdapter.getAdapter().gettaskDetails(credentials, API_KEY,subTaskId).enqueue(new Callback<TaskModule>() {
                @Override
                public void onResponse(Call<TaskModule> call, Response<TaskModule> response) {
                    apiHitLisner.Success(ApiId.API_ID_TASK_DETAILS, response);
                }

                @Override
                public void onFailure(Call<TaskModule> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_TASK_DETAILS, call, t);
                }
            });
        } else {
             if(flage){
                 AlertForInternet();
             }

        }

    }

    /**
     * Marks the given task as updated for the user; the answer is parsed as UpdateTaskModel, the
     * type updateVideoTask also returns, and is tagged API_ID_TASK_UPDATE.
     */
    public void updateTask(boolean flage,String taskId) {
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url", "updateTaskListOfUser");
            String userName = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String passWord = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            final String credentials = AuthUtils.basic(userName, passWord);
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            RestAdapter.getAdapter().updateTaskListOfUser(credentials, API_KEY,taskId).enqueue(new Callback<UpdateTaskModel>() {
                @Override
                public void onResponse(Call<UpdateTaskModel> call, Response<UpdateTaskModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_TASK_UPDATE, response);
                }

                @Override
                public void onFailure(Call<UpdateTaskModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_TASK_UPDATE, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }
    }

    /**
     * Fetches the video task list with credentials and API key; the result is parsed as
     * VideoTaskModel and tagged API_ID_VIDEO_TASK_LIST.
     */
    public void getVideotaskList(boolean flage) {
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url", "getVideoList");
            String userName = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String passWord = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            final String credentials = AuthUtils.basic(userName, passWord);
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            RestAdapter.getAdapter().getVideoTaskList(credentials, API_KEY).enqueue(new Callback<VideoTaskModel>() {
                @Override
                public void onResponse(Call<VideoTaskModel> call, Response<VideoTaskModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_VIDEO_TASK_LIST, response);
                }

                @Override
                public void onFailure(Call<VideoTaskModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_VIDEO_TASK_LIST, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }

        }
    }
    /**
     * Fetches one video task by id into the same VideoTaskModel type as the list, so the tag
     * API_ID_VIDEO_TASK_DETAILS is what distinguishes the two answers.
     */
    public  void getVideotaskDetails(boolean flage,String videoId) {
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","getVideoTaskDetails");
            String userName = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String passWord = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            final String credentials = AuthUtils.basic(userName, passWord);
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            RestAdapter.getAdapter().getVideotaskDetails(credentials,API_KEY,videoId).enqueue(new Callback<VideoTaskModel>() {
                @Override
                public void onResponse(Call<VideoTaskModel> call, Response<VideoTaskModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_VIDEO_TASK_DETAILS, response);
                }
                @Override
                public void onFailure(Call<VideoTaskModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_VIDEO_TASK_DETAILS, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }
    }

    /**
     * Reports progress on the given video; the answer is parsed as UpdateTaskModel and tagged
     * API_ID_VIDEO_TASK_UPDATE, separate from API_ID_TASK_UPDATE.
     */
    public void updateVideoTask(boolean flage,String videoId) {
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","updateVideoList");
            String userName = AppPrefs.getStringKeyvaluePrefs(ctx, "mobile_number");
            String passWord = AppPrefs.getStringKeyvaluePrefs(ctx, "password");
            final String credentials = AuthUtils.basic(userName, passWord);
            final String API_KEY = AppPrefs.getStringKeyvaluePrefs(ctx, "api_contoller_key");
            RestAdapter.getAdapter().updateVideoTask(credentials,API_KEY,videoId).enqueue(new Callback<UpdateTaskModel>() {
                @Override
                public void onResponse(Call<UpdateTaskModel> call, Response<UpdateTaskModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_VIDEO_TASK_UPDATE, response);
                }
                @Override
                public void onFailure(Call<UpdateTaskModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_VIDEO_TASK_UPDATE, call, t);
                }
            });
        } else {
            if(flage) {
                AlertForInternet();
            }
        }
    }

    /**
     * Sends only the sign name, with no credentials or API key, through the same adapter as every
     * other call here; the result is parsed as HoroScopeResposeModel and tagged
     * API_ID_HOROSOCPE_DETAILS.
     */
    public void getHorosocpe(boolean flage,String zodicname) {
        if (isInternetAvailable()) {
            if(flage) {
                RestUtilsDialog.showProgressdialog(ctx, "please wait...");
            }
            Log.e("url","http://horoscope-api.herokuapp.com/horoscope/today/");

            RestAdapter.getAdapter().getHorosocpe(zodicname).enqueue(new Callback<HoroScopeResposeModel>() {
                @Override
                public void onResponse(Call<HoroScopeResposeModel> call, Response<HoroScopeResposeModel> response) {
                    apiHitLisner.Success(ApiId.API_ID_HOROSOCPE_DETAILS, response);
                }
                @Override
                public void onFailure(Call<HoroScopeResposeModel> call, Throwable t) {
                    apiHitLisner.FailerData(ApiId.API_ID_HOROSOCPE_DETAILS, call, t);
                }
            });
        } else {
            // As in the other flag-taking methods, offline with the flag false ends here silently
            // and the listener is never called.
            if(flage) {
                AlertForInternet();
            }
        }

    }

}
