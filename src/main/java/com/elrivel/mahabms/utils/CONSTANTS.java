package com.elrivel.mahabms.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

/** Server addresses, messages and small helpers shared by the screens. */
public class CONSTANTS {

    /** The back-end server's base address, set by the system property "mahabms.server.url". */
    public static final String SERVER_URL = System.getProperty("mahabms.server.url", "http://localhost:8080/");

    public static final String URL_FARMER_LOGIN = SERVER_URL + "farmer/login";
    public static final String URL_NOTIFICATION = SERVER_URL + "notification/list";
    public static final String URL_GET_DISTRICT_LIST = SERVER_URL + "district/list";
    // The screens append "/" and the district number to these two.
    public static final String URL_GET_Taluka_LIST = SERVER_URL + "taluka/list";
    public static final String URL_GET_YOJANA_LIST = SERVER_URL + "scheme/list";
    // The screens append the district number, the ids and the scheme number to these.
    public static final String URL_DISTRICT_CASTE_LIST = SERVER_URL + "caste/list/";
    public static final String URL_LIST_TARGET = SERVER_URL + "target/list/";
    public static final String URL_SCHEME_QUESTION_LIST = SERVER_URL + "scheme/questions/";

    public static final String GOOGLE_CAPTHA_SITE_KEY = System.getProperty("mahabms.captcha.site.key", "");

    /** Request timeout in milliseconds. */
    public static final int MAX_REQ_TIME = 30000;

    public static final String NO_INTERNET_MSG = "कृपया इंटरनेट कनेक्शन तपासा";
    public static final String COMMON_EXCEPTION_MSG = "काहीतरी चुकले, कृपया पुन्हा प्रयत्न करा";
    public static final String NO_DATA_MSG = "माहिती उपलब्ध नाही";

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as offline rather than throwing.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showErrorMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void printLog(String msg) {
        Log.d("MAHABMS", msg);
    }
}
