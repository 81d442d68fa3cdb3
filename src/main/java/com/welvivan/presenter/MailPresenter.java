/*
 * Drives the mailbox screens: listing, reading and commenting on mailbox entries, adding a new
 * entry with a director id, and fetching the director list. Each public method starts a thread,
 * sends the stored school id with its own fields to HttpClient.getData, and passes in a handler
 * from HttpHandler keyed by the endpoint path. The handler turns the reply into the model for that
 * path, or an HttpErrorModel, and hands it to the single listener. closeHttp cancels only the
 * latest request's handler.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.DirectorListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.MailCommentModel;
import com.welvivan.model.MailDetailModel;
import com.welvivan.model.MailListModel;

import java.util.HashMap;
import java.util.Map;

public class MailPresenter {
    /**
     * Shared by all five requests. Results arrive as Object and must be told apart by their
     * runtime type.
     */
    ILoadPVListener mListener;

    public MailPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * Overwritten by each request's worker thread when it builds its handler, so it tracks only
     * the latest request and stays null before the first one.
     */
    HttpClient.HttpHandler HttpHandler;

    /**
     * The path chooses the parse target below. A path without a matching case gets no success
     * callback at all, so a new endpoint needs a case here as well as a method.
     */
    HttpClient.HttpHandler HttpHandler(final String requestType) {
        return HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onSuccess(Object res) {
            // In each case an HttpErrorModel passes straight through. Any other reply is cast to
            // String and parsed, and a cast or parse exception, or one thrown by the listener
            // itself, becomes HttpErrorModel.createError() delivered to the listener.
            switch (requestType) {
                case "mailbox/list":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            MailListModel mod = ParseJsonUtils.getBean((String) res, MailListModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "mailbox/detail":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            MailDetailModel mod = ParseJsonUtils.getBean((String) res, MailDetailModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "mailbox/comment":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            MailCommentModel mod = ParseJsonUtils.getBean((String) res, MailCommentModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Adding an entry is answered only with the generic HttpSuccessModel, not with a
                // model of the new entry.
                case "mailbox/add":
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
                // This path lies under common/ rather than mailbox/, yet it still needs its case
                // here because the same handler factory serves it.
                case "common/directorList":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            DirectorListModel mod = ParseJsonUtils.getBean((String) res, DirectorListModel.class);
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
     * Cancels through the stored field only, so handlers of earlier requests that are still
     * running are not reached.
     */
    public void closeHttp() {
        if (HttpHandler != null) HttpHandler.onCancel();
    }


    /**
     * keyword is sent as given; a null keyword goes into the HashMap as a null value, and
     * HttpClient decides how to send it. page becomes its decimal text, so page 3 is sent as "3".
     */
    public void getList(final String keyword, final int page) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                parm.put("keyword", keyword);
                parm.put("page", page + "");
                HttpClient.getData("mailbox/list", parm, true, HttpHandler("mailbox/list"));
            }
        });
        thread.start();
    }

    public void getDetail(final String id) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                parm.put("id", id);
                HttpClient.getData("mailbox/detail", parm, true, HttpHandler("mailbox/detail"));
            }
        });
        thread.start();
    }

    /**
     * Posts content against the entry with the given id; the reply is parsed into
     * MailCommentModel.
     */
    public void setComment(final String id, final String content) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                parm.put("id", id);
                parm.put("content", content);
                HttpClient.getData("mailbox/comment", parm, true, HttpHandler("mailbox/comment"));
            }
        });
        thread.start();
    }

    /**
     * The class id comes from preferences, while directorId, content and anonymity come from the
     * caller. anonymity is passed through as a string without any check on its value.
     */
    public void addMail(final String directorId, final String content, final String anonymity) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                parm.put("classId", SharedPreferencesUtils.getStringValue(StaticDataUtils.classId));
                parm.put("content", content);
                parm.put("directorId", directorId);
                parm.put("anonymity", anonymity);
                HttpClient.getData("mailbox/add", parm, true, HttpHandler("mailbox/add"));
            }
        });
        thread.start();
    }

    /**
     * Sends only the school id; the reply is parsed into DirectorListModel.
     */
    public void getDirectorIdList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("common/directorList", parm, true, HttpHandler("common/directorList"));
            }
        });
        thread.start();
    }
}
