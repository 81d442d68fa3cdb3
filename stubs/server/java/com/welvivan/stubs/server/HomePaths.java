// Part of the stand-in for the app's server (see StandInServer): the home part's paths.
package com.welvivan.stubs.server;

import static com.welvivan.stubs.server.StandInServer.ok;
import static com.welvivan.stubs.server.StandInServer.refused;
import static com.welvivan.stubs.server.Store.num;
import static com.welvivan.stubs.server.Store.str;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths of the app's home part (HomePresenter, MorePresenter, the children paths of MinePresenter, and
 * message/index for HomeActivity's badge): module-lan/index, school/count, school/config, module/list,
 * module/customSort, student/list, student/chanage, student/info, student/edit, common/kindredList, message/index.
 *
 * Tables (seed-home.json): modules {school_id, module, name, note, icon_url, is_app_h5, app_h5_url, app_categ, sort};
 * module_sorts {account_id, school_id, list: [module, ...]} (an account's own order, written by module/customSort);
 * school_configs {school_id, is_online_pay, is_parent_group_add, pay_type}; kindreds {name, sort};
 * cards {student_id, card_no}; messages {account_id, school_id, module, title, content, content_id, time, read,
 * is_app_h5, app_h5_url}. The relation of a parent to a child is kept on the guardians row (kindred).
 */
class HomePaths {

    /** modules shown on the home grid before the "more" entry */
    static final int INDEX_SIZE = 7;

    static void addTo(StandInServer server) {
        server.signedIn("module-lan/index", HomePaths::moduleIndex);
        server.signedIn("module/list", HomePaths::moduleList);
        server.signedIn("module/customSort", HomePaths::customSort);
        server.signedIn("school/count", HomePaths::schoolCount);
        server.signedIn("school/config", HomePaths::schoolConfig);
        server.signedIn("student/list", HomePaths::studentList);
        server.signedIn("student/chanage", HomePaths::studentChange);
        server.signedIn("student/info", HomePaths::studentInfo);
        server.signedIn("student/edit", HomePaths::studentEdit);
        server.signedIn("common/kindredList", HomePaths::kindredList);
        server.signedIn("message/index", HomePaths::messageIndex);
    }

    // ---- modules

    /** {schoolId, appCateg}: the first modules in the account's order, then the "more" entry (no icon). */
    static Map<String, Object> moduleIndex(Request r, Store store) {
        if (!inSchool(store, r.account, r.param("schoolId"))) return refused("无权查看该学校");
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> m : sortedModules(store, r.account, r.param("schoolId"), r.param("appCateg"))) {
            if (data.size() == INDEX_SIZE) break;
            data.add(module(m, true));
        }
        Map<String, Object> more = new LinkedHashMap<>();
        more.put("name", "更多");
        more.put("note", "全部应用");
        more.put("icon_url", "");
        more.put("module", "more");
        more.put("is_app_h5", 0);
        more.put("app_h5_url", "");
        data.add(more);
        return ok("获取成功", data);
    }

    /** {schoolId, appCateg}: all the school's modules in the account's order. */
    static Map<String, Object> moduleList(Request r, Store store) {
        if (!inSchool(store, r.account, r.param("schoolId"))) return refused("无权查看该学校");
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> m : sortedModules(store, r.account, r.param("schoolId"), r.param("appCateg"))) {
            data.add(module(m, false));
        }
        return ok("获取成功", data);
    }

    /** {list: JSON array of module codes}: the account's order for the modules of its current child's school. */
    static Map<String, Object> customSort(Request r, Store store) {
        List<?> list;
        try {
            list = new Gson().fromJson(r.param("list"), List.class);
        } catch (JsonParseException e) {
            list = null;
        }
        if (list == null || list.isEmpty()) return refused("排序不能为空");
        String schoolId = str(currentStudent(store, r.account), "school_id");
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> m : store.findAll("modules", "school_id", schoolId)) codes.add(str(m, "module"));
        List<Object> order = new ArrayList<>();
        for (Object code : list) {
            if (!codes.contains(String.valueOf(code))) return refused("模块不存在：" + code);
            if (order.contains(code)) return refused("模块重复：" + code);
            order.add(code);
        }
        Map<String, Object> sort = sortOf(store, r.account, schoolId);
        if (sort == null) {
            sort = new LinkedHashMap<>();
            sort.put("account_id", str(r.account, "id"));
            sort.put("school_id", schoolId);
            store.table("module_sorts").add(sort);
        }
        sort.put("list", order);
        return ok("保存成功", null);
    }

    /** The school's modules of the category, in the account's order; modules it has not placed keep the seed's order after. */
    static List<Map<String, Object>> sortedModules(Store store, Map<String, Object> account, String schoolId, String categ) {
        List<Map<String, Object>> modules = new ArrayList<>();
        for (Map<String, Object> m : store.findAll("modules", "school_id", schoolId)) {
            if (categ.equals(str(m, "app_categ"))) modules.add(m);
        }
        Map<String, Object> sort = sortOf(store, account, schoolId);
        List<?> order = sort == null ? new ArrayList<>() : (List<?>) sort.get("list");
        modules.sort(Comparator.comparingInt((Map<String, Object> m) -> {
            int i = order.indexOf(str(m, "module"));
            return i < 0 ? order.size() : i;
        }).thenComparingInt(m -> num(m, "sort")));
        return modules;
    }

    static Map<String, Object> sortOf(Store store, Map<String, Object> account, String schoolId) {
        for (Map<String, Object> s : store.findAll("module_sorts", "account_id", str(account, "id"))) {
            if (schoolId.equals(str(s, "school_id"))) return s;
        }
        return null;
    }

    static Map<String, Object> module(Map<String, Object> m, boolean index) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", str(m, "name"));
        data.put("icon_url", str(m, "icon_url"));
        data.put("module", str(m, "module"));
        if (index) {
            data.put("note", str(m, "note"));
            data.put("is_app_h5", num(m, "is_app_h5"));
            data.put("app_h5_url", str(m, "app_h5_url"));
        }
        return data;
    }

    // ---- school

    /** {schoolId}: more is true when the account has more than one child, so it can switch. */
    static Map<String, Object> schoolCount(Request r, Store store) {
        if (!inSchool(store, r.account, r.param("schoolId"))) return refused("无权查看该学校");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("more", SignInPaths.children(store, r.account).size() > 1);
        return ok("获取成功", data);
    }

    /** {schoolId}: the school's settings (is_online_pay only shows the pay entry; nothing is paid by it). */
    static Map<String, Object> schoolConfig(Request r, Store store) {
        if (!inSchool(store, r.account, r.param("schoolId"))) return refused("无权查看该学校");
        Map<String, Object> config = store.find("school_configs", "school_id", r.param("schoolId"));
        if (config == null) return refused("学校未配置");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_online_pay", str(config, "is_online_pay"));
        data.put("is_parent_group_add", str(config, "is_parent_group_add"));
        data.put("pay_type", str(config, "pay_type"));
        return ok("获取成功", data);
    }

    // ---- children

    /** {schoolId}: all the account's children, with their class and school. */
    static Map<String, Object> studentList(Request r, Store store) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> s : SignInPaths.children(store, r.account)) {
            Map<String, Object> kid = new LinkedHashMap<>();
            kid.put("id", str(s, "id"));
            kid.put("school_id", str(s, "school_id"));
            kid.put("name", str(s, "name"));
            kid.put("head_pic", str(s, "head_pic"));
            kid.put("birthday", str(s, "birthday"));
            kid.put("class_name", str(store.find("classes", "id", str(s, "class_id")), "name"));
            kid.put("school_name", str(store.find("schools", "id", str(s, "school_id")), "name"));
            data.add(kid);
        }
        return ok("获取成功", data);
    }

    /** {schoolId, studentId}: makes that child the current one; the app then signs in again. */
    static Map<String, Object> studentChange(Request r, Store store) {
        Map<String, Object> s = childOf(store, r.account, r.param("studentId"));
        if (s == null || !str(s, "school_id").equals(r.param("schoolId"))) return refused("宝宝不存在");
        if (str(s, "id").equals(str(r.account, "current_student_id"))) return refused("已是当前宝宝");
        r.account.put("current_student_id", str(s, "id"));
        return ok("切换成功，请重新登录", null);
    }

    /** {schoolId, id}: one of the account's children; kindred is what this parent is to the child. */
    static Map<String, Object> studentInfo(Request r, Store store) {
        Map<String, Object> s = childOf(store, r.account, r.param("id"));
        if (s == null) return refused("宝宝不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", str(s, "name"));
        data.put("head_pic", str(s, "head_pic"));
        data.put("sex", num(s, "sex"));
        data.put("birthday", str(s, "birthday"));
        data.put("kindred", str(guardian(store, r.account, s), "kindred"));
        data.put("class_name", str(store.find("classes", "id", str(s, "class_id")), "name"));
        data.put("school_name", str(store.find("schools", "id", str(s, "school_id")), "name"));
        data.put("card_num", store.findAll("cards", "student_id", str(s, "id")).size());
        return ok("获取成功", data);
    }

    /**
     * {id, headPic, sex, birthday, kindred}: sex 1 boy, 0 (as this screen sends it) or 2 (as registration does) girl,
     * kept as 1 / 2; birthday yyyy-MM-dd, not after today; kindred one of common/kindredList or empty (unchanged).
     */
    static Map<String, Object> studentEdit(Request r, Store store) {
        Map<String, Object> s = childOf(store, r.account, r.param("id"));
        if (s == null) return refused("宝宝不存在");
        String sex = r.param("sex");
        if (!Arrays.asList("0", "1", "2").contains(sex)) return refused("请选择性别");
        String birthday = r.param("birthday");
        try {
            if (LocalDate.parse(birthday).isAfter(LocalDate.now())) return refused("生日不能晚于今天");
        } catch (DateTimeParseException e) {
            return refused("请选择生日");
        }
        String kindred = r.param("kindred");
        if (!kindred.isEmpty() && store.find("kindreds", "name", kindred) == null) return refused("请选择正确的关系");

        s.put("head_pic", r.param("headPic"));
        s.put("sex", "1".equals(sex) ? "1" : "2");
        s.put("birthday", birthday);
        if (!kindred.isEmpty()) guardian(store, r.account, s).put("kindred", kindred);
        return ok("保存成功", null);
    }

    /** {schoolId}: the relations a parent may choose. */
    static Map<String, Object> kindredList(Request r, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>(store.table("kindreds"));
        rows.sort(Comparator.comparingInt(k -> num(k, "sort")));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> k : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", str(k, "name"));
            data.add(item);
        }
        return ok("获取成功", data);
    }

    // ---- messages

    /** {schoolId}: per module, the latest message (title, content, date) and how many are unread (num), latest first. */
    static Map<String, Object> messageIndex(Request r, Store store) {
        Map<String, Map<String, Object>> byModule = new LinkedHashMap<>();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : store.findAll("messages", "account_id", str(r.account, "id"))) {
            if (str(m, "school_id").equals(r.param("schoolId"))) mine.add(m);
        }
        mine.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "time")).reversed());
        for (Map<String, Object> m : mine) {
            Map<String, Object> item = byModule.get(str(m, "module"));
            if (item == null) {
                item = new LinkedHashMap<>();
                item.put("module", str(m, "module"));
                item.put("title", str(m, "title"));
                item.put("content", str(m, "content"));
                item.put("date", str(m, "time"));
                item.put("num", 0);
                byModule.put(str(m, "module"), item);
            }
            if (num(m, "read") == 0) item.put("num", (Integer) item.get("num") + 1);
        }
        return ok("获取成功", new ArrayList<>(byModule.values()));
    }

    // ---- shared

    /** Whether one of the account's children is in the school. */
    static boolean inSchool(Store store, Map<String, Object> account, String schoolId) {
        for (Map<String, Object> s : SignInPaths.children(store, account)) {
            if (str(s, "school_id").equals(schoolId)) return true;
        }
        return false;
    }

    static Map<String, Object> childOf(Store store, Map<String, Object> account, String studentId) {
        for (Map<String, Object> s : SignInPaths.children(store, account)) {
            if (str(s, "id").equals(studentId)) return s;
        }
        return null;
    }

    static Map<String, Object> currentStudent(Store store, Map<String, Object> account) {
        Map<String, Object> current = childOf(store, account, str(account, "current_student_id"));
        return current != null ? current : SignInPaths.children(store, account).stream().findFirst().orElse(null);
    }

    static Map<String, Object> guardian(Store store, Map<String, Object> account, Map<String, Object> student) {
        for (Map<String, Object> g : store.findAll("guardians", "student_id", str(student, "id"))) {
            if (str(g, "account_id").equals(str(account, "id"))) return g;
        }
        return null;
    }
}
