/*
 * Sends each backend request for the live-camera, charging and payment screens on its own
 * background thread and hands the parsed result to one listener. Every public request method
 * builds a fresh parameter map that starts with the school id read from shared preferences, then
 * calls HttpClient.getData with a handler made by HttpHandler(requestType). That factory also
 * stores the handler in a field of the same name, which is what closeHttp cancels. The handler's
 * onSuccess picks the model class from the request type, and success and failure both end in
 * mListener.onLoadComplete with either a model object or an HttpErrorModel.
 */
package com.welvivan.presenter;

import android.util.Log;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.CheckLogModel;
import com.welvivan.model.CheckOnlineModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.LiveLogModel;
import com.welvivan.model.LiveStateModel;
import com.welvivan.model.MealListModel;
import com.welvivan.model.OnlineListModel;
import com.welvivan.model.PayH5Model;
import com.welvivan.model.SourceConfModel;
import com.welvivan.model.YsPayModel;
import com.welvivan.model.YsTokenModel;
import com.welvivan.model.onlineSourceModel;
import com.welvivan.model.shargeStateModel;

import java.util.HashMap;
import java.util.Map;

public class OnlinePresenter {
    /**
     * Receives every outcome of every request started here; the handlers call it without a null
     * check, so it must be set before any reply arrives.
     */
    ILoadPVListener mListener;

    public OnlinePresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Cancels only the handler held in the HttpHandler field, which belongs to the most recently
     * started request; handlers of earlier requests are not reached by this call. Does nothing if
     * no request has started yet. The field is assigned on the worker thread, so a call made right
     * after a request method returns may still see the previous handler or null.
     */
    public void closeHttp() {
        if (HttpHandler != null) HttpHandler.onCancel();
    }

