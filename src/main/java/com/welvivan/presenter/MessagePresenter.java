/*
 * Fetches a message summary and per-module message lists and marks a message as read, reporting
 * each outcome to one ILoadPVListener. Each public method starts a thread that builds parameters
 * around the stored school id and calls HttpClient.getData with a handler from HttpHandler for the
 * same path. That handler parses the string reply into the matching model or passes an
 * HttpErrorModel on. Only the latest handler is kept, and it is the one closeHttp cancels.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.MessageIndexModel;
import com.welvivan.model.MessageListModel;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter {
    ILoadPVListener mListener;

    public MessagePresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaced whenever a worker thread builds a handler, so it refers only to the latest request
     * and is null before any request reaches getData.
     */
    HttpClient.HttpHandler HttpHandler;

    HttpClient.HttpHandler HttpHandler(final String requestType) {
        return HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onSuccess(Object res) {
            // Each case passes an HttpErrorModel through unchanged and otherwise parses the String
            // reply. Any exception, including one from the listener, leads to
            // HttpErrorModel.createError() being delivered. An unmatched path delivers nothing on
            // success.
            switch (requestType) {
                case "message/index":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            MessageIndexModel mod = ParseJsonUtils.getBean((String) res, MessageIndexModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "message/list":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            MessageListModel mod = ParseJsonUtils.getBean((String) res, MessageListModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The read marker is parsed into the generic HttpSuccessModel rather than a
                // message model.
                case "message/setRead":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            HttpSuccessModel mod = ParseJsonUtils.getBean((String) res, HttpSuccessModel.class);
                            mListener.onLoadComplete(mod);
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
            mListener.onLoadComplete(error);
        }
    };
    }

    /**
     * Does nothing until a first request has built a handler, and afterwards cancels only that
     * latest one.
     */
    public void closeHttp() {
        if (HttpHandler != null) HttpHandler.onCancel();
    }


    public void getMessageIndex() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("message/index", parm, true, HttpHandler("message/index"));
            }
        });
        thread.start();
    }


    /**
     * module selects which list is fetched, and page goes out as decimal text, so 1 becomes "1".
     * appCateg is fixed to "app" here, unlike the other two requests in this class.
     */
    public void getMessageList(final String module, final int page) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                parm.put("module", module);
                parm.put("page", page + "");
                parm.put("appCateg", "app");
                HttpClient.getData("message/list", parm, true, HttpHandler("message/list"));
            }
        });
        thread.start();
    }


    /**
     * id names the message to mark; the school id is read from preferences, as in every other
     * request.
     */
    public void setRead(final String id) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                parm.put("id", id);
                HttpClient.getData("message/setRead", parm, true, HttpHandler("message/setRead"));
            }
        });
        thread.start();
    }


}
