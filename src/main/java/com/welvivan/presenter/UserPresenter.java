/*
 * Builds request parameter maps for account actions (password, SMS-code and token login,
 * registration, school registration, SMS codes, password reset, device binding and cancellation)
 * and sends each one through HttpClient.getData on a new background thread. Every public action
 * calls HttpHandler(requestType), which creates a callback keyed by the request type and stores it
 * in the HttpHandler field. That key picks which model class the JSON reply is parsed into. Parsed
 * models and errors both go to the single onLoadComplete callback of the ILoadPVListener passed to
 * the constructor, so the listener must tell them apart by type. closeHttp cancels only the
 * handler stored last.
 */
package com.welvivan.presenter;

import com.welvivan.common.HttpClient;
import com.welvivan.common.LebaoweixiaoApplication;
import com.welvivan.common.MD5;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.SystemUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.RegisterModel;
import com.welvivan.model.RegisterSchoolModel;
import com.welvivan.model.SmsCodeModel;
import com.welvivan.model.UserModel;

import java.util.HashMap;
import java.util.Map;

public class UserPresenter {

    /**
     * Receives every parsed model and every error this presenter produces; it is set once in the
     * constructor and read inside each handler callback.
     */
    ILoadPVListener mListener;

    public UserPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Holds the handler most recently built by HttpHandler(String). Each new request replaces it,
     * so when requests overlap, closeHttp can reach only the latest one.
     */
    HttpClient.HttpHandler HttpHandler;

