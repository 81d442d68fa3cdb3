/*
 * Thin wrappers over MD5Utils.encryptMD5. MD5Pwd hashes the account followed directly by the
 * password with no separator, while MD5Sign hashes the given string unchanged.
 */
package com.welvivan.common;

/**
 * 密码和请求签名的MD5(十六进制)，计算交给 MD5Utils
 */
public class MD5 {

    /**
     * 登录密码：账号和密码拼接后取MD5
     */
    public static String MD5Pwd(String account, String pwd) {
        return MD5Utils.encryptMD5(account + pwd);
    }

    /**
     * 请求签名串的MD5
     */
    public static String MD5Sign(String str) {
        return MD5Utils.encryptMD5(str);
    }
}
