/*
 * Application subclass that stores itself and its application context in static fields during
 * onCreate, so static helpers such as SharedPreferencesUtils can reach a context without one being
 * passed in. It also gives access to the EZOpenSDK singleton and a logout that blanks stored
 * credentials and restarts at LoginActivity in a fresh task. A network lookup maps the active
 * connection to a WIFI or mobile-generation label.
 */
package com.welvivan.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.videogo.openapi.EZOpenSDK;
import com.welvivan.activity.login.LoginActivity;

/**
 * 应用入口(清单中的 android:name)
 * 保存全局实例和 applicationContext，SharedPreferencesUtils 等通过它取得上下文
 */
public class LebaoweixiaoApplication extends Application {

    private static LebaoweixiaoApplication instance;

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so screens that read these
        // statics afterwards see them set.
        instance = this;
        applicationContext = getApplicationContext();
    }

    public static LebaoweixiaoApplication getInstance() {
        return instance;
    }

    /**
     * 萤石SDK，OnlineActivity 中 initLib 之后使用
     */
    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    /**
     * 退出登录：清除登录信息，回到登录页并清空之前的页面
     */
    public void outLogin() {
        // The token, account and password are overwritten with empty strings rather than removed
        // from storage.
        SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, "");
        SharedPreferencesUtils.setStringValue(StaticDataUtils.account, "");
        SharedPreferencesUtils.setStringValue(StaticDataUtils.password, "");
        Intent intent = new Intent(applicationContext, LoginActivity.class);
        // NEW_TASK is required because this starts from the application context, not an activity.
        // CLEAR_TASK removes every activity in the task, so Back cannot return to logged-in
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 当前网络类型：WIFI、2G、3G、4G、5G，无网络时为空串
     */
    public String GetNetworkType() {
        String strNetworkType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network leave the result as the empty
        // string.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped by generation, with LTE mapping to "4G" and NR to
                // "5G". Any code not listed falls back to the system's own subtype name.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = "4G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        strNetworkType = "5G";
                        break;
                    default:
                        strNetworkType = networkInfo.getSubtypeName();
                        break;
                }
            } else {
                // Connections that are neither Wi-Fi nor mobile, such as Ethernet, report the
                // system's type name.
                strNetworkType = networkInfo.getTypeName();
            }
        }
        return strNetworkType;
    }
}