    /**
     * Asks for one page of the camera list; page is sent as text, so page 3 goes out as "3". The
     * reply is parsed as OnlineListModel.
     */
    public void getCameraList(int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // A new map per call keeps parameters of one request from reaching another running
                // at the same time.
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                map.put("page", page + "");
                // The handler is created here, on the worker thread, and this is also the moment
                // the shared HttpHandler field is overwritten.
                HttpClient.getData("live/list", map, true, HttpHandler("live/list"));
            }
        }).start();

    }

    /**
     * Asks whether the camera with this id is online; the reply is parsed as CheckOnlineModel.
     */
    public void checkOnline(String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                map.put("id", id);
                HttpClient.getData("live/checkOnline", map, true, HttpHandler("live/checkOnline"));
            }
        }).start();
    }

    /**
     * The camera id is sent under the key cameraId rather than id; the reply is parsed as
     * SourceConfModel, and any error model delivered through onSuccess is given code 410 first.
     */
    public void getSourceConf(String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                map.put("cameraId", id);
                HttpClient.getData("live/getSourceConf", map, true, HttpHandler("live/getSourceConf"));
            }
        }).start();
    }

    /**
     * Sends only the school id; the reply is parsed as shargeStateModel.
     */
    public void shargeState() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("live/shargeState", map, true, HttpHandler("live/shargeState"));
            }
        }).start();
    }

    /**
     * Uses the charge path rather than live, with only the school id; the reply is parsed as
     * LiveStateModel.
     */
    public void getLiveState() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("charge/liveState", map, true, HttpHandler("charge/liveState"));
            }
        }).start();
    }

    /**
     * Sends only the school id; the reply is parsed as YsTokenModel.
     */
    public void getYsToken() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("live/getYsToken", map, true, HttpHandler("live/getYsToken"));
            }
        }).start();
    }

    /**
     * Opens a play log for a camera; categ is always sent as "2" and timelong is passed through
     * unchanged. The reply is parsed as LiveLogModel.
     */
    public void playStart(String cameraId, String timelong) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                map.put("cameraId", cameraId);
                map.put("categ", "2");
                map.put("timelong", timelong);
                HttpClient.getData("live/startLog", map, true, HttpHandler("live/startLog"));
            }
        }).start();
    }

    /**
     * Closes the play log with the given id; the reply is parsed as a plain HttpSuccessModel.
     */
    public void playEnd(String logId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                map.put("logId", logId);
                HttpClient.getData("live/endLog", map, true, HttpHandler("live/endLog"));
            }
        }).start();
    }

    /**
     * Sends only the school id; the reply is parsed as MealListModel.
     */
    public void getLiveMealList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("charge/liveMealList", map, true, HttpHandler("charge/liveMealList"));
            }
        }).start();
    }

    /**
     * Sends rages, cameraId and streamType exactly as given, with no checks; a null argument is
     * stored in the map as null, which HashMap allows. The reply is parsed as CheckLogModel.
     */
    public void checkLogin(String rages, String cameraId, String streamType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                map.put("rages", rages);
                map.put("cameraId", cameraId);
                map.put("streamType", streamType);
                HttpClient.getData("live/checkLog", map, true, HttpHandler("live/checkLog"));
            }
        }).start();
    }

    /**
     * mode is always "Android" and payMode is passed through; the reply is parsed as PayH5Model.
     */
    public void pay(String id, String payMode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                map.put("id", id);
                map.put("mode", "Android");
                map.put("payMode", payMode);
                HttpClient.getData("pay/h5", map, true, HttpHandler("pay/h5"));
            }
        }).start();
    }

    /**
     * Posts to pay2/h5 but builds its handler with the type "pay/h5", so its reply goes through
     * the same PayH5Model parsing as pay; the request type chooses the parser, not the URL.
     */
    public void pay2(String id, String payMode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                map.put("id", id);
                map.put("mode", "Android");
                map.put("payMode", payMode);
                HttpClient.getData("pay2/h5", map, true, HttpHandler("pay/h5"));
            }
        }).start();
    }

    /**
     * Same parameters as pay, sent to pay-ys/app; the reply is parsed as YsPayModel.
     */
    public void yspay(String id, String payMode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                map.put("id", id);
                map.put("mode", "Android");
                map.put("payMode", payMode);
                HttpClient.getData("pay-ys/app", map, true, HttpHandler("pay-ys/app"));
            }
        }).start();
    }

    /**
     * Holds the handler made by the latest call to HttpHandler(String); each new request replaces
     * it and only closeHttp reads it. Java keeps field and method names apart, so it can share its
     * name with the factory below.
     */
    HttpClient.HttpHandler HttpHandler;

    /**
     * Creates a handler bound to one request type, stores it in the field and returns it in one
     * expression, so getData and closeHttp refer to the same object. The type must match a case in
     * onSuccess, otherwise a successful reply reaches no listener.
     */
    HttpClient.HttpHandler HttpHandler(final String requestType) {
        return HttpHandler = new HttpClient.HttpHandler() {
        // Failures reported by HttpClient are forwarded unchanged; no per-type adjustment happens
        // here, so a getSourceConf failure arriving this way keeps its own code rather than 410.
        @Override
        public void onFailure(final HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }

        // Every case follows one pattern: an HttpErrorModel in data is passed straight through,
        // anything else is cast to String and parsed into that type's model. A failed cast, a
        // parse error or any other exception inside the branch is caught and replaced by
        // HttpErrorModel.createError(), so a bad reply still reaches the listener as a generic
        // error.
        @Override
        public void onSuccess(Object data) {
            // the response is parsed according to the request this handler was made for
            switch (requestType) {
                case "live/list":
                    try {
                        // data is logged in both branches here; a null data would throw in
                        // toString and land in the catch, giving the generic error.
                        if (data instanceof HttpErrorModel){
                            Log.e("OnlineListModel", data.toString());
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            Log.e("OnlineListModel", data.toString());
                            OnlineListModel bean =
                                    ParseJsonUtils.getBean((String) data, OnlineListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The listener cannot see which exception occurred; only the stack trace
                        // printed above records it.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "live/checkOnline":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            // Unlike the list case, only the success branch logs; a null data
                            // throws here and is turned into the generic error.
                            Log.e("CheckOnlineModel", data.toString());
                            CheckOnlineModel bean =
                                    ParseJsonUtils.getBean((String) data, CheckOnlineModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "live/getSourceConf":
                    try {
                        if (data instanceof HttpErrorModel){
                            ((HttpErrorModel) data).setCode("410");
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            SourceConfModel bean =
                                    ParseJsonUtils.getBean((String) data, SourceConfModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "live/shargeState":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            shargeStateModel bean =
                                    ParseJsonUtils.getBean((String) data, shargeStateModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "live/getYsToken":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            YsTokenModel bean =
                                    ParseJsonUtils.getBean((String) data, YsTokenModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "live/startLog":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            LiveLogModel bean =
                                    ParseJsonUtils.getBean((String) data, LiveLogModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Only success or failure matters for closing a log, so the reply is parsed into
                // the generic HttpSuccessModel rather than a request-specific model.
                case "live/endLog":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            HttpSuccessModel bean =
                                    ParseJsonUtils.getBean((String) data, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "charge/liveMealList":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            MealListModel bean =
                                    ParseJsonUtils.getBean((String) data, MealListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "live/checkLog":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            CheckLogModel bean =
                                    ParseJsonUtils.getBean((String) data, CheckLogModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Replies from both pay and pay2 land here, since both build their handler with
                // this type.
                case "pay/h5":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            PayH5Model bean =
                                    ParseJsonUtils.getBean((String) data, PayH5Model.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "pay-ys/app":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            YsPayModel bean =
                                    ParseJsonUtils.getBean((String) data, YsPayModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "charge/liveState":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            LiveStateModel bean =
                                    ParseJsonUtils.getBean((String) data, LiveStateModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Replies for this type are parsed as onlineSourceModel, with the same
                // pass-through and catch handling as the other cases.
                case "live/source":
                    try {
                        if (data instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel) data);
                        }else{
                            onlineSourceModel bean =
                                    ParseJsonUtils.getBean((String) data, onlineSourceModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    // There is no default branch, so a request type without a case ends onSuccess
                    // with no callback at all.
                    break;
            }
        }
    };
    }
}
