// Part of the stand-in for the app's server (see StandInServer): the mine part's paths.
package com.welvivan.stubs.server;

import static com.welvivan.stubs.server.StandInServer.ok;
import static com.welvivan.stubs.server.StandInServer.refused;
import static com.welvivan.stubs.server.Store.num;
import static com.welvivan.stubs.server.Store.str;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths of the app's mine part (MessagePresenter's lists, AboutUsPresenter, MinePresenter's own-account paths,
 * UserPresenter.userCancel, CommonPresenter.checkVersion): message/list, message/setRead, about/index,
 * user/editHeadPic, help/list, feed-back/add, user/editPwd, user/cancel, common/checkVersion.
 *
 * Tables: messages (seed-home.json, HomePaths serves message/index from it) {account_id, school_id, module, title,
 * content, content_id, time, read, is_app_h5, app_h5_url}; seed-mine.json: abouts {oem_id, name, logo, content};
 * helps {oem_id, name, url, sort}; versions {oem_id, categ, version, content, is_update, app_url};
 * feedbacks {account_id, school_id, contact, content, pic, time} (written by feed-back/add).
 */
class MinePaths {

    /** messages per page of message/list (the app sends page only) */
    static final int PAGE_SIZE = 10;

    static void addTo(StandInServer server) {
        server.signedIn("message/list", MinePaths::messageList);
        server.signedIn("message/setRead", MinePaths::setRead);
        server.signedIn("about/index", MinePaths::about);
        server.signedIn("user/editHeadPic", MinePaths::editHeadPic);
        server.signedIn("help/list", MinePaths::helpList);
        server.signedIn("feed-back/add", MinePaths::feedBackAdd);
        server.signedIn("user/editPwd", MinePaths::editPwd);
        server.signedIn("user/cancel", MinePaths::cancel);
        server.signedIn("common/checkVersion", MinePaths::checkVersion);
    }

    /** {schoolId, module, page, appCateg}: the account's messages of one module, newest first (MessageListModel). */
    static Map<String, Object> messageList(Request r, Store store) {
        int page = r.param("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.param("page"))) : 1;
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : store.findAll("messages", "account_id", str(r.account, "id"))) {
            if (str(m, "school_id").equals(r.param("schoolId")) && str(m, "module").equals(r.param("module"))) mine.add(m);
        }
        mine.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "time")).reversed());
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> m = mine.get(i);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("id", str(m, "content_id"));
            content.put("msg", str(m, "content"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", str(m, "id"));
            item.put("gmt_create", str(m, "time"));
            item.put("state", num(m, "read"));
            item.put("is_app_h5", num(m, "is_app_h5"));
            item.put("app_h5_url", str(m, "app_h5_url"));
            item.put("content", content);
            data.add(item);
        }
        if (data.isEmpty()) return refused(page == 1 ? "暂无消息" : "没有更多消息了");
        return ok("获取成功", data);
    }

    /** {schoolId, id}: one of the account's messages is read. */
    static Map<String, Object> setRead(Request r, Store store) {
        Map<String, Object> m = store.find("messages", "id", r.param("id"));
        if (m == null || !str(m, "account_id").equals(str(r.account, "id"))) return refused("消息不存在");
        m.put("read", 1);
        return ok("已读", null);
    }

    /** {schoolId}: the about text of the app the school belongs to (AboutUsModel). */
    static Map<String, Object> about(Request r, Store store) {
        Map<String, Object> about = store.find("abouts", "oem_id", oemOf(r, store));
        if (about == null) return refused("暂无简介");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", str(about, "name"));
        data.put("logo", str(about, "logo"));
        data.put("content", str(about, "content"));
        return ok("获取成功", data);
    }

    /** {schoolId, pic}: the signed-in account's picture, a URL from common/upload. */
    static Map<String, Object> editHeadPic(Request r, Store store) {
        if (r.param("pic").isEmpty()) return refused("请上传头像");
        r.account.put("head_pic", r.param("pic"));
        return ok("头像修改成功", null);
    }

    /** {schoolId}: help articles of the school's app, in their order (HelpListModel). */
    static Map<String, Object> helpList(Request r, Store store) {
        List<Map<String, Object>> helps = store.findAll("helps", "oem_id", oemOf(r, store));
        helps.sort(Comparator.comparingInt((Map<String, Object> h) -> num(h, "sort")));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> h : helps) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", str(h, "name"));
            item.put("url", str(h, "url"));
            data.add(item);
        }
        if (data.isEmpty()) return refused("暂无帮助文章");
        return ok("获取成功", data);
    }

    /** {schoolId, contact, content, pic}: keeps the feedback; pic is optional (a URL from common/upload). */
    static Map<String, Object> feedBackAdd(Request r, Store store) {
        if (r.param("content").isEmpty()) return refused("请输入意见内容");
        if (r.param("contact").isEmpty()) return refused("请输入联系电话");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("account_id", str(r.account, "id"));
        row.put("school_id", r.param("schoolId"));
        row.put("contact", r.param("contact"));
        row.put("content", r.param("content"));
        row.put("pic", r.param("pic"));
        row.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        store.insert("feedbacks", row);
        return ok("提交成功，感谢您的反馈", null);
    }

    /** {oldPwd, newPwd}, both MD5.MD5Pwd(mobile, pwd): the old one must be the account's password. */
    static Map<String, Object> editPwd(Request r, Store store) {
        if (r.param("oldPwd").isEmpty() || r.param("newPwd").isEmpty()) return refused("请输入密码");
        if (!r.param("oldPwd").equalsIgnoreCase(str(r.account, "password_hash"))) return refused("原密码错误");
        r.account.put("password_hash", r.param("newPwd"));
        return ok("密码修改成功", null);
    }

    /** {}: the signed-in account is cancelled: it leaves the accounts table, so its tokens and sign-ins are refused. */
    static Map<String, Object> cancel(Request r, Store store) {
        store.table("accounts").remove(r.account);
        return ok("账号已注销", null);
    }

    /** {oem_id, schoolId, categ, version, code}: the newest version of the app for that platform (VersionModel). */
    static Map<String, Object> checkVersion(Request r, Store store) {
        Map<String, Object> latest = null;
        for (Map<String, Object> v : store.findAll("versions", "oem_id", r.param("oem_id"))) {
            if (str(v, "categ").equals(r.param("categ")) && (latest == null || newer(str(v, "version"), str(latest, "version")))) {
                latest = v;
            }
        }
        if (latest == null) return refused("暂无版本信息");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", str(latest, "version"));
        data.put("content", str(latest, "content"));
        data.put("isUpdate", num(latest, "is_update"));
        data.put("appUrl", str(latest, "app_url"));
        return ok("获取成功", data);
    }

    // ---- shared

    /** The app (oem) of the school asked for, else of the account's current child's school. */
    private static String oemOf(Request r, Store store) {
        Map<String, Object> school = store.find("schools", "id", r.param("schoolId"));
        if (school == null) {
            Map<String, Object> student = store.find("students", "id", str(r.account, "current_student_id"));
            school = store.find("schools", "id", str(student, "school_id"));
        }
        return str(school, "oem_id");
    }

    /** a newer than b, by dotted numbers */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
