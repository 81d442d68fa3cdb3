/*
 * Reads the device brand, model and OS release string directly from android.os.Build; these are
 * fixed per device and need no context.
 */
package com.welvivan.common;

import android.os.Build;

/**
 * 设备信息(登录时的 devinfo)
 */
public class SystemUtils {

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
