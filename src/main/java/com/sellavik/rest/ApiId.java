/*
 * Distinct string ids, "1" through "26", that tag API requests so one callback can tell which call
 * finished.
 */
package com.sellavik.rest;

public class ApiId {

    /**
     * Each value appears only once, so a new id must take an unused number or two requests would
     * arrive with the same tag. The values are Strings, so matching is done with equals or a
     * string switch.
     */
    public static final String API_ID_REGISTER="1";
    public static final String API_ID_RESEND_OTP="2";
    public static final String API_ID_VERIFY_OTP="3";
    public static final String API_ID_LOGIN="4";
    public static final String API_ID_FORGET_PASSWORD="5";
    public static final String API_ID_CHANGE_PASSWORD="6";
    public static final String API_FEEDBACK="7";
    public static final String API_NEWS="8";
    public static final String API_GET_DETIALS="9";
    public static final String API_USER_NETWORK="10";
    public static final String API_USER_NETWORK_DETIALS="11";
    public static final String API_PROCESS_POINT="12";
    public static final String API_WHEEL_PREDICTION="13";
    public static final String API_MAKE_ACTIVE_USER="14";
    public static final String API_WITHDRAWN_AMOUNT="15";
    public static final String API_TRANSATION_HISTORY="16";
    public static final  String API_ID_UPDATE_PROFILE="17";
    public static final String API_ID_TASK_LIST="18";

    public static final String API_ID_TASK_DETAILS="19";

    public static final String API_ID_TASK_UPDATE="20";
    public static final String API_ID_LATEST_NEWS="21";
    public static final String API_ID_MONTLY_ICOME="22";

    /**
     * Id for the horoscope request, which RestService sends to a separate absolute URL rather than
     * the base URL.
     */
    public static final String API_ID_HOROSOCPE_DETAILS="23";
    public static final String API_ID_VIDEO_TASK_LIST="24";

    public static final String API_ID_VIDEO_TASK_DETAILS="25";

    public static final String API_ID_VIDEO_TASK_UPDATE="26";

}
