/*
 * A thin wrapper around one named, app-private SharedPreferences file. putValues writes each
 * key/value pair according to the value's runtime type. The getters return fixed defaults when a
 * key is absent: null, false, -1 and -1.
 */
package com.welvivan.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装
 *
 */
public class SPHelper {

    SharedPreferences sharedPreferences;

    /**
     * Package-private, so only classes in this package can create a helper.
     */
    SPHelper(Context context, String spName) {
        sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 定义传入的值
     */
    static class ContentValue {
        String key;
        Object value;

        ContentValue(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * 对应key 添加数据 int, string, long,boolean
     * @param contentValues 需要添加的数据
     */
    public void putValues(ContentValue... contentValues) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Each value is committed synchronously as soon as it is written, and a later duplicate
        // key overwrites an earlier one. A null value, or a type other than String, Integer, Long
        // or Boolean, matches no branch and is skipped.
        for (ContentValue contentValue : contentValues) {
            //先要区别是什么值
            if (contentValue.value instanceof String) {
                edit.putString(contentValue.key, contentValue.value.toString()).commit();
            }
            if (contentValue.value instanceof Integer) {
                edit.putInt(contentValue.key, Integer.parseInt(contentValue.value.toString())).commit();
            }
            if (contentValue.value instanceof Long) {
                edit.putLong(contentValue.key, Long.parseLong(contentValue.value.toString())).commit();
            }
            if (contentValue.value instanceof Boolean) {
                edit.putBoolean(contentValue.key, Boolean.parseBoolean(contentValue.value.toString())).commit();
            }
        }
    }

    /**
     * 得到key的String的值
     * @param key key的值
     * @return String的值
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }


    //    获取key的boolean的值
    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 得到key的int的值
     * @param key key的值
     * @return int的值
     */
    public int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key.
        return sharedPreferences.getInt(key, -1);
    }

    /**
     * 得到key的long的值
     * @param key key的值
     * @return long的值
     */
    public long getLong(String key) {
        return sharedPreferences.getLong(key, -1);
    }

    //清空所有数据
    public void clear() {
        // Removes every key in this file and commits synchronously.
        sharedPreferences.edit().clear().commit();
    }
}
