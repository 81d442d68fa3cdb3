/*
 * Wraps one UserModel.DataBean in its data field, exposed through a plain getter and setter.
 */
package com.welvivan.model;

/**
 * register/school 的返回，data 与登录返回的 UserModel 相同
 */
public class RegisterSchoolModel {
    private UserModel.DataBean data;

    public UserModel.DataBean getData() {
        return data;
    }

    public void setData(UserModel.DataBean data) {
        this.data = data;
    }
}
