/*
 * Holds application-wide constants: a server URL, a path string, two int values and a run of
 * String keys. All are static final with constant initializers, so Java inlines them into every
 * class that reads them. A changed value takes effect only after those classes are recompiled.
 */
package com.branetix.utils;

public class Constants {

    /**
     * The URL ends with a slash, which Retrofit requires of a base URL. That slash also keeps the
     * final path segment when relative paths such as API.URLPrefix are resolved against it.
     */
    public static final String URL = "https://backend.example/app/";

    public static final String PATH = "/Futurity";

    /**
     * Apart from SMSTEXT and MESSAGETIME, which are lower-case, each String value below is its
     * constant's name spelled exactly as written.
     */
    public static final String SMSTEXT= "smstext";
    public static final String MESSAGETIME= "messagetime";
    public static final String CURRENT_JOB_ID= "CURRENT_JOB_ID";
    public static final String IS_CLOCKED_IN= "IS_CLOCKED_IN";
    public static final String CLOCKIN_JOB_ID= "CLOCKIN_JOB_ID";
    public static final String SMS_NUMBER= "SMS_NUMBER";
    public static final String CURRENT_ADDRESS= "CURRENT_ADDRESS";
    public static final String CURRENT_LATITUTE= "CURRENT_LATITUTE";
    public static final String CURRENT_LONGITUDE= "CURRENT_LONGITUDE";
    public static final String NETWORK_MODE= "NETWORK_MODE";
    public static final String USER_IMEI= "USER_IMEI";
    public static final String USER_FIRST_NAME= "USER_FIRST_NAME";
    public static final String USER_LAST_NAME= "USER_LAST_NAME";
    public static final String USER_MOBILE= "USER_MOBILE";
    public static final String USER_EMAIL= "USER_EMAIL";
    public static final String USER_FCM= "USER_FCM";
    public static final String USER_COMPANY_CODE= "USER_COMPANY_CODE";
    public static final String USER_COUNTRY_CODE= "USER_COUNTRY_CODE";
    public static final int ALARM_AT_ONCE= 200;
    public static final String LAST_LOCATION_UPLOAD= "LAST_LOCATION_UPLOAD";
    public static final String LAST_UPLOAD= "LAST_UPLOAD";
    public static final int PORT= 6003;
    public static final String IS_DATA_FETCHED= "IS_DATA_FETCHED";
    public static final String IS_ACTIVE= "IS_ACTIVE";
    public static final String AIR_STATUS= "AIR_STATUS";
    public static final String LAST_SYNC_DATE= "LAST_SYNC_DATE";
    public static final String ONCE_CLOCKED_IN_IDS= "ONCE_CLOCKED_IN_IDS";
    public static final String SHOW_MAP= "SHOW_MAP";
    public static final String ASSET_TYPE_ID= "ASSET_TYPE_ID";
    public static final String SUPERVISOR_NUMBER= "SUPERVISOR_NUMBER";
    public static final String CURRENT_ACCURACY= "CURRENT_ACCURACY";

}
