/*
 * Fetches the school's about-us content, submits feedback and uploads a feedback image, each on
 * its own background thread, and reports each outcome to one ILoadPVListener. Each request method
 * builds a parameter map and then asks HttpHandler(requestType) for a callback. That callback is
 * also stored in the shared HttpHandler field, so closeHttp can cancel it later. The callback
 * turns the response into the model class chosen by the request key, or into an HttpErrorModel on
 * failure.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.AboutUsModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.UploadImgModel;

import java.util.HashMap;

public class AboutUsPresenter {
    /**
     * Receives every result, success model or error, from all three requests; it is used without a
     * null check, so the constructor argument must not be null.
     */
    ILoadPVListener mListener;
    /**
     * Holds only the handler created last, because each call to HttpHandler(...) replaces it; it
     * stays null until the first request's worker thread has run.
     */
    HttpClient.HttpHandler HttpHandler;

    /**
     * Builds the callback for one endpoint key and stores it in the field of the same name before
     * returning it; Java keeps method and field names apart, so both can be called HttpHandler.
     */
    HttpClient.HttpHandler HttpHandler(final String requestType) {
        return HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errModel) {
            mListener.onLoadComplete(errModel);
        }

        @Override
        public void onSuccess(Object data) {//成功
            // The key picks the model class for parsing; only the three keys passed by this
            // class's request methods are matched, and any other key makes onSuccess deliver
            // nothing.
            switch (requestType) {
                case "about/index"://关于我们
                    try {
                        // A success callback may still carry an HttpErrorModel, which is passed
                        // through unchanged; otherwise data is cast to a JSON String.
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            AboutUsModel bean = ParseJsonUtils.getBean((String) data, AboutUsModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }

                    break;
                case "feed-back/add"://意见提交
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) data, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "common/upload":
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            UploadImgModel bean = ParseJsonUtils.getBean((String) data, UploadImgModel.class);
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

    public AboutUsPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * Cancels only the handler held in the field, which belongs to the most recent request;
     * calling it before any worker thread has built a handler does nothing.
     */
    public void closeHttp() {
        if (HttpHandler != null) HttpHandler.onCancel();
    }


    /**
     * 关于我们
     */
    public void getAboutUs() {
        // The network call runs on a new thread so the caller is not blocked; the result arrives
        // through the listener, not as a return value.
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                // The school id is read from shared preferences on the worker thread, when the
                // request is sent.
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("about/index", params, true, HttpHandler("about/index"));

            }
        }).start();
    }

    /**
     * 意见提交
     */
    public void feedBackAdd(final String contact, final String content, final String pic) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("pic", pic);
                params.put("contact", contact);
                params.put("content", content);
                // The reply to this request is parsed as an HttpSuccessModel by the feed-back/add
                // case.
                HttpClient.getData("feed-back/add", params, true, HttpHandler("feed-back/add"));

            }
        }).start();
    }

    //上传图片
    public void uploadImg(final String imagePath) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                // Uploads are tagged with the feedback resource type and a deviceNo from
                // Utils.getRandenCode, and go through uploadImage rather than getData; the reply
                // is parsed as an UploadImgModel.
                params.put("resType", "feedback");
                params.put("deviceNo", Utils.getRandenCode());
                HttpClient.uploadImage("common/upload", imagePath, params, HttpHandler("common/upload"), false);

            }
        }).start();

    }
}
