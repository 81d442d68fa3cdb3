/*
 * Loads the class address book and detail records by id from the teacher/info and
 * addr-book/infoDirector endpoints, each on its own background thread, and hands each result to
 * one ILoadPVListener. Each public method fills a parameter map with the stored school id plus its
 * own keys. It then calls HttpClient.getData with a callback from HttpHandler(requestType). That
 * callback is kept in the shared HttpHandler field for closeHttp. On success it parses the JSON
 * into the model matched to the request key; otherwise it reports an HttpErrorModel.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.AddressBookListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.ManagerDetailModel;
import com.welvivan.model.TeacherDetailModel;

import java.util.HashMap;

public class AddressBookPresenter {
    ILoadPVListener mListener;
    /**
     * Overwritten by every request, so with several requests in flight it refers only to the
     * latest one.
     */
    HttpClient.HttpHandler HttpHandler;

    HttpClient.HttpHandler HttpHandler(final String requestType) {
        // Each call creates a fresh anonymous handler bound to requestType; the returned handler
        // and the stored field are the same object.
        return HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errModel) {
            mListener.onLoadComplete(errModel);
        }

        @Override
        public void onSuccess(Object data) {//成功
            // requestType comes from the string literal passed by each public method, so it is
            // never null here and switching on it cannot throw.
            switch (requestType) {
                case "addr-book/allList":
                    // Each case follows the same pattern: forward an HttpErrorModel, else cast to
                    // String and parse; any exception becomes HttpErrorModel.createError, so a bad
                    // response still reaches the listener as an error.
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            AddressBookListModel bean = ParseJsonUtils.getBean((String) data, AddressBookListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "teacher/info":
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            TeacherDetailModel bean = ParseJsonUtils.getBean((String) data, TeacherDetailModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "addr-book/infoDirector":
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            ManagerDetailModel bean = ParseJsonUtils.getBean((String) data
                                    , ManagerDetailModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }

        }
    };
    }


    public AddressBookPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * The null check covers the case where no request thread has yet created a handler.
     */
    public void closeHttp() {
        if (HttpHandler != null) HttpHandler.onCancel();
    }


    /**
     * 通讯录信息
     */
    public void getList() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                // Besides the school id, the list needs the stored class id; both are read from
                // shared preferences on the worker thread.
                params.put("classId", SharedPreferencesUtils.getStringValue(StaticDataUtils.classId));
                HttpClient.getData("addr-book/allList", params, true, HttpHandler("addr-book/allList"));

            }
        }).start();
    }
    /**
     * teacher/info
     */
    public void getTeacherDetail(final String id) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                // The caller-supplied id is added unchanged; no check is made here for null or
                // empty values.
                params.put("id", id);
                HttpClient.getData("teacher/info", params, true, HttpHandler("teacher/info"));

            }
        }).start();
    }
    /**
     * getManangerDetail
     */
    public void getManangerDetail(final String id) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("id", id);
                // Takes the same parameters as getTeacherDetail, but uses the
                // addr-book/infoDirector endpoint and yields a ManagerDetailModel.
                HttpClient.getData("addr-book/infoDirector", params, true, HttpHandler("addr-book/infoDirector"));

            }
        }).start();
    }

}
