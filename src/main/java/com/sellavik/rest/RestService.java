/*
 * Declares the server API as a Retrofit interface. Each method maps to one endpoint from ApiUrls
 * and returns a Call, which callers run with execute or enqueue; the response body is converted
 * into the named model class. POST methods marked @FormUrlEncoded send their @Field arguments as a
 * form body, so the field names must match the server's exactly. Authorization parameters take the
 * whole header value, such as the output of AuthUtils.BearAuth, and several requests also carry
 * api_controller_key as a form field.
 */
package com.sellavik.rest;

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

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public  interface  RestService {


    /**
     * Sends every registration value as a form field. Retrofit leaves out a field whose argument
     * is null, so an absent referral code is simply not sent.
     */
    @POST(ApiUrls.URL_ADDUSER)
    @FormUrlEncoded
    Call<RegisterModel> RegisterUser(@Field("FirstName") String firstName, @Field("LastName") String lastName, @Field("Email") String email, @Field("Password") String password,@Field("ContactNumber") String ContactNumber,@Field("DeviceID") String deviceId ,@Field("DeviceType") String deviceType,@Field("DeviceToken") String deviceToken,@Field("ReferralCode") String referralCode,@Field("country_code") String countycode);

    /**
     * Sends the entered code with the user id; the response uses the same RegisterModel type as
     * registration and login.
     */
    @POST(ApiUrls.URL_VERIFY_OTP)
    @FormUrlEncoded
    Call<RegisterModel> OptVerifiction(@Field("otp") String optno, @Field("user_id") String user_id);

    @POST(ApiUrls.URL_RESEND_OTP)
    @FormUrlEncoded
    Call<BaseModel> ResendOtp(@Field("user_id") String user_id);
    /**
     * Login uses p_-prefixed field names, unlike registration, and takes no Authorization header.
     */
    @POST(ApiUrls.URL_LOGIN)
    @FormUrlEncoded
    Call<RegisterModel> userLogin(@Field("p_email") String p_email, @Field("p_password") String p_password, @Field("p_deviceid") String p_deviceid, @Field("p_devicetoken") String p_devicetoken, @Field("p_devicetype") String p_devicetype);


    @POST(ApiUrls.URL_FORGET_PASSSWORD)
    @FormUrlEncoded
    Call<BaseModel> ForgetPassword(@Field("email") String email);
    /**
     * Needs the caller's Authorization value. Retrofit omits a null header argument, and the
     * request then goes out without it.
     */
    @POST(ApiUrls.URL_CHANGE_PASSOWRD)
    @FormUrlEncoded
    Call<BaseModel> ChangePassword(@Header("Authorization") String auth,@Field("oldpassword") String oldpassword, @Field("newpassword") String newpassword);
    @POST(ApiUrls.URL_FEEDBACK)
    @FormUrlEncoded
    Call<BaseModel> FeedBack(@Header("Authorization") String auth, @Field("name") String name,@Field("phone") String phone, @Field("email") String email, @Field("message") String message, @Field("api_controller_key") String controll_key);


    /**
     * Plain GET with no header or parameters; its result type is the one
     * AppStaticPrefs.saveNewsData caches.
     */
    @GET(ApiUrls.URL_NEWS)
    Call<NewsResponseModel> getNews();
    @GET(ApiUrls.URL_GET_DETIALS)
    Call<RegisterModel> getUserDetials(@Header("Authorization") String auth);

    /**
     * The user id fills one path segment, so 42 gives getUserHierarchy/42. A null path value makes
     * Retrofit throw IllegalArgumentException when the request is built.
     */
    @GET(ApiUrls.URL_GET_USER_NETWORK+"/{userid}")
    Call<UserNetWorkModel> getUserNetwork(@Header("Authorization") String auth, @Path("userid") String  userid);


    /**
     * Fills three path segments after the ApiUrls prefix, in the order userid, level, isactive;
     * Retrofit URL-encodes each value.
     */
    @GET(ApiUrls.URL_GET_USER_NETWORK_DETIALS+"{userid}"+"/{level}"+"/{isactive}")
    Call<UserNetworkDetails> getNetworkDetails(@Header("Authorization") String auth, @Path("userid") String userid, @Path("level") String level, @Path("isactive") String isactive);

    /**
     * Sends type, points, source and processing id as form fields, together with device data and
     * the controller key.
     */
    @POST(ApiUrls.URL_PROCESS_POINT)
    @FormUrlEncoded
    Call<BaseModel> ProcessOnPoint(@Header("Authorization") String auth, @Field("type") String type,@Field("points") String points,@Field("devicetype") String devicetype,@Field("devicetoken") String devicetoken,@Field("sourcetype") String sourcetype,@Field("pointprocessingid") String pointprocessingid,@Field("api_controller_key") String api_controller_key);

    @POST(ApiUrls.URL_GET_MONTHLY_INCOME)
    @FormUrlEncoded
    Call<MontlyIncomeResponseModel> getMothlyIcome(@Header("Authorization") String auth,@Field("api_controller_key") String api_controller_key);

    /**
     * GET that returns GameModel, the type AppPrefs.saveGameModel stores.
     */
    @GET(ApiUrls.URL_WHEELPREDICTION)
    Call<GameModel> wheelPrediction(@Header("Authorization") String auth);
    @POST(ApiUrls.URL_MAKE_ACTIVE_USER)
    @FormUrlEncoded
    Call<BaseModel>makeUserActive(@Header("Authorization") String auth,@Field("api_controller_key") String api_controller_key);

    /**
     * The amount and ids are passed as Strings, so any formatting is up to the caller.
     */
    @POST(ApiUrls.URL_WITHDRAWN_AMOUNT)
    @FormUrlEncoded
    Call<BaseModel>WithdrawnAmount(@Header("Authorization") String auth,@Field("p_paymentmodeid") String p_paymentmodeid,@Field("paymentmodename") String paymentmodename,@Field("sources_id") String sources_id,@Field("amount") String amount,@Field("devicetoken") String devicetoken,@Field("api_controller_key") String api_controller_key);
    /**
     * pagenumber selects one page of history and is sent as a form string.
     */
    @POST(ApiUrls.URL_GET_TRANSATION_HISTORY)
    @FormUrlEncoded
    Call<WallateModel> getTransationHistory(@Header("Authorization") String auth, @Field("pagenumber") String pagenumber,@Field("api_controller_key") String api_controller_key);
    @POST(ApiUrls.URL_UPDATE_PROFILE)
    @FormUrlEncoded
    Call<BaseModel> updateProfile(@Header("Authorization") String auth, @Field("firstname") String firstname,@Field("lastname") String lastname,@Field("api_controller_key") String api_controller_key);
    /**
     * The task list and task details both return TaskModule; the details request adds task_id.
     */
    @POST(ApiUrls.URL_GET_TASK_LIST)
    @FormUrlEncoded
    Call<TaskModule> getTaskList(@Header("Authorization") String auth,@Field("api_controller_key") String api_controller_key);
    @POST(ApiUrls.URL_GET_TASK_DETAILS)
    @FormUrlEncoded
    Call<TaskModule> gettaskDetails(@Header("Authorization") String auth,@Field("api_controller_key") String api_controller_key,@Field("task_id") String task_id);
    /**
     * Posts task_id with the controller key and returns UpdateTaskModel, the same type
     * updateVideoTask returns.
     */
    @POST(ApiUrls.URL_UPDATE_TASK)
    @FormUrlEncoded
    Call<UpdateTaskModel> updateTaskListOfUser(@Header("Authorization") String auth,@Field("api_controller_key") String api_controller_key,@Field("task_id") String task_id);

    /**
     * Request to an absolute URL with no Authorization header; the argument becomes the final path
     * segment.
     */
    @GET(ApiUrls.URL_HOROSOCPE+"{rasifal}")
    Call<HoroScopeResposeModel> getHorosocpe(@Path("rasifal") String rasifal);

    /**
     * POST without authorization whose only field is the controller key; its result type is the
     * one saveLatestNewsData caches.
     */
    @POST(ApiUrls.URL_LATEST_NEWS)
    @FormUrlEncoded
    Call<LatestNewsResponseModel> getLatestNews(@Field("api_controller_key") String api_controller_key);

    @POST(ApiUrls.URL_GET_VIDEO_TASK_LIST)
    @FormUrlEncoded
    Call<VideoTaskModel> getVideoTaskList(@Header("Authorization") String auth,@Field("api_controller_key") String api_controller_key);
    @POST(ApiUrls.URL_GET_VIDEO_TASK_DETAILS)
    @FormUrlEncoded
    Call<VideoTaskModel> getVideotaskDetails(@Header("Authorization") String auth,@Field("api_controller_key") String api_controller_key,@Field("task_id") String task_id);
    /**
     * Identifies the item by user_video_detail_id rather than by task_id as getVideotaskDetails
     * does.
     */
    @POST(ApiUrls.URL_UPDATE_VIDEO_TASK)
    @FormUrlEncoded
    Call<UpdateTaskModel> updateVideoTask(@Header("Authorization") String auth,@Field("api_controller_key") String api_controller_key,@Field("user_video_detail_id") String user_video_detail_id);



}
