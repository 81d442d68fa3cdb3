/*
 * Fetches the school's class list and checks for an app update, each on its own thread, and
 * reports the outcome to one ILoadPVListener. Both request methods build form parameters from
 * shared preferences and pass them to HttpClient with a handler from HttpHandler(String). That
 * handler parses the response into ClassListModel or VersionModel by path, or passes on an
 * HttpErrorModel. The latest handler is kept for closeHttp to cancel.
 */
package com.welvivan.presenter;

import com.welvivan.common.Contacts;
import com.welvivan.common.HttpClient;
import com.welvivan.common.LebaoweixiaoApplication;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.ClassListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.VersionModel;

import java.util.HashMap;
import java.util.Map;

public class CommonPresenter {
    ILoadPVListener mListener;
    public CommonPresenter(
            ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    public void closeHttp() {
        // Cancels only the latest handler, which each request replaces; before any request has
        // built one, it does nothing.
        if (HttpHandler != null) HttpHandler.onCancel();
    }

    public void getClassList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("common/classList", params, true, HttpHandler("common/classList"));
            }
        }).start();
    }

    public void checkVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("oem_id", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolOemId));
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                // The platform is fixed to "android", and the code comes from Contacts.loginCode.
                params.put("categ", "android");
                params.put("code", Contacts.loginCode);
                // Appending "" turns the version name into a String; a null name becomes the text
                // "null".
                params.put("version", Utils.getVersionName(LebaoweixiaoApplication.applicationContext)+"");
                HttpClient.getData("common/checkVersion", params, true, HttpHandler("common/checkVersion"));
            }
        }).start();
    }

    HttpClient.HttpHandler HttpHandler;

    HttpClient.HttpHandler HttpHandler(final String requestType) {
        // Stores and returns the handler in one assignment; a cast or parse exception becomes
        // HttpErrorModel.createError.
        return HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onSuccess(Object json) {
            switch (requestType) {
                case "common/classList":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            ClassListModel model = ParseJsonUtils.getBean((String) json, ClassListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "common/checkVersion":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            VersionModel model = ParseJsonUtils.getBean((String) json, VersionModel.class);
                            mListener.onLoadComplete(model);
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
            // Failures skip the switch and reach the listener unchanged.
            mListener.onLoadComplete(error);
        }
    };
    }
}
