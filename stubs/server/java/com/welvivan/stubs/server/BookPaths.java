// Part of the stand-in for the app's server (see StandInServer): the address book, ranking, mailbox and food menu paths.
package com.welvivan.stubs.server;

import static com.welvivan.stubs.server.StandInServer.ok;
import static com.welvivan.stubs.server.StandInServer.refused;
import static com.welvivan.stubs.server.Store.num;
import static com.welvivan.stubs.server.Store.str;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Paths of the app's book part: address book (addr-book/allList, addr-book/infoDirector, teacher/info),
 * points ranking (integral/rank), principal's mailbox (mailbox/list, mailbox/detail, mailbox/comment,
 * mailbox/add, common/directorList) and the weekly food menu (food/list).
 * Tables: staff (directors and teachers of a school; pinyin gives the address book's letter, class_ids a
 * teacher's classes), integral_rules, integral_logs, integral_settings, mails, mail_comments, food_menus.
 */
class BookPaths {

    static void addTo(StandInServer server) {
        server.signedIn("addr-book/allList", BookPaths::addressBook);
        server.signedIn("addr-book/infoDirector", BookPaths::director);
        server.signedIn("teacher/info", BookPaths::teacher);
        server.signedIn("integral/rank", BookPaths::rank);
        server.signedIn("mailbox/list", BookPaths::mailList);
        server.signedIn("mailbox/detail", BookPaths::mailDetail);
        server.signedIn("mailbox/comment", BookPaths::mailComment);
        server.signedIn("mailbox/add", BookPaths::mailAdd);
        server.signedIn("common/directorList", BookPaths::directorList);
        server.signedIn("food/list", BookPaths::foodList);
    }

    // ---- address book

    /** {schoolId, classId}: the school's directors and the class's teachers, grouped by the first letter of their pinyin. */
    static Map<String, Object> addressBook(Request r, Store store) {
        if (!ownClass(r, store)) return refused("班级信息有误");
        List<Map<String, Object>> staff = new ArrayList<>(store.findAll("staff", "school_id", r.param("schoolId")));
        staff.sort(Comparator.comparing(s -> str(s, "pinyin")));
        Map<String, List<Object>> groups = new TreeMap<>();
        for (Map<String, Object> s : staff) {
            if (!isDirector(s) && !classIds(s).contains(r.param("classId"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", num(s, "id"));
            row.put("name", str(s, "name"));
            row.put("post_name", str(s, "post_name"));
            row.put("head_pic", str(s, "head_pic"));
            row.put("identity_type", str(s, "identity_type"));
            groups.computeIfAbsent(str(s, "pinyin").substring(0, 1).toUpperCase(), k -> new ArrayList<>()).add(row);
        }
        List<Object> data = new ArrayList<>();
        groups.forEach((letter, list) -> {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("firStr", letter);
            group.put("list", list);
            data.add(group);
        });
        return ok("获取成功", data);
    }

    /** {schoolId, id} */
    static Map<String, Object> director(Request r, Store store) {
        Map<String, Object> s = staffOf(r, store, r.param("id"));
        if (s == null || !isDirector(s)) return refused("该园长不存在");
        return ok("获取成功", person(s));
    }

    /** {schoolId, id}: the teacher and the classes they teach. */
    static Map<String, Object> teacher(Request r, Store store) {
        Map<String, Object> s = staffOf(r, store, r.param("id"));
        if (s == null || isDirector(s)) return refused("该老师不存在");
        List<Object> classes = new ArrayList<>();
        for (String id : classIds(s)) {
            Map<String, Object> klass = new LinkedHashMap<>();
            klass.put("name", str(store.find("classes", "id", id), "name"));
            classes.add(klass);
        }
        Map<String, Object> data = person(s);
        data.put("classList", classes);
        return ok("获取成功", data);
    }

    // ---- points ranking

    /**
     * {schoolId, start_date, end_date (yyyy-MM, both months included), categ, page}: points
     * of the children of the current child's class (self), of the school (school), or of the school's
     * classes (class), highest first, 10 a page; each with its points per rule. A page past the end is refused.
     */
    static Map<String, Object> rank(Request r, Store store) {
        Map<String, Object> child = store.find("students", "id", str(r.account, "current_student_id"));
        if (!ownSchool(r, store) || !str(child, "school_id").equals(r.param("schoolId"))) return refused("学校信息有误");
        List<Map<String, Object>> entries = new ArrayList<>();
        switch (r.param("categ")) {
            case "self":
                for (Map<String, Object> s : store.findAll("students", "class_id", str(child, "class_id"))) {
                    entries.add(rankEntry(r, store, str(s, "name"), str(s, "head_pic"), List.of(s)));
                }
                break;
            case "school":
                for (Map<String, Object> s : store.findAll("students", "school_id", r.param("schoolId"))) {
                    entries.add(rankEntry(r, store, str(s, "name"), str(s, "head_pic"), List.of(s)));
                }
                break;
            case "class":
                for (Map<String, Object> c : store.findAll("classes", "school_id", r.param("schoolId"))) {
                    entries.add(rankEntry(r, store, str(c, "name"), "", store.findAll("students", "class_id", str(c, "id"))));
                }
                break;
            default:
                return refused("排行类型有误");
        }
        entries.sort(Comparator.comparing(e -> -(Integer) e.get("score")));
        List<Map<String, Object>> page = Paging.page(entries, r.param("page"));
        if (page.isEmpty()) return refused("没有更多了");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ruleUrl", str(store.find("integral_settings", "school_id", r.param("schoolId")), "rule_url"));
        data.put("list", page);
        return ok("获取成功", data);
    }

    private static Map<String, Object> rankEntry(Request r, Store store, String name, String headPic, List<Map<String, Object>> students) {
        // a bound that is not a month (the screen may send its "排行开始时间" placeholder) is no bound
        String start = r.param("start_date").matches("\\d{4}-\\d{2}") ? r.param("start_date") : "";
        String end = r.param("end_date").matches("\\d{4}-\\d{2}") ? r.param("end_date") : "";
        List<Object> rules = new ArrayList<>();
        int total = 0;
        for (Map<String, Object> rule : store.findAll("integral_rules", "school_id", r.param("schoolId"))) {
            int score = 0;
            for (Map<String, Object> s : students) {
                for (Map<String, Object> log : store.findAll("integral_logs", "student_id", str(s, "id"))) {
                    String month = str(log, "date").substring(0, 7);
                    if (str(log, "rule_id").equals(str(rule, "id")) && (start.isEmpty() || month.compareTo(start) >= 0)
                            && (end.isEmpty() || month.compareTo(end) <= 0)) score += num(log, "score");
                }
            }
            Map<String, Object> ruleScore = new LinkedHashMap<>();
            ruleScore.put("name", str(rule, "name"));
            ruleScore.put("score", score);
            rules.add(ruleScore);
            total += score;
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("name", name);
        entry.put("head_pic", headPic);
        entry.put("score", total);
        entry.put("ruleList", rules);
        return entry;
    }

    // ---- principal's mailbox

    /** {schoolId, keyword, page}: the account's letters to the school's directors, newest first; none is refused. */
    static Map<String, Object> mailList(Request r, Store store) {
        if (!ownSchool(r, store)) return refused("学校信息有误");
        List<Map<String, Object>> mails = new ArrayList<>();
        for (Map<String, Object> m : store.findAll("mails", "account_id", str(r.account, "id"))) {
            if (str(m, "school_id").equals(r.param("schoolId")) && str(m, "content").contains(r.param("keyword"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", num(m, "id"));
                row.put("content", str(m, "content"));
                row.put("gmt_create", str(m, "gmt_create"));
                row.put("state", num(m, "state"));
                row.put("user", user(store, "parent", str(m, "account_id")));
                row.put("confirm_user", user(store, "director", str(m, "director_id")));
                mails.add(0, row);
            }
        }
        List<Map<String, Object>> page = Paging.page(mails, r.param("page"));
        if (page.isEmpty()) return refused("暂无信件");
        return ok("获取成功", page);
    }

    /** {schoolId, id}: the letter and its replies; reading it marks it read (state 1). */
    static Map<String, Object> mailDetail(Request r, Store store) {
        Map<String, Object> m = ownMail(r, store);
        if (m == null) return refused("信件不存在");
        m.put("state", 1);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("content", str(m, "content"));
        info.put("gmt_create", str(m, "gmt_create"));
        info.put("user", user(store, "parent", str(m, "account_id")));
        info.put("confirm_user", user(store, "director", str(m, "director_id")));
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> c : store.findAll("mail_comments", "mail_id", str(m, "id"))) {
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("content", str(c, "content"));
            comment.put("user", user(store, str(c, "identity_type"), str(c, "user_id")));
            comments.add(comment);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("commonList", comments);
        return ok("获取成功", data);
    }

    /** {schoolId, id, content}: the parent's reply under the letter. */
    static Map<String, Object> mailComment(Request r, Store store) {
        Map<String, Object> m = ownMail(r, store);
        if (m == null) return refused("信件不存在");
        if (r.param("content").isEmpty()) return refused("请输入回复的内容");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("mail_id", str(m, "id"));
        c.put("identity_type", "parent");
        c.put("user_id", str(r.account, "id"));
        c.put("content", r.param("content"));
        c.put("gmt_create", now());
        store.insert("mail_comments", c);
        return ok("回复成功", null);
    }

    /** {schoolId, classId, content, directorId, anonymity (1 = the director does not see the writer)} */
    static Map<String, Object> mailAdd(Request r, Store store) {
        if (!ownClass(r, store)) return refused("班级信息有误");
        Map<String, Object> director = staffOf(r, store, r.param("directorId"));
        if (director == null || !isDirector(director)) return refused("请选择收件人");
        if (r.param("content").isEmpty()) return refused("请输入信的内容");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("school_id", r.param("schoolId"));
        m.put("class_id", r.param("classId"));
        m.put("account_id", str(r.account, "id"));
        m.put("director_id", str(director, "id"));
        m.put("content", r.param("content"));
        m.put("anonymity", "1".equals(r.param("anonymity")) ? 1 : 0);
        m.put("state", 1);
        m.put("gmt_create", now());
        store.insert("mails", m);
        return ok("发送成功", null);
    }

    /** {schoolId}: the directors a letter can go to. */
    static Map<String, Object> directorList(Request r, Store store) {
        if (!ownSchool(r, store)) return refused("学校信息有误");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> s : store.findAll("staff", "school_id", r.param("schoolId"))) {
            if (!isDirector(s)) continue;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", num(s, "id"));
            d.put("name", str(s, "name"));
            data.add(d);
        }
        return ok("获取成功", data);
    }

    // ---- food menu

    /**
     * {schoolId, classId, weeks = JSON array of yyyy-MM-dd}: the class's menu of each day asked, keyed by the date
     * ({id: 0, labelList: []} for a day without one). The kitchen turns a two-week menu: a food_menus row is the
     * menu of one weekday (1 = Monday) of cycle_week 1 or 2, and Monday-based weeks alternate 1, 2, 1, ...
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> foodList(Request r, Store store) {
        if (!ownClass(r, store)) return refused("班级信息有误");
        List<String> dates;
        try {
            dates = new Gson().fromJson(r.param("weeks"), List.class);
        } catch (RuntimeException e) {
            dates = null;
        }
        if (dates == null || dates.isEmpty()) return refused("请选择日期");
        Map<String, Object> data = new LinkedHashMap<>();
        for (String date : dates) {
            LocalDate day;
            try {
                day = LocalDate.parse(date);
            } catch (RuntimeException e) {
                return refused("日期格式有误");
            }
            long cycleWeek = Math.floorMod(Math.floorDiv(day.toEpochDay() + 3, 7), 2) + 1;
            Map<String, Object> menu = new LinkedHashMap<>();
            menu.put("id", 0);
            menu.put("labelList", new ArrayList<>());
            for (Map<String, Object> m : store.findAll("food_menus", "class_id", r.param("classId"))) {
                if (num(m, "cycle_week") == cycleWeek && num(m, "weekday") == day.getDayOfWeek().getValue()) {
                    menu.put("id", num(m, "id"));
                    menu.put("labelList", m.get("labelList"));
                }
            }
            data.put(date, menu);
        }
        return ok("获取成功", data);
    }

    // ---- shared

    /** Whether one of the account's children is in the school the request names (schoolId). */
    private static boolean ownSchool(Request r, Store store) {
        return HomePaths.inSchool(store, r.account, r.param("schoolId"));
    }

    /** Whether one of the account's children is in the class the request names (classId, in schoolId). */
    private static boolean ownClass(Request r, Store store) {
        for (Map<String, Object> s : SignInPaths.children(store, r.account)) {
            if (str(s, "school_id").equals(r.param("schoolId")) && str(s, "class_id").equals(r.param("classId"))) return true;
        }
        return false;
    }

    /** A director or teacher of the request's school, which must be the account's. */
    private static Map<String, Object> staffOf(Request r, Store store, String id) {
        Map<String, Object> s = store.find("staff", "id", id);
        return ownSchool(r, store) && s != null && str(s, "school_id").equals(r.param("schoolId")) ? s : null;
    }

    private static Map<String, Object> ownMail(Request r, Store store) {
        Map<String, Object> m = store.find("mails", "id", r.param("id"));
        return m != null && str(m, "account_id").equals(str(r.account, "id"))
                && str(m, "school_id").equals(r.param("schoolId")) ? m : null;
    }

    private static boolean isDirector(Map<String, Object> staff) {
        return "director".equals(str(staff, "identity_type"));
    }

    @SuppressWarnings("unchecked")
    private static List<String> classIds(Map<String, Object> staff) {
        List<String> ids = new ArrayList<>();
        Object list = staff.get("class_ids");
        if (list != null) for (Object id : (List<Object>) list) ids.add(id.toString());
        return ids;
    }

    private static Map<String, Object> person(Map<String, Object> s) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", str(s, "name"));
        data.put("mobile", str(s, "mobile"));
        data.put("head_pic", str(s, "head_pic"));
        return data;
    }

    /** The writer of a letter or reply: a parent (accounts) or a director (staff). */
    private static Map<String, Object> user(Store store, String identityType, String id) {
        Map<String, Object> row = store.find("parent".equals(identityType) ? "accounts" : "staff", "id", id);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("name", str(row, "name"));
        user.put("head_pic", str(row, "head_pic"));
        user.put("identity_type", identityType);
        return user;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
