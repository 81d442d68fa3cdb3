package com.welvivan.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tools for updating the data in SharedPreferences
 */
public class SharedPreferencesUtils {

    /**
     * update the mapping string corresponding to the key
     *
     * @param resKey 所要更改key值
     * @param resValue value
     */
    public static void setStringValue(String resKey, String resValue) {
        SharedPreferences sharedPreferences = LebaoweixiaoApplication.getInstance().getApplicationContext().getSharedPreferences(
                "my_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(resKey, resValue);
        editor.apply();
    }

    /**
     * update the mapping int corresponding to the key
     *
     * @param resKey 所要更改key值
     * @param resValue value
     */
    public static void setIntValue(String resKey, int resValue) {
        SharedPreferences sharedPreferences = LebaoweixiaoApplication.getInstance().getApplicationContext().getSharedPreferences(
                "my_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(resKey, resValue);
        editor.apply();
    }

    /**
     * get the value corresponding to key
     *
     * @param resKey key值
     */
    public static String getStringValue(String resKey){
        SharedPreferences sharedPreferences = LebaoweixiaoApplication.getInstance().getApplicationContext().getSharedPreferences(
                "my_prefs", Context.MODE_PRIVATE);
        return sharedPreferences.getString(resKey, "");
    }

    public static int getIntValue(String resKey){
        SharedPreferences sharedPreferences = LebaoweixiaoApplication.getInstance().getApplicationContext().getSharedPreferences(
                "my_prefs", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(resKey, 0);
    }

}
