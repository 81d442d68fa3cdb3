// Part of the stand-in for the app's server (see StandInServer): the sign-in paths.
package com.welvivan.stubs.server;

import static com.welvivan.stubs.server.StandInServer.ok;
import static com.welvivan.stubs.server.StandInServer.refused;
import static com.welvivan.stubs.server.StandInServer.reply;
import static com.welvivan.stubs.server.Store.num;
import static com.welvivan.stubs.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in paths (UserPresenter): auth-app/login, auth-app/smsLogin, auth-app/tokenLogin, sms/sendCode,
 * auth-app/deviceBind, auth/forgot, register/account, register/school.
 */
class SignInPaths {

    static void addTo(StandInServer server) {
        server.open("auth-app/login", SignInPaths::login);
        server.open("auth-app/smsLogin", SignInPaths::smsLogin);
        server.open("auth-app/tokenLogin", SignInPaths::tokenLogin);
        server.open("sms/sendCode", SignInPaths::sendCode);
        server.open("auth/forgot", SignInPaths::forgot);
        server.open("register/account", SignInPaths::registerAccount);
        server.open("register/school", SignInPaths::registerSchool);
        // binds the device of the signed-in account, so it needs the token
        server.signedIn("auth-app/deviceBind", SignInPaths::deviceBind);
    }

    /** {account, password = MD5.MD5Pwd(account, pwd), deviceNo, brand, model, ...} */
    static Map<String, Object> login(Request r, Store store) {
        String account = r.param("account");
        String password = r.param("password");
        if (account.isEmpty() || password.isEmpty()) return refused("请输入账号和密码");
        Map<String, Object> row = store.find("accounts", "account", account);
        if (row == null) row = store.find("accounts", "mobile", account);
        if (row == null) return refused("该账号未注册");
        if (!password.equalsIgnoreCase(str(row, "password_hash"))) return refused("账号或密码错误");
        return signIn(store, row, r.param("deviceNo"), null, "登录成功");
    }

    /** {mobile, smsCode, deviceNo, ...} */
    static Map<String, Object> smsLogin(Request r, Store store) {
        String mobile = r.param("mobile");
        String code = r.param("smsCode");
        if (mobile.isEmpty() || code.isEmpty()) return refused("请输入手机号和验证码");
        Map<String, Object> row = store.find("accounts", "mobile", mobile);
        if (row == null) return refused("该手机号未注册");
        if (!store.takeSmsCode(mobile, code)) return refused("验证码错误或已失效");
        return signIn(store, row, r.param("deviceNo"), null, "登录成功");
    }

    /** {accessToken, deviceNo, ...}: a token that is unknown or stale (replaced by a later sign-in) gets 401. */
    static Map<String, Object> tokenLogin(Request r, Store store) {
        String token = r.param("accessToken");
        Map<String, Object> row = store.accountOfToken(token);
        if (row == null) return reply("401", "登录已失效，请重新登录", null);
        return signIn(store, row, r.param("deviceNo"), token, "登录成功");
    }

    /** {tel, deviceNo, reg}: reg=Y asks a code to register a new phone, otherwise the phone must have an account. */
    static Map<String, Object> sendCode(Request r, Store store) {
        String tel = r.param("tel");
        if (!tel.matches("1\\d{10}")) return refused("请输入正确的手机号");
        boolean registered = store.find("accounts", "mobile", tel) != null;
        if ("Y".equals(r.param("reg"))) {
            if (registered) return refused("该手机号已注册");
        } else if (!registered) {
            return refused("该手机号未注册");
        }
        store.sendSmsCode(tel);
        return ok("验证码已发送", null);
    }

    /** {smsCode, deviceNo, model, type}: the code was sent to the signed-in account's mobile. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> deviceBind(Request r, Store store) {
        String deviceNo = r.param("deviceNo");
        if (r.param("smsCode").isEmpty()) return refused("请输入验证码");
        if (deviceNo.isEmpty()) return refused("设备号不能为空");
        if (!store.takeSmsCode(str(r.account, "mobile"), r.param("smsCode"))) return refused("验证码错误或已失效");
        List<Object> devices = (List<Object>) r.account.computeIfAbsent("devices", k -> new ArrayList<>());
        if (!devices.contains(deviceNo)) devices.add(deviceNo);
        return ok("设备绑定成功", null);
    }

    /** {mobile, smsCode, newPwd = MD5.MD5Pwd(mobile, pwd), deviceNo} */
    static Map<String, Object> forgot(Request r, Store store) {
        String mobile = r.param("mobile");
        String newPwd = r.param("newPwd");
        if (mobile.isEmpty() || r.param("smsCode").isEmpty()) return refused("请输入手机号和验证码");
        if (newPwd.isEmpty()) return refused("请输入新密码");
        Map<String, Object> row = store.find("accounts", "mobile", mobile);
        if (row == null) return refused("该手机号未注册");
        if (!store.takeSmsCode(mobile, r.param("smsCode"))) return refused("验证码错误或已失效");
        row.put("password_hash", newPwd);
        return ok("密码重置成功", null);
    }

