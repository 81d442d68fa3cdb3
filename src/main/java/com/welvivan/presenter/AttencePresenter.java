/*
 * Requests a student's card record, the parents linked to a student, a card binding and a paged
 * integral ranking, each on a new background thread, and passes each outcome to one
 * ILoadPVListener. The request methods differ only in endpoint and parameters. Each of them gets
 * its callback from HttpHandler(requestType), which also stores it for closeHttp. The callback
 * maps card/student, student/getParentsById and integral/rank responses to CardStudentModel,
 * ParentListModel and RankListModel, with HttpErrorModel for failures. bind shares the
 * student/getParentsById key, so its reply is parsed as a ParentListModel too.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.CardStudentModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.ParentListModel;
import com.welvivan.model.RankListModel;

import java.util.HashMap;

public class AttencePresenter {
    ILoadPVListener mListener;
    HttpClient.HttpHandler HttpHandler;

    /**
     * Creates a new handler per request; only the last one stays reachable through the field.
     */
    HttpClient.HttpHandler HttpHandler(final String requestType) {
        return HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errModel) {
            // Transport failures skip the switch entirely and go to the listener as they are.
            mListener.onLoadComplete(errModel);
        }

        @Override
        public void onSuccess(Object data) {//成功
            // Three keys are matched; replies to bind also arrive under student/getParentsById, so
            // by type alone the listener cannot tell them apart from replies to getGetParent.
            switch (requestType) {
                case "card/student":
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            CardStudentModel bean = ParseJsonUtils.getBean((String) data, CardStudentModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "student/getParentsById":
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            ParentListModel bean = ParseJsonUtils.getBean((String) data
                                    , ParentListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "integral/rank":
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            RankListModel bean = ParseJsonUtils.getBean((String) data
                                    , RankListModel.class);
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


    public AttencePresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * Cancels the most recently built handler only; earlier requests that are still running keep
     * their own handlers.
     */
    public void closeHttp() {
        if (HttpHandler != null) HttpHandler.onCancel();
    }


    /**
     * 学生基本信息
     */
    public void getCardStudent(final String studentId) {
        // Each call starts its own thread, so two quick calls can run at once and finish in either
        // order.
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("studentId", studentId);
                HttpClient.getData("card/student", params, true, HttpHandler("card/student"));

            }
        }).start();
    }

    /**
     * 获取家长信息
     */
    public void getGetParent(final String studentId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("studentId", studentId);
                HttpClient.getData("student/getParentsById", params, true, HttpHandler("student/getParentsById"));

            }
        }).start();
    }

    /**
     * 绑定/student/getParentsById
     */
    public void bind(final String identityId, final String identityType, final String cardNo) {
        // Sends identityId, identityType and cardNo with the school id to student/getParentsById,
        // the same endpoint and key that getGetParent uses.
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("identityId", identityId);
                params.put("identityType", identityType);
                params.put("cardNo", cardNo);
                HttpClient.getData("student/getParentsById", params, true, HttpHandler("student/getParentsById"));

            }
        }).start();
    }

    /**
     * 排行榜integral/rank
     */
    public void getRankList(final String start_date, final String end_date, final String categ, final int page) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                // Dates and categ are sent as the given strings; their format is not checked here.
                params.put("start_date", start_date);
                params.put("end_date", end_date);
                params.put("categ", categ);
                // page + "" turns the int into its decimal text, e.g. page 2 becomes "2"; a
                // negative page is sent as is, e.g. "-1".
                params.put("page", page + "");
                HttpClient.getData("integral/rank", params, true, HttpHandler("integral/rank"));

            }
        }).start();
    }
}
