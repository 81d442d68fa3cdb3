/*
 * Fetches the food list and the course list for the cached school and class on a background
 * thread, and reports each outcome to one ILoadPVListener through onLoadComplete. Each request
 * builds a new HttpClient.HttpHandler for its path. That handler turns a food/list answer into a
 * JSONObject, a course/list answer into a FoodCourseListModel, and any error or parse exception
 * into an HttpErrorModel. The handler created last is kept in a field so that closeHttp can cancel
 * it.
 */
package com.welvivan.presenter;

import com.welvivan.common.CacheUtils;
import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.FoodCourseListModel;
import com.welvivan.model.HttpErrorModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FoodClassPresenter {

    /**
     * Receives every result; for FoodActivity this is the activity itself.
     */
    ILoadPVListener mListener;

    public FoodClassPresenter(ILoadPVListener iLoadPVListener) {
        mListener = iLoadPVListener;
    }

    public void closeHttp() {
        // Cancels only the handler made most recently, since each request overwrites the field; if
        // no handler has been made yet it does nothing.
        if (HttpHandler != null) HttpHandler.onCancel();
    }

    public void getFoodList(final String weeks) {
        // The request runs on a new thread, so the caller returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                // Appending "" turns whatever loadCache returns into a string for the parameter
                // map.
                map.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                map.put("classId", CacheUtils.getInstance().loadCache(StaticDataUtils.classId) + "");
                map.put("weeks", weeks);
                HttpClient.getData("food/list", map, true, HttpHandler("food/list"));
            }
        }).start();
    }

    public void getCourseList(final String weeks) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", CacheUtils.getInstance().loadCache(StaticDataUtils.schoolId) + "");
                map.put("classId", CacheUtils.getInstance().loadCache(StaticDataUtils.classId) + "");
                map.put("weeks", weeks);
                HttpClient.getData("course/list", map, true, HttpHandler("course/list"));
            }
        }).start();
    }

    /**
     * Set by the HttpHandler method inside the worker thread, so the field changes only once that
     * thread has run.
     */
    HttpClient.HttpHandler HttpHandler;

    HttpClient.HttpHandler HttpHandler(final String requestType) {
        // Assignment and return are one expression: the new handler is stored in the field and
        // also passed to HttpClient.getData.
        return HttpHandler = new HttpClient.HttpHandler() {

        @Override
        public void onSuccess(Object result) {
            // Each handler keeps its own requestType, so one factory method serves both paths.
            switch (requestType) {
                case "food/list":
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            // result.toString() is parsed, so any result whose text is valid JSON
                            // works; text that is not valid JSON lands in the catch and becomes
                            // the createError model.
                            JSONObject json = new JSONObject(result.toString());
                            mListener.onLoadComplete(json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "course/list":
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            // The cast to String throws if the result has another type, and the
                            // catch also turns that into the createError model.
                            FoodCourseListModel foodCourseListModel = ParseJsonUtils.getBean((String) result, FoodCourseListModel.class);
                            mListener.onLoadComplete(foodCourseListModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }


        @Override
        public void onFailure(HttpErrorModel error) {
            // Transport failures reach the listener unchanged.
            mListener.onLoadComplete(error);
        }
    };
    }

}
