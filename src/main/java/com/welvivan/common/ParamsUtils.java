/*
 * Builds an OkHttp form body from the map in its iteration order. Null values are sent as empty
 * strings, so every key in the map appears in the body.
 */
package com.welvivan.common;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 请求参数转为表单(application/x-www-form-urlencoded)
 */
public class ParamsUtils {

    public static RequestBody toFormBody(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build();
    }
}
