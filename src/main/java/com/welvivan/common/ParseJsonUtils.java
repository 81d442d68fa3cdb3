package com.welvivan.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Tools for handling the data parsed JSON
 *
 */
public class ParseJsonUtils {

    /**
     * get the object value corresponding to the key
     * @param json the data from the server
     * @param key corresponding to the key
     */
    public static String getStringByKey(String json, String key) {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getString(key);

        } catch (Exception e) {
            return result;
        }
        return result;
    }

    public static <T> T getBean(String json, Class<T> clazz){
        T bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json,clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return bean;
        }
        return bean;
    }
    /**
     * get the list data from the json
     * @param json 　the data from the server
     */
    public static <T> List<T> getBeanList(String json, Type type){
        List<T> list = null;
        try {
            Gson gson = new Gson();
            return gson.fromJson(json,type);
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }


}
