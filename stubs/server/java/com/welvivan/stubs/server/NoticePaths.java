// Part of the stand-in for the app's server (see StandInServer): the campus notice paths.
package com.welvivan.stubs.server;

import static com.welvivan.stubs.server.StandInServer.ok;
import static com.welvivan.stubs.server.StandInServer.refused;
import static com.welvivan.stubs.server.Store.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Campus notice paths (NoticePresenter): notice/list, notice/confirm, notice/detail, notice/praise, notice/comment,
 * notice/deleteComment, notice/praiseList.
 * <p>
 * notices: a school's notices, for the whole school (class_ids empty) or for some of its classes; author =
 * the publishing staff member {identity_id, identity_type, name, head_pic}. A parent sees the notices of the
 * current child's school and class. notice_reads {notice_id, account_id, confirm_flag}: read (the detail was
 * opened, or the notice confirmed) and confirmed, per account. notice_praises {notice_id, account_id, gmt_create}.
 * notice_comments {notice_id, pid ("" = top-level, else the top-level comment it is under), identity_id,
 * identity_type (author), reply_to_id, reply_to_type, content, gmt_create}. Parents are identity_type "parent"
 * with identity_id = account id; the publisher is the notice's author.
 * An empty page is refused with "暂无数据", which is how the screens learn the list has ended.
 */
class NoticePaths {

    static void addTo(StandInServer server) {
        server.signedIn("notice/list", NoticePaths::list);
        server.signedIn("notice/confirm", NoticePaths::confirm);
        server.signedIn("notice/detail", NoticePaths::detail);
        server.signedIn("notice/praise", NoticePaths::praise);
        server.signedIn("notice/comment", NoticePaths::comment);
        server.signedIn("notice/deleteComment", NoticePaths::deleteComment);
        server.signedIn("notice/praiseList", NoticePaths::praiseList);
    }

