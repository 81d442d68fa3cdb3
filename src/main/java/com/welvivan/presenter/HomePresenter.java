/*
 * Loads a home screen's data from eight server endpoints and hands each result to one
 * ILoadPVListener. Each public get method starts its own thread, builds a parameter map around the
 * stored school id (plus extra fields for some endpoints) and calls HttpClient.getData with a
 * handler that HttpHandler creates for the same path string. That handler parses a string reply
 * into the model class chosen by the path, or forwards an HttpErrorModel, so the listener receives
 * either a model or an error as a plain Object. The most recently created handler is kept in a
 * field so that closeHttp can cancel it.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.AdvertListModel;
import com.welvivan.model.HomeAttenceModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.IndexModel;
import com.welvivan.model.IntegralIndexModel;
import com.welvivan.model.KidsCountModel;
import com.welvivan.model.LanouIndexModel;
import com.welvivan.model.NoticeIndexModel;
import com.welvivan.model.SchoolConfigModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HomePresenter {
    /**
     * Receives every outcome of every request, success models and HttpErrorModel alike, so
     * implementations must check the runtime type to tell which call finished.
     */
    ILoadPVListener mListener;

    public HomePresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * Assigned each time HttpHandler(String) runs, which happens inside a worker thread. It
     * therefore holds only the handler of the latest request that has reached getData, and it
     * stays null until the first one does.
     */
    HttpClient.HttpHandler HttpHandler;

    /**
     * Builds a handler bound to one request path. The path picks the model class in onSuccess and
     * must match a case below. A path with no case gets no callback on success, so a new endpoint
     * needs a case here as well as a get method.
     */
    HttpClient.HttpHandler HttpHandler(final String requestType) {
        return HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onSuccess(Object res) {
            // Every branch follows one pattern: an HttpErrorModel delivered as a success is passed
            // through unchanged; otherwise the reply is cast to String and parsed. A non-string
            // reply or a parse failure throws, and the catch sends HttpErrorModel.createError()
            // instead. Because the listener call sits inside the try, an exception thrown by the
            // listener also lands in the catch and causes a second call with an error.
            switch (requestType) {
                case "module/app":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            IndexModel mod = ParseJsonUtils.getBean((String) res, IndexModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "module-lan/index":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            LanouIndexModel mod = ParseJsonUtils.getBean((String) res, LanouIndexModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "school/count":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            KidsCountModel mod = ParseJsonUtils.getBean((String) res, KidsCountModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "attence-student/index":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            HomeAttenceModel mod = ParseJsonUtils.getBean((String) res, HomeAttenceModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "notice/index":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            NoticeIndexModel mod = ParseJsonUtils.getBean((String) res, NoticeIndexModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "integral/index":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            IntegralIndexModel mod = ParseJsonUtils.getBean((String) res, IntegralIndexModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "school/config":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            SchoolConfigModel mod = ParseJsonUtils.getBean((String) res, SchoolConfigModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "school/advert":
                    try {
                        if (res instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) res);
                        } else {
                            AdvertListModel mod = ParseJsonUtils.getBean((String) res, AdvertListModel.class);
                            mListener.onLoadComplete(mod);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

            }
        }

        // Transport failures skip parsing and reach the listener as the error model the client
        // supplied.
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }
    };
    }

    /**
     * Reaches only the handler stored in the field, meaning the one for the most recently started
     * request. Handlers of earlier requests that are still running are not reached by this call.
     */
    public void closeHttp() {
        if (HttpHandler != null) HttpHandler.onCancel();
    }


    /**
     * Returns at once. The network call runs on a new thread, and the result arrives later through
     * mListener.
     */
    public void getIndexModel() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                // The school id is read from shared preferences on every call, so a change to the
                // stored id applies to the next request without rebuilding the presenter.
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                // Fixed category value sent with the school id; the module-lan/index request sends
                // the same pair.
                parm.put("appCateg", "app");
                HttpClient.getData("module/app", parm, true, HttpHandler("module/app"));
            }
        });
        thread.start();
    }


    public void getLanouIndexModel() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                parm.put("appCateg", "app");
                HttpClient.getData("module-lan/index", parm, true, HttpHandler("module-lan/index"));
            }
        });
        thread.start();
    }

    /**
     * Sends only the school id; the reply is parsed into KidsCountModel.
     */
    public void getSchoolConut() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("school/count", parm, true, HttpHandler("school/count"));
            }
        });
        thread.start();
    }

    public void getStudentAttence() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                // SimpleDateFormat instances must not be shared between threads, so each call
                // creates its own on its worker thread.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                // doYm is the current month from the device clock in the default time zone,
                // written as a four-digit year, a hyphen and a two-digit month. The request
                // therefore always covers the month in progress.
                parm.put("doYm", sf.format(new Date()));

                HttpClient.getData("attence-student/index", parm, true, HttpHandler("attence-student/index"));
            }
        });
        thread.start();
    }

    /**
     * Sends only the school id; the reply is parsed into AdvertListModel.
     */
    public void getAdvert() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("school/advert", parm, true, HttpHandler("school/advert"));
            }
        });
        thread.start();
    }

    /**
     * Sends only the school id; the reply is parsed into SchoolConfigModel.
     */
    public void getSchoolConfig() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("school/config", parm, true, HttpHandler("school/config"));
            }
        });
        thread.start();
    }


    public void getIntegral() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                // Of the requests here, only this one also sends the stored class id, read from
                // preferences under StaticDataUtils.classId.
                parm.put("classId", SharedPreferencesUtils.getStringValue(StaticDataUtils.classId));
                HttpClient.getData("integral/index", parm, true, HttpHandler("integral/index"));
            }
        });
        thread.start();
    }

    /**
     * Sends only the school id; the reply is parsed into NoticeIndexModel.
     */
    public void getNoticeIndex() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                HttpClient.getData("notice/index", parm, true, HttpHandler("notice/index"));
            }
        });
        thread.start();
    }
}
