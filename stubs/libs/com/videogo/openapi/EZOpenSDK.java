/*
 * Stand-in for the Ezviz (萤石) camera SDK class com.videogo.openapi.EZOpenSDK. There are no cameras
 * here: the stand-in keeps the app key, access token and per-camera video level it is given, and
 * creates EZPlayer stand-ins that play nothing.
 */
package com.videogo.openapi;

import android.app.Application;
import android.text.TextUtils;

import com.videogo.exception.BaseException;

import java.util.HashMap;
import java.util.Map;

public class EZOpenSDK {

    /** Error code of the stand-in for a call naming no camera. */
    static final int ERROR_NO_DEVICE = 400002;

    private static final EZOpenSDK sInstance = new EZOpenSDK();
    private static boolean sShowLog;
    private static boolean sP2P;

    private String appKey;
    private String accessToken;
    private final Map<String, Integer> videoLevels = new HashMap<>();

    public static void showSDKLog(boolean show) {
        sShowLog = show;
    }

    public static void enableP2P(boolean enable) {
        sP2P = enable;
    }

    public static boolean initLib(Application application, String appKey) {
        sInstance.appKey = appKey;
        return true;
    }

    public static EZOpenSDK getInstance() {
        return sInstance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        if (TextUtils.isEmpty(deviceSerial)) {
            throw new BaseException("deviceSerial is empty", ERROR_NO_DEVICE);
        }
        videoLevels.put(deviceSerial + "/" + cameraNo, videoLevel);
        return true;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    /** The SDK is ready to play once initLib was called and a token was set. */
    boolean isReady() {
        return appKey != null && !TextUtils.isEmpty(accessToken);
    }
}