    /** {schoolId, type (unRead / already), keyword, page} -> ParkNoticeListModel: the page of that tab, unread count. */
    static Map<String, Object> list(Request r, Store store) {
        Map<String, Object> student = currentChild(r, store);
        if (student == null || !str(student, "school_id").equals(r.param("schoolId"))) return refused("学校信息有误");
        String type = r.param("type");
        if (!type.equals("unRead") && !type.equals("already")) return refused("类型错误");
        List<Map<String, Object>> rows = new ArrayList<>();
        int unread = 0;
        for (Map<String, Object> n : visible(store, student)) {
            boolean read = readOf(store, n, r.account) != null;
            if (!read) unread++;
            if (read == type.equals("already") && str(n, "title").contains(r.param("keyword"))) rows.add(n);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> n : Paging.page(rows, r.param("page"))) {
            Map<String, Object> read = readOf(store, n, r.account);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("name", str(author(n), "name"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", str(n, "id"));
            item.put("title", str(n, "title"));
            item.put("content", str(n, "content").replaceAll("<[^>]*>", ""));
            item.put("gmt_create", str(n, "gmt_create"));
            item.put("scope_txt", store.scope(n));
            item.put("if_confirm", str(n, "if_confirm"));
            item.put("confirm_flag", read == null ? "0" : str(read, "confirm_flag"));
            item.put("user", user);
            list.add(item);
        }
        if (list.isEmpty()) return refused("暂无数据");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unAllNum", String.valueOf(unread));
        data.put("list", list);
        return ok("获取成功", data);
    }

    /** {id}: confirms a notice that asks for it (and so has read it). */
    static Map<String, Object> confirm(Request r, Store store) {
        Map<String, Object> n = notice(r, store);
        if (n == null) return refused("通知不存在");
        if (!"1".equals(str(n, "if_confirm"))) return refused("该通知无需确认");
        markRead(store, n, r.account).put("confirm_flag", "1");
        return ok("确认成功", null);
    }

    /** {id} -> ParkNoticeDetailModel: the notice, its praise and comments; opening it marks it read. */
    static Map<String, Object> detail(Request r, Store store) {
        Map<String, Object> n = notice(r, store);
        if (n == null) return refused("通知不存在");
        Map<String, Object> read = markRead(store, n, r.account);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", str(n, "title"));
        info.put("content", str(n, "content"));
        info.put("gmt_create", str(n, "gmt_create"));
        info.put("title_bg", str(n, "title_bg"));
        info.put("shareUrl", "https://" + StandInServer.HOST + "/share/notice/" + str(n, "id"));
        info.put("if_confirm", str(n, "if_confirm"));
        info.put("confirm_flag", str(read, "confirm_flag"));
        info.put("user", author(n));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("praise", praiseData(store, n, r.account));
        data.put("comment", commentData(store, n, r.account));
        return ok("获取成功", data);
    }

    /** {id, tag (1 like, 0 unlike), schoolId} -> NoticePraiseModel: the praise after the change. */
    static Map<String, Object> praise(Request r, Store store) {
        Map<String, Object> n = notice(r, store);
        if (n == null) return refused("通知不存在");
        Map<String, Object> mine = praiseOf(store, n, r.account);
        if ("1".equals(r.param("tag"))) {
            if (mine != null) return refused("您已点过赞");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("notice_id", str(n, "id"));
            p.put("account_id", str(r.account, "id"));
            p.put("gmt_create", Threads.now());
            store.table("notice_praises").add(p);
        } else if ("0".equals(r.param("tag"))) {
            if (mine == null) return refused("您还没有点赞");
            store.table("notice_praises").remove(mine);
        } else {
            return refused("参数错误");
        }
        return ok("操作成功", praiseData(store, n, r.account));
    }

    /** {id, page} -> NoticePriseListModel: who liked the notice, latest first. */
    static Map<String, Object> praiseList(Request r, Store store) {
        Map<String, Object> n = notice(r, store);
        if (n == null) return refused("通知不存在");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : Paging.page(praises(store, n), r.param("page"))) {
            Map<String, Object> a = store.find("accounts", "id", str(p, "account_id"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", str(a, "name"));
            item.put("head_pic", str(a, "head_pic"));
            item.put("gmt_create", str(p, "gmt_create"));
            list.add(item);
        }
        if (list.isEmpty()) return refused("暂无数据");
        return ok("获取成功", list);
    }

    /**
     * {id, content, schoolId, replyToIdentityId, replyToType, pid} -> NoticeCommentModel: the notice's comments
     * after adding one; pid "" comments on the notice, else replies under that top-level comment.
     */
    static Map<String, Object> comment(Request r, Store store) {
        Map<String, Object> n = notice(r, store);
        if (n == null) return refused("通知不存在");
        if (r.param("content").isEmpty()) return refused("请输入评论内容");
        if (!Threads.canAnswer(store, "notice_comments", "notice_id", n, r.param("pid"))) return refused("评论不存在");
        if (user(store, n, r.param("replyToIdentityId"), r.param("replyToType")) == null) return refused("回复对象不存在");
        Threads.add(r, store, "notice_comments", "notice_id", n);
        return ok("评论成功", commentData(store, n, r.account));
    }

    /** {schoolId, id}: deletes an own comment (a top-level one with its replies) -> NoticeCommentModel. */
    static Map<String, Object> deleteComment(Request r, Store store) {
        Map<String, Object> c = store.find("notice_comments", "id", r.param("id"));
        if (c == null) return refused("评论不存在");
        Map<String, Object> n = store.find("notices", "id", str(c, "notice_id"));
        Map<String, Object> student = currentChild(r, store);
        if (student == null || !visible(store, student).contains(n)) return refused("评论不存在");
        if (!Threads.isMine(c, r.account)) return refused("只能删除自己的评论");
        Threads.remove(store, "notice_comments", c);
        return ok("删除成功", commentData(store, n, r.account));
    }

    // ---- shared

    private static Map<String, Object> currentChild(Request r, Store store) {
        return store.find("students", "id", str(r.account, "current_student_id"));
    }

    /** The notices the child's parents see: its school's, for the whole school or its class; latest first. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> visible(Store store, Map<String, Object> student) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : store.findAll("notices", "school_id", str(student, "school_id"))) {
            List<Object> classes = (List<Object>) n.get("class_ids");
            if (classes == null || classes.isEmpty() || classes.contains(str(student, "class_id"))) rows.add(n);
        }
        rows.sort(Comparator.comparing((Map<String, Object> n) -> str(n, "gmt_create")).reversed());
        return rows;
    }

    /** The notice named by the id param, if the signed-in parent sees it. */
    private static Map<String, Object> notice(Request r, Store store) {
        Map<String, Object> student = currentChild(r, store);
        if (student == null) return null;
        for (Map<String, Object> n : visible(store, student)) {
            if (str(n, "id").equals(r.param("id"))) return n;
        }
        return null;
    }

    private static Map<String, Object> readOf(Store store, Map<String, Object> n, Map<String, Object> account) {
        for (Map<String, Object> read : store.findAll("notice_reads", "notice_id", str(n, "id"))) {
            if (str(read, "account_id").equals(str(account, "id"))) return read;
        }
        return null;
    }

    private static Map<String, Object> markRead(Store store, Map<String, Object> n, Map<String, Object> account) {
        Map<String, Object> read = readOf(store, n, account);
        if (read == null) {
            read = new LinkedHashMap<>();
            read.put("notice_id", str(n, "id"));
            read.put("account_id", str(account, "id"));
            read.put("confirm_flag", "0");
            store.table("notice_reads").add(read);
        }
        return read;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> author(Map<String, Object> n) {
        return (Map<String, Object>) n.get("author");
    }

    /** A comment's author or reply target as the app shows it: the notice's publisher or a parent; null if none. */
    private static Map<String, Object> user(Store store, Map<String, Object> n, String identityId, String identityType) {
        Map<String, Object> author = author(n);
        if (identityId.equals(str(author, "identity_id")) && identityType.equals(str(author, "identity_type"))) {
            return author;
        }
        if (!identityType.equals("parent")) return null;
        Map<String, Object> a = store.find("accounts", "id", identityId);
        if (a == null) return null;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("name", str(a, "name"));
        user.put("head_pic", str(a, "head_pic"));
        user.put("identity_id", str(a, "id"));
        user.put("identity_type", "parent");
        return user;
    }

    private static List<Map<String, Object>> praises(Store store, Map<String, Object> n) {
        List<Map<String, Object>> rows = store.findAll("notice_praises", "notice_id", str(n, "id"));
        rows.sort(Comparator.comparing((Map<String, Object> p) -> str(p, "gmt_create")).reversed());
        return rows;
    }

    private static Map<String, Object> praiseOf(Store store, Map<String, Object> n, Map<String, Object> account) {
        for (Map<String, Object> p : praises(store, n)) {
            if (str(p, "account_id").equals(str(account, "id"))) return p;
        }
        return null;
    }

    /** DataPraise: sum, flag ("true" when the account liked it), the likers' pictures. */
    private static Map<String, Object> praiseData(Store store, Map<String, Object> n, Map<String, Object> account) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : praises(store, n)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("head_pic", str(store.find("accounts", "id", str(p, "account_id")), "head_pic"));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sum", String.valueOf(list.size()));
        data.put("flag", String.valueOf(praiseOf(store, n, account) != null));
        data.put("list", list);
        return data;
    }

    /**
     * DataComment (see Threads.data). reply: the account may answer it (not its own); del: the account may delete
     * it (its own). A reply's replyUser is the one answered, left without a name when that is the author of the
     * comment it is under.
     */
    private static Map<String, Object> commentData(Store store, Map<String, Object> n, Map<String, Object> account) {
        return Threads.data(store.findAll("notice_comments", "notice_id", str(n, "id")),
                c -> commentItem(store, n, c, account), (child, c) -> {
                    boolean toParentAuthor = str(child, "reply_to_id").equals(str(c, "identity_id"))
                            && str(child, "reply_to_type").equals(str(c, "identity_type"));
                    Map<String, Object> replyUser = user(store, n, str(child, "reply_to_id"), str(child, "reply_to_type"));
                    return toParentAuthor || replyUser == null ? new LinkedHashMap<>() : replyUser;
                });
    }

    private static Map<String, Object> commentItem(Store store, Map<String, Object> n, Map<String, Object> c,
                                                   Map<String, Object> account) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", str(c, "id"));
        item.put("content", str(c, "content"));
        item.put("gmt_create", str(c, "gmt_create"));
        Map<String, Object> user = user(store, n, str(c, "identity_id"), str(c, "identity_type"));
        item.put("user", user == null ? new LinkedHashMap<>() : user);
        item.put("reply", !Threads.isMine(c, account));
        item.put("del", Threads.isMine(c, account));
        return item;
    }
}
