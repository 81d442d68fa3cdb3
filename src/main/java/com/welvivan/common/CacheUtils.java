/*
 * Lazily created singleton whose loadCache reads a stored string by key from
 * SharedPreferencesUtils. getInstance is synchronized, so concurrent first calls still create only
 * one instance.
 */
package com.welvivan.common;

/**
 * 读取缓存的登录数据(schoolId、classId 等)
 * 登录时这些值由 SharedPreferencesUtils 保存，这里按同样的 key 读取
 */
public class CacheUtils {

    private static CacheUtils instance;

    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    public String loadCache(String key) {
        return SharedPreferencesUtils.getStringValue(key);
    }
}