    /**
     * Returns a new callback for one request and also stores it in the field. requestType must
     * equal one of the switch cases below, because onSuccess has no default branch and drops
     * replies for any other key without notifying the listener.
     */
    HttpClient.HttpHandler HttpHandler(final String requestType) {
        return HttpHandler = new HttpClient.HttpHandler() {
        @Override
        public void onFailure(HttpErrorModel error) {
            // Transport-level failures go to the listener unchanged, without the try/catch used in
            // onSuccess.
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object response) {
            // Every case follows the same pattern: an HttpErrorModel delivered through onSuccess
            // is forwarded as is; otherwise the reply is treated as a JSON string and parsed into
            // the model for that endpoint.
            switch (requestType) {
                case "register/account":
                    try {
                        // A reply may already be an HttpErrorModel, and checking for it first
                        // keeps the String cast below from throwing.
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            RegisterModel model = ParseJsonUtils.getBean((String) response, RegisterModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "register/school":
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            RegisterSchoolModel model = ParseJsonUtils.getBean((String) response, RegisterSchoolModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                // Handles replies from both appLogin and codeLogin, parsing each into UserModel.
                case "auth-app/login":
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            UserModel model = ParseJsonUtils.getBean((String) response, UserModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case "sms/sendCode":
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            SmsCodeModel model = ParseJsonUtils.getBean((String) response, SmsCodeModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "auth-app/tokenLogin":
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            UserModel model = ParseJsonUtils.getBean((String) response, UserModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // From this case to the end of the switch, replies parse into HttpSuccessModel, so
                // password reset, device binding and cancellation give the listener no
                // endpoint-specific model.
                case "auth/forgot":
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "auth-app/deviceBind":
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case "user/cancel":
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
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

    /**
     * Cancels only the handler in the HttpHandler field, which is the one from the most recent
     * request. If no request has been started yet, the field is null and nothing happens.
     */
    public void closeHttp(){
        if (HttpHandler != null) HttpHandler.onCancel();
    }

    /**
     * Runs on a new thread so the caller returns at once, and the result arrives later through
     * mListener. The password is hashed with MD5.MD5Pwd, which also receives the account.
     */
    public void appLogin(final String account, final String passWord) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The device, platform, version and network fields added here are the same set
                // that codeLogin and tokenLogin send.
                Map<String, String> map = new HashMap<>();
                map.put("account", account);
                map.put("password", MD5.MD5Pwd(account, passWord));
                map.put("deviceNo", Utils.getRandenCode());
                map.put("brand", SystemUtils.getDeviceBrand());
                map.put("model", SystemUtils.getSystemModel());
                map.put("system_version", SystemUtils.getSystemVersion());
                map.put("type", "1");
                map.put("platform", "app");
                map.put("version", Utils.getVersionName(LebaoweixiaoApplication.applicationContext));
                map.put("network_type", LebaoweixiaoApplication.getInstance().GetNetworkType());
                // The handler key matches the endpoint, so the reply is parsed as UserModel.
                HttpClient.getData("auth-app/login", map, true, HttpHandler("auth-app/login"));
            }
        }).start();
    }

    /**
     * Registers an account by mobile number and SMS code. The studentNo argument is sent under the
     * name key, the password is hashed together with the mobile number through MD5.MD5Pwd, and the
     * reply is parsed as RegisterModel.
     */
    public void appRegister(final String tel, final String smsCode, final String studentNo, final String password) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("mobile", tel);
                map.put("smsCode", smsCode);
                map.put("name", studentNo);
                map.put("password", MD5.MD5Pwd(tel, password));
                map.put("deviceNo", Utils.getRandenCode());
                HttpClient.getData("register/account", map, true, HttpHandler("register/account"));
            }
        }).start();


    }

    /**
     * Links an account to a class through a class code. All four arguments are sent as given, and
     * the reply is parsed as RegisterSchoolModel.
     */
    public void registerSchool(final String accountId, final String classCode, final String studentName, final String sex) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("accountId", accountId);
                map.put("classCode", classCode);
                map.put("studentName", studentName);
                map.put("sex", sex);
                map.put("deviceNo", Utils.getRandenCode());
                HttpClient.getData("register/school", map, true, HttpHandler("register/school"));
            }
        }).start();


    }

    /**
     * Requests an SMS code for the number. sendCodeY sends the same request with one extra
     * parameter, and both replies are parsed as SmsCodeModel.
     */
    public void sendCode(final String tel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("tel", tel);
                map.put("deviceNo", Utils.getRandenCode());
                HttpClient.getData("sms/sendCode", map, true, HttpHandler("sms/sendCode"));
            }
        }).start();
    }

    /**
     * Identical to sendCode except for the added reg parameter.
     */
    public void sendCodeY(final String tel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("tel", tel);
                map.put("deviceNo", Utils.getRandenCode());
                map.put("reg", "Y");
                HttpClient.getData("sms/sendCode", map, true, HttpHandler("sms/sendCode"));
            }
        }).start();
    }

    /**
     * SMS-code login that sends the same device fields as appLogin.
     */
    public void codeLogin(final String tel, final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("mobile", tel);
                map.put("smsCode", code);
                map.put("deviceNo", Utils.getRandenCode());
                map.put("brand", SystemUtils.getDeviceBrand());
                map.put("model", SystemUtils.getSystemModel());
                map.put("system_version", SystemUtils.getSystemVersion());
                map.put("type", "1");
                map.put("platform", "app");
                map.put("version", Utils.getVersionName(LebaoweixiaoApplication.applicationContext));
                map.put("network_type", LebaoweixiaoApplication.getInstance().GetNetworkType());
                // The endpoint and the handler key differ: the request goes to auth-app/smsLogin,
                // while the auth-app/login key makes the reply parse as UserModel.
                HttpClient.getData("auth-app/smsLogin", map, true, HttpHandler("auth-app/login"));
            }
        }).start();

    }

    /**
     * Takes no arguments. It sends whatever SharedPreferencesUtils.getStringValue returns for the
     * StaticDataUtils.accessToken key, along with the usual device fields.
     */
    public void tokenLogin() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("accessToken", SharedPreferencesUtils.getStringValue(StaticDataUtils.accessToken));
                map.put("deviceNo", Utils.getRandenCode());
                map.put("version", Utils.getVersionName(LebaoweixiaoApplication.applicationContext));
                map.put("type", "1");
                map.put("brand", SystemUtils.getDeviceBrand());
                map.put("model", SystemUtils.getSystemModel());
                map.put("platform", "app");
                map.put("system_version", SystemUtils.getSystemVersion());
                map.put("network_type", LebaoweixiaoApplication.getInstance().GetNetworkType());
                // The isTokenLogin flag is written as "true" before the request is sent and is not
                // reset here when the request fails. It therefore records that a token login was
                // attempted, not that it succeeded.
                SharedPreferencesUtils.setStringValue(StaticDataUtils.isTokenLogin, "true");
                HttpClient.getData("auth-app/tokenLogin", map, true, HttpHandler("auth-app/tokenLogin"));
            }
        }).start();

    }

    /**
     * Resets the password using the mobile number and SMS code, and the reply is parsed as
     * HttpSuccessModel.
     */
    public void forgot(final String tel, final String code, final String passWord) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("mobile", tel);
                map.put("smsCode", code);
                map.put("newPwd", passWord);
                map.put("deviceNo", Utils.getRandenCode());
                HttpClient.getData("auth/forgot", map, true, HttpHandler("auth/forgot"));
            }
        }).start();

    }

    /**
     * Binds the device with an SMS code. Of the device fields the login calls send, it sends only
     * deviceNo, model and type.
     */
    public void deivceBand(final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("smsCode", code);
                map.put("deviceNo", Utils.getRandenCode());
                map.put("model", SystemUtils.getSystemModel());
                map.put("type", "1");
                HttpClient.getData("auth-app/deviceBind", map, true, HttpHandler("auth-app/deviceBind"));
            }
        }).start();

    }

    /**
     * Sends an empty parameter map, and the reply is parsed as HttpSuccessModel.
     */
    public void userCancel() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                HttpClient.getData("user/cancel", map, true, HttpHandler("user/cancel"));
            }
        }).start();

    }

}
