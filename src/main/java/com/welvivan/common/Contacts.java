/*
 * Holds the app-wide constants: API host and path, login code, WeChat ids, and the agreement page
 * URLs built from them.
 */
package com.welvivan.common;

/**
 * 重要配置
 * host    请求地址
 * loginCode   登录验证码
 * appName     下载的包名
 */
public class Contacts {

    public static String Channel_ID = "lanouUpdateId";
    public static String Channel_NAME = "lanouUpdateName";

    public final static String host = "api.service-host.example";
    public final static String apiPath = "/parent/v1/";
    public static String loginCode = "YOUR_LOGIN_CODE";
    public static String appName = "lanouwx";
    public static String WX_APPID = "YOUR_WX_APPID";
    public static String LBWX_XCXID = "YOUR_MINI_PROGRAM_ID";
    /**
     * These URLs are built once, when the class loads. loginCode is not final, so assigning it
     * later does not change the strings already built here.
     */
    public final static String yonghuyx = "http://"+host+"/h5/agreement/user?code="+loginCode;
    public final static String yinsizc = "https://"+host+"/h5/agreement?code="+loginCode+"&v=1";
    public final static String etyinsizc = "https://"+host+"/h5/agreement/child?code="+loginCode;
    public final static String payxieyi = "https://"+host+"/h5/index?id=11";
    public final static String payxieyis = "https://"+host+"/h5/charge-agree?oemCode="+loginCode;
}
