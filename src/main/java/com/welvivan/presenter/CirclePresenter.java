/*
 * Sends the app's circle requests to the server and hands each result to one ILoadPVListener.
 * These cover posts, praises, comments, labels and image upload. Every public request method
 * starts its own thread and fills a string map of form parameters, usually with the school id read
 * from shared preferences. It passes that map to HttpClient together with a handler that
 * HttpHandler(String) builds for the same path. The handler picks a model class by path, parses
 * the response text into it and reports it, or reports an HttpErrorModel. The latest handler is
 * kept in a field so closeHttp can cancel it.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.AddLabelListModel;
import com.welvivan.model.AddLabelModel;
import com.welvivan.model.CircleCommentModel;
import com.welvivan.model.CircleDetailModel;
import com.welvivan.model.CircleListModel;
import com.welvivan.model.CirclePraiseModel;
import com.welvivan.model.CirclePriseListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.LabelInfoModel;
import com.welvivan.model.LabelListModel;
import com.welvivan.model.UploadImgModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-request state besides the latest handler, so several requests can be in flight at
 * once and all report to the same listener. Results are told apart only by the model type
 * delivered. group/delete, group/add and group/labelDel all deliver HttpSuccessModel, so their
 * results look alike to the listener.
 */
public class CirclePresenter {
    /**
     * Receives every outcome. That is a parsed model on success, or an HttpErrorModel: one passed
     * on from HttpClient, one built by createError after an exception, or one given to onFailure.
     */
    ILoadPVListener mListener;
    public CirclePresenter(
            ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    public void closeHttp() {
        // Cancels only the handler stored by the most recent HttpHandler(String) call, so earlier
        // requests still in flight keep their handlers and can still report. The field is assigned
        // inside the worker thread as it builds the request. Before any request has reached that
        // point, the field is null and this does nothing.
        if (HttpHandler != null) HttpHandler.onCancel();
    }

    /**
     * 圈子
     * @param page
     */
    public void getGroupList(final int page,final String labelId) {
        // The request runs on a fresh thread, so the caller returns at once and the result arrives
        // later through the listener, from whatever thread HttpClient calls the handler on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                // The int page is turned into its decimal text, so page 3 sends "3".
                params.put("page", page+"");
                // labelId is put as given; HashMap accepts a null value here, and what is then
                // sent is up to HttpClient.
                params.put("labelId", labelId);

                // The path string given to HttpHandler must equal a case in its switch, or the
                // response reaches no listener; for this path it is parsed as CircleListModel.
                HttpClient.getData("group/list", params, true, HttpHandler("group/list"));
            }
        }).start();
    }

    /**
     * 获取圈子标签(系统的)
     */
    public void getSysLabelList() {
        // Sends only the school id; the response is parsed as LabelListModel, while
        // getGroupLabelList's response becomes AddLabelListModel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));

                HttpClient.getData("group/sysLabelList", params, true, HttpHandler("group/sysLabelList"));
            }
        }).start();
    }
    /**
     * 获取圈子标签
     */
    public void getGroupLabelList() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));

                // Response parsed as AddLabelListModel.
                HttpClient.getData("group/labelList", params, true, HttpHandler("group/labelList"));
            }
        }).start();
    }
    /**
     * 删除圈子
     * @param id
     */
    public void DeleteGroup(final String id) {
        // Sends only the post id, with no school id; a success arrives as HttpSuccessModel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);

                HttpClient.getData("group/delete", params, true, HttpHandler("group/delete"));
            }
        }).start();
    }
    /**
     * 圈子详情
     * @param id
     */
    public void GroupDetail(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("id", id);

                // Response parsed as CircleDetailModel.
                HttpClient.getData("group/detail", params, true, HttpHandler("group/detail"));
            }
        }).start();
    }
    /**
     * 点赞 / 取消点赞
     * @param tag
     * @param id
     */
    public void GroupPraise(final String tag, final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("tag", tag);
                params.put("id", id);

                // tag and id are sent as given, so whether this praises or cancels depends wholly
                // on the caller's tag; the response is parsed as CirclePraiseModel.
                HttpClient.getData("group/praise", params, true, HttpHandler("group/praise"));
            }
        }).start();
    }

    /**
     * 圈子点赞列表
     */
    public void GroupPraiseList(final String id, final String page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                // page is taken as a String here, unlike the int of getGroupList, and is sent
                // unchanged; the response is parsed as CirclePriseListModel.
                params.put("page", page);
                HttpClient.getData("group/praiseList", params, true, HttpHandler("group/praiseList"));
            }
        }).start();
    }
    /**
     * 发布圈子动态
     *
     * @param resJson 资源(json)
     * @param content 内容
     * @param labelId 标签
     * @param classIdsJson 班级
     * @param resType  资源类型
     * @param scopeTxt 可见范围
     */
    public void addGroup(final String resJson, final String content, final String labelId,
                         final List<String> classIdsJson, final String resType, final String scopeTxt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("resJson", resJson);
                params.put("content", content);
                params.put("labelId", labelId);
                // The list is sent as its toString text: an ArrayList holding "7" and "9" sends
                // "[7, 9]", with elements unquoted. A null list throws NullPointerException on
                // this thread before any request, so the listener hears nothing.
                params.put("classIdsJson", classIdsJson.toString());
                params.put("resType", resType);
                params.put("scopeTxt", scopeTxt);
                // A success arrives as HttpSuccessModel.
                HttpClient.getData("group/add", params, true, HttpHandler("group/add"));
            }
        }).start();
    }

    /**
     * 评论和回复圈子
     *
     * @param id         圈子ID
     * @param content    回复 的文字内容
     * @param replyToIdentityId 被回复的那个人,用户唯一标识
     * @param replyToType   被回复人的身份类型
     * @param pid
     */
    public void addGroupComment(final String id, final String content,final String replyToIdentityId, final String replyToType, final String pid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                params.put("content", content);
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("replyToIdentityId", replyToIdentityId);
                params.put("replyToType", replyToType);
                // pid is sent as given alongside the reply target fields; the response is parsed
                // as CircleCommentModel, the same type a comment deletion delivers.
                params.put("pid", pid);

                HttpClient.getData("group/comment", params, true, HttpHandler("group/comment"));
            }
        }).start();
    }
    /**
     * 删除评论
     */
    public void DeleteGroupComment(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);

                // Response parsed as CircleCommentModel, like a new comment.
                HttpClient.getData("group/deleteComment", params, true, HttpHandler("group/deleteComment"));
            }
        }).start();
    }
    /**
     * 标签信息
     * @param labelId
     */
    public void labelInfo(final String labelId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("labelId", labelId);
                // Response parsed as LabelInfoModel.
                HttpClient.getData("group/labelInfo", params, true, HttpHandler("group/labelInfo"));
            }
        }).start();
    }
    /**
     * 添加标签
     * @param name
     */
    public void addLabel(final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                params.put("name", name);
                // Response parsed as AddLabelModel.
                HttpClient.getData("group/labelAdd", params, true, HttpHandler("group/labelAdd"));
            }
        }).start();
    }
    /**
     * 删除标签
     * @param idsJson  多条id
     */
    public void removeLabel(final String idsJson) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolId", SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolId));
                // idsJson is sent exactly as the caller prepared it, since no JSON is built here;
                // a success arrives as HttpSuccessModel.
                params.put("idsJson", idsJson);
                HttpClient.getData("group/labelDel", params, true, HttpHandler("group/labelDel"));
            }
        }).start();
    }
    /**
     * 上传图片
     *
     * @param imagePath
     */
    public void uploadImg(final String imagePath, final boolean isMovie) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                // resType is fixed to "circle" for every upload, and a new deviceNo comes from
                // Utils.getRandenCode on each call.
                params.put("resType", "circle");
                params.put("deviceNo", Utils.getRandenCode());
                // Uses uploadImage rather than getData, with the file path and isMovie passed
                // through; the response is parsed as UploadImgModel.
                HttpClient.uploadImage("common/upload", imagePath, params, HttpHandler("common/upload"), isMovie);
            }
        }).start();
    }
    /**
     * The most recently built handler: written by every HttpHandler(String) call and read only by
     * closeHttp.
     */
    HttpClient.HttpHandler HttpHandler;

    HttpClient.HttpHandler HttpHandler(final String requestType) {
        // Builds the handler, stores it in the field and returns it in one assignment. The object
        // given to HttpClient is the same one closeHttp would cancel until a later request
        // replaces it.
        return HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onSuccess(Object json) {
            // A String switch compares with equals and has no default, so a request path without a
            // case here delivers nothing to the listener.
            switch (requestType) {
                case "group/delete":
                    try {
                        // HttpClient may hand an HttpErrorModel to onSuccess instead of response
                        // text, and it is passed on unchanged. Any other object is cast to String,
                        // so a non-String raises ClassCastException and ends in the catch like a
                        // parse failure.
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) json, HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from the cast, the parsing or the listener call becomes a
                        // generic HttpErrorModel, so the listener still gets an outcome. If
                        // onLoadComplete itself throws, it is called a second time with this
                        // error.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/detail":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            // Same pattern as the other cases, differing only in the model class,
                            // here CircleDetailModel.
                            CircleDetailModel model = ParseJsonUtils.getBean((String) json, CircleDetailModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/list":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            CircleListModel model = ParseJsonUtils.getBean((String) json, CircleListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/deleteComment":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            // Comment deletion shares CircleCommentModel with group/comment below.
                            CircleCommentModel model = ParseJsonUtils.getBean((String) json, CircleCommentModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/sysLabelList":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            LabelListModel model = ParseJsonUtils.getBean((String) json, LabelListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/praise":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            CirclePraiseModel model = ParseJsonUtils.getBean((String) json, CirclePraiseModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/comment":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            CircleCommentModel model = ParseJsonUtils.getBean((String) json, CircleCommentModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/praiseList":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            CirclePriseListModel model = ParseJsonUtils.getBean((String) json, CirclePriseListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/labelList":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            // The editable label list parses as AddLabelListModel, not the
                            // LabelListModel used for system labels.
                            AddLabelListModel model = ParseJsonUtils.getBean((String) json, AddLabelListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/add":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) json, HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/labelInfo":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            LabelInfoModel model = ParseJsonUtils.getBean((String) json, LabelInfoModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/labelAdd":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            AddLabelModel model = ParseJsonUtils.getBean((String) json, AddLabelModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "group/labelDel":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) json, HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "common/upload":
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            // The upload case lives in this switch under the common/upload path,
                            // though it is not a group/ request.
                            UploadImgModel model = ParseJsonUtils.getBean((String) json, UploadImgModel.class);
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
            // Failures bypass the switch and go straight to the listener, so every request path
            // reports them the same way.
            mListener.onLoadComplete(error);
        }
    };
    }
}
