/*
 * Holds endpoint paths for RestService's annotations plus a few other string constants. Paths
 * without a scheme are relative, and Retrofit resolves them against the client's base URL.
 * URL_HOROSOCPE is absolute and overrides that base URL.
 */
package com.sellavik.rest;

public class ApiUrls {

    public static String APP_ID = "YOUR_APP_ID";
    public static String ZONE_ID = "YOUR_ZONE_ID";






    public static final String devices_type="A";
    public static final String URL_ADDUSER="addUser";
    public static final String URL_RESEND_OTP="resendotp";
    public static final String URL_VERIFY_OTP="verifyotp";
    public static final String URL_LOGIN="userlogin";
    public static final String URL_UPDATE_TOKEN="updateToken";
    public static final String URL_FORGET_PASSSWORD="forgotpassword";
    public static final String URL_CHANGE_PASSOWRD="changepassword";
    public static final String URL_FEEDBACK="submit_contact";
    public static final String URL_NEWS="get_news";
    public static final String URL_LATEST_NEWS="getNews";
    /**
     * Has no trailing slash because RestService appends "/{userid}", giving
     * getUserHierarchy/{userid}.
     */
    public static final String URL_GET_USER_NETWORK="getUserHierarchy";
    /**
     * The trailing slash is needed because RestService appends "{userid}" directly. For example,
     * user 42, level 2 and active 1 become getUserLevelDetails/42/2/1.
     */
    public static final String URL_GET_USER_NETWORK_DETIALS="getUserLevelDetails/";
    public static final String URL_PROCESS_POINT="processPoints";
    public static final String URL_GET_MONTHLY_INCOME="getmonthlyincome";
    public static final String URL_WHEELPREDICTION="pinwheelpredictions";
    public static final String URL_MAKE_ACTIVE_USER="updateActiveTime";
    public static final String URL_WITHDRAWN_AMOUNT="WithdrawnAmount";
    public static final String URL_GET_TRANSATION_HISTORY="getTransationHistory";
    public static final  String URL_UPDATE_PROFILE="updateprofile";
    public static final String URL_GET_TASK_LIST="getTaskListOfUser";
    public static final String URL_GET_TASK_DETAILS="getTaskDetails";
    public static final String URL_UPDATE_TASK="updateTaskListOfUser";
    /**
     * Absolute, so this request ignores the base URL; RestService adds one path segment after the
     * final slash.
     */
    public static final String URL_HOROSOCPE="http://horoscope-api.herokuapp.com/horoscope/today/";

    public static final String URL_GET_DETIALS="userdetails";

    public static final String URL_GET_VIDEO_TASK_LIST="getVideoList";
    public static final String URL_GET_VIDEO_TASK_DETAILS="getVideoTaskDetails";
    public static final String URL_UPDATE_VIDEO_TASK="updateVideoList";



    public static final String SMS_SENDER="EARNTO";

//    ================Payment=====================

    public static final String TYPE_PAYTM="Paytm";
    public static final String TYPE_MOBIKWIK="MobiKwik";
    public static final String TYPE_FREECHARGE="FreeCharge";
    public static final String TYPE_PHONEPE="PhonePe";


}