    /** {mobile, smsCode, name, password = MD5.MD5Pwd(mobile, pwd), deviceNo}: a new account, no class yet. */
    static Map<String, Object> registerAccount(Request r, Store store) {
        String mobile = r.param("mobile");
        if (!mobile.matches("1\\d{10}")) return refused("请输入正确的手机号");
        if (r.param("smsCode").isEmpty()) return refused("请输入验证码");
        if (r.param("password").isEmpty()) return refused("请输入密码");
        if (store.find("accounts", "mobile", mobile) != null) return refused("该手机号已注册");
        if (!store.takeSmsCode(mobile, r.param("smsCode"))) return refused("验证码错误或已失效");

        Map<String, Object> row = new LinkedHashMap<>();
        row.put("account", mobile);
        row.put("mobile", mobile);
        row.put("name", r.param("name"));
        row.put("head_pic", "");
        // the phone was just proven by the SMS code on this device
        List<Object> devices = new ArrayList<>();
        if (!r.param("deviceNo").isEmpty()) devices.add(r.param("deviceNo"));
        row.put("devices", devices);
        row.put("password_hash", r.param("password"));
        row = store.insert("accounts", row);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accountId", Long.parseLong(str(row, "id")));
        return ok("注册成功", data);
    }

    /**
     * {accountId, classCode, studentName, sex, deviceNo}: joins the child named to the class with that code
     * (the class's child of that name if there is one, else a new child) and signs in.
     */
    static Map<String, Object> registerSchool(Request r, Store store) {
        Map<String, Object> row = store.find("accounts", "id", r.param("accountId"));
        if (row == null) return refused("账号不存在");
        String classCode = r.param("classCode").toUpperCase();
        String name = r.param("studentName");
        if (classCode.isEmpty()) return refused("请输入班级码");
        if (name.isEmpty()) return refused("请输入姓名");
        Map<String, Object> klass = store.find("classes", "code", classCode);
        if (klass == null) return refused("班级码不存在");

        Map<String, Object> student = null;
        for (Map<String, Object> s : store.findAll("students", "class_id", str(klass, "id"))) {
            if (name.equals(str(s, "name"))) student = s;
        }
        if (student == null) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("school_id", str(klass, "school_id"));
            s.put("class_id", str(klass, "id"));
            s.put("name", name);
            s.put("sex", r.param("sex"));
            s.put("birthday", "");
            s.put("head_pic", "");
            student = store.insert("students", s);
        } else {
            for (Map<String, Object> g : store.findAll("guardians", "student_id", str(student, "id"))) {
                if (str(g, "account_id").equals(str(row, "id"))) return refused("该学生已加入班级");
            }
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("account_id", str(row, "id"));
        g.put("student_id", str(student, "id"));
        store.table("guardians").add(g);
        row.put("current_student_id", str(student, "id"));
        return signIn(store, row, r.param("deviceNo"), null, "加入班级成功");
    }

    // ---- shared

    /** The account's children that are in a class. */
    static List<Map<String, Object>> children(Store store, Map<String, Object> account) {
        List<Map<String, Object>> kids = new ArrayList<>();
        for (Map<String, Object> g : store.findAll("guardians", "account_id", str(account, "id"))) {
            Map<String, Object> s = store.find("students", "id", str(g, "student_id"));
            if (s != null && store.find("classes", "id", str(s, "class_id")) != null) kids.add(s);
        }
        return kids;
    }

    /**
     * Reply to a good sign-in (UserModel / RegisterSchoolModel): token, the user, the current child with its
     * class and school; 4007 with data.accountId when the account has no child in a class yet.
     * token null = issue a new one.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> signIn(Store store, Map<String, Object> account, String deviceNo, String token, String msg) {
        List<Map<String, Object>> kids = children(store, account);
        if (kids.isEmpty()) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accountId", Long.parseLong(str(account, "id")));
            return reply("4007", "您还没有加入班级，请先加入班级", data);
        }
        Map<String, Object> student = kids.get(0);
        for (Map<String, Object> s : kids) {
            if (str(s, "id").equals(str(account, "current_student_id"))) student = s;
        }
        account.put("current_student_id", str(student, "id"));
        Map<String, Object> klass = store.find("classes", "id", str(student, "class_id"));
        Map<String, Object> school = store.find("schools", "id", str(klass, "school_id"));
        if (token == null) token = store.issueToken(str(account, "id"), deviceNo);
        List<Object> devices = (List<Object>) account.get("devices");

        Map<String, Object> user = new LinkedHashMap<>();
        user.put("account", str(account, "account"));
        user.put("name", str(account, "name"));
        user.put("head_pic", str(account, "head_pic"));
        user.put("mobile", str(account, "mobile"));

        Map<String, Object> schoolData = new LinkedHashMap<>();
        schoolData.put("id", str(school, "id"));
        schoolData.put("name", str(school, "name"));
        schoolData.put("logo", str(school, "logo"));
        schoolData.put("oem_id", str(school, "oem_id"));

        Map<String, Object> classData = new LinkedHashMap<>();
        classData.put("id", str(klass, "id"));
        classData.put("name", str(klass, "name"));

        Map<String, Object> studentData = new LinkedHashMap<>();
        studentData.put("id", str(student, "id"));
        studentData.put("name", str(student, "name"));
        studentData.put("birthday", str(student, "birthday"));
        studentData.put("head_pic", str(student, "head_pic"));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", token);
        data.put("is_bind", devices != null && !deviceNo.isEmpty() && devices.contains(deviceNo) ? 1 : 0);
        data.put("checkLoginTimes", num(school, "check_login_times"));
        data.put("jpushAlias", "parent_" + str(account, "id"));
        data.put("user", user);
        data.put("school", schoolData);
        data.put("classX", classData);
        data.put("student", studentData);
        return ok(msg, data);
    }
}
