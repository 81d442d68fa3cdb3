// Part of the stand-in for the app's server (see StandInServer): the class circle paths.
package com.welvivan.stubs.server;

import static com.welvivan.stubs.server.StandInServer.ok;
import static com.welvivan.stubs.server.StandInServer.refused;
import static com.welvivan.stubs.server.Store.num;
import static com.welvivan.stubs.server.Store.str;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths of the app's circle part (CirclePresenter, and CommonPresenter's common/classList for the publish range):
 * group/sysLabelList, group/list, group/praise, group/delete, group/detail, group/comment, group/deleteComment,
 * group/labelInfo, group/labelList, group/labelAdd, group/labelDel, group/add, group/praiseList, common/classList.
 *
 * Tables (seed-circle.json): circle_labels {school_id, name, min_pic, max_pic, bg_pic, account_id ("" = the school's
 * system label, else a parent's own)}; circle_staff {identity_id, identity_type, school_id, name, head_pic};
 * circle_posts {school_id, identity_id, identity_type (author), class_ids ([] = whole school), scope_txt, label_id,
 * content, res_type ("0" photos, "1" video), res [url, ...], gmt_create, is_sync (1 = synced from a module, opened from
 * sync_info {title, pic, is_app_h5, app_h5_url, module})}; circle_praises {group_id, identity_id,
 * identity_type, gmt_create}; circle_comments {group_id, pid ("" = top-level, else the top-level comment it is
 * under), identity_id, identity_type, reply_to_id, reply_to_type, content, gmt_create}.
 * Parents are identity_type "parent" with identity_id = account id. A parent sees the posts of the current child's
 * school made for the whole school or for the child's class, latest first, ten to a page.
 */
class CirclePaths {

    /** comments shown under a post in the feed */
    static final int FEED_COMMENTS = 3;

    static void addTo(StandInServer server) {
        server.signedIn("group/sysLabelList", CirclePaths::sysLabelList);
        server.signedIn("group/list", CirclePaths::list);
        server.signedIn("group/praise", CirclePaths::praise);
        server.signedIn("group/delete", CirclePaths::delete);
        server.signedIn("group/detail", CirclePaths::detail);
        server.signedIn("group/comment", CirclePaths::comment);
        server.signedIn("group/deleteComment", CirclePaths::deleteComment);
        server.signedIn("group/labelInfo", CirclePaths::labelInfo);
        server.signedIn("group/labelList", CirclePaths::labelList);
        server.signedIn("group/labelAdd", CirclePaths::labelAdd);
        server.signedIn("group/labelDel", CirclePaths::labelDel);
        server.signedIn("group/add", CirclePaths::add);
        server.signedIn("group/praiseList", CirclePaths::praiseList);
        server.signedIn("common/classList", CirclePaths::classList);
    }

    // ---- labels

    /** {schoolId}: the school's system labels (an empty list when it has none). */
    static Map<String, Object> sysLabelList(Request r, Store store) {
        Map<String, Object> student = child(r, store);
        if (student == null) return refused("无权查看该学校");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> l : store.findAll("circle_labels", "school_id", str(student, "school_id"))) {
            if (!str(l, "account_id").isEmpty()) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", str(l, "id"));
            item.put("name", str(l, "name"));
            item.put("min_pic", str(l, "min_pic"));
            data.add(item);
        }
        return ok("获取成功", data);
    }

    /** {schoolId, labelId}: a label of the school, system or a parent's own. */
    static Map<String, Object> labelInfo(Request r, Store store) {
        Map<String, Object> student = child(r, store);
        if (student == null) return refused("无权查看该学校");
        Map<String, Object> l = store.find("circle_labels", "id", r.param("labelId"));
        if (l == null || !str(l, "school_id").equals(str(student, "school_id"))) return refused("标签不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", str(l, "name"));
        data.put("max_pic", str(l, "max_pic"));
        data.put("bg_pic", str(l, "bg_pic"));
        return ok("获取成功", data);
    }

    /** {schoolId}: the account's own labels in this school, as data.myList. */
    static Map<String, Object> labelList(Request r, Store store) {
        Map<String, Object> student = child(r, store);
        if (student == null) return refused("无权查看该学校");
        List<Object> myList = new ArrayList<>();
        for (Map<String, Object> l : ownLabels(store, student, r.account)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", str(l, "id"));
            item.put("name", str(l, "name"));
            myList.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("myList", myList);
        return ok("获取成功", data);
    }

    /** {schoolId, name}: a new own label; names are unique among the account's labels. */
    static Map<String, Object> labelAdd(Request r, Store store) {
        Map<String, Object> student = child(r, store);
        if (student == null) return refused("无权查看该学校");
        String name = r.param("name");
        if (name.isEmpty()) return refused("请输入标签名称");
        for (Map<String, Object> l : ownLabels(store, student, r.account)) {
            if (str(l, "name").equals(name)) return refused("标签已存在");
        }
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("school_id", str(student, "school_id"));
        l.put("name", name);
        l.put("min_pic", "");
        l.put("max_pic", "");
        l.put("bg_pic", "");
        l.put("account_id", str(r.account, "id"));
        store.insert("circle_labels", l);
        return ok("添加成功", null);
    }

    /** {schoolId, idsJson = "[3, 7]"}: removes those of the ids that are the account's own labels. */
    static Map<String, Object> labelDel(Request r, Store store) {
        Map<String, Object> student = child(r, store);
        if (student == null) return refused("无权查看该学校");
        List<String> ids = ids(r.param("idsJson"));
        List<Map<String, Object>> gone = new ArrayList<>();
        for (Map<String, Object> l : ownLabels(store, student, r.account)) {
            if (ids.contains(str(l, "id"))) gone.add(l);
        }
        if (gone.isEmpty()) return refused("没有可删除的标签");
        store.table("circle_labels").removeAll(gone);
        return ok("删除成功", null);
    }

    // ---- posts

    /** {schoolId, page, labelId}: one page of the posts the parent sees, of one label if labelId is given. */
    static Map<String, Object> list(Request r, Store store) {
        Map<String, Object> student = child(r, store);
        if (student == null) return refused("无权查看该学校");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : visible(store, student)) {
            if (r.param("labelId").isEmpty() || str(p, "label_id").equals(r.param("labelId"))) rows.add(p);
        }
        rows = Paging.page(rows, r.param("page"));
        if (rows.isEmpty()) return refused("暂无数据");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> p : rows) {
            Map<String, Object> item = postData(store, p, r.account);
            item.put("id", str(p, "id"));
            item.put("label_id", str(p, "label_id"));
            item.put("is_sync", num(p, "is_sync"));
            item.put("sync_info", p.get("sync_info"));
            List<Map<String, Object>> all = store.findAll("circle_comments", "group_id", str(p, "id"));
            List<Object> comments = new ArrayList<>();
            for (Map<String, Object> c : all.subList(0, Math.min(FEED_COMMENTS, all.size()))) {
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("user", user(store, str(c, "identity_id"), str(c, "identity_type")));
                Map<String, Object> replyUser = new LinkedHashMap<>();
                if (!str(c, "pid").isEmpty()) {
                    replyUser.put("name", user(store, str(c, "reply_to_id"), str(c, "reply_to_type")).get("name"));
                }
                comment.put("replyUser", replyUser);
                comment.put("content", str(c, "content"));
                comments.add(comment);
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("sum", all.size());
            comment.put("list", comments);
            item.put("comment", comment);
            data.add(item);
        }
        return ok("获取成功", data);
    }

    /** {schoolId, id}: one post with its classes, likes and all comments. */
    static Map<String, Object> detail(Request r, Store store) {
        Map<String, Object> p = post(r, store);
        if (p == null) return refused("没有找到相应的圈子");
        Map<String, Object> data = postData(store, p, r.account);
        List<Object> classList = new ArrayList<>();
        for (Object id : classIds(p)) classList.add(str(store.find("classes", "id", id), "name"));
        if (classList.isEmpty()) classList.add("全园");
        data.put("classList", classList);
        data.put("comment", commentData(store, p, r.account));
        return ok("获取成功", data);
    }

    /**
     * {schoolId, resJson = ["url", ...], content, labelId, classIdsJson = "[11, 12]", resType, scopeTxt}: a new post of
     * the signed-in parent for classes of the account's children in this school.
     */
    static Map<String, Object> add(Request r, Store store) {
        Map<String, Object> student = child(r, store);
        if (student == null) return refused("无权查看该学校");
        if (r.param("content").isEmpty()) return refused("发布内容不能为空");
        List<String> allowed = new ArrayList<>();
        for (Map<String, Object> k : classes(store, r.account, student)) allowed.add(str(k, "id"));
        List<String> classIds = new ArrayList<>();
        for (String id : ids(r.param("classIdsJson"))) {
            if (!allowed.contains(id)) return refused("不能发布到该班级");
            if (!classIds.contains(id)) classIds.add(id);
        }
        if (classIds.isEmpty()) return refused("请选择发布范围");
        String resType = r.param("resType");
        if (!resType.equals("0") && !resType.equals("1")) return refused("资源类型错误");
        List<Object> res = new ArrayList<>();
        try {
            if (!r.param("resJson").isEmpty()) {
                for (Object url : new Gson().fromJson(r.param("resJson"), List.class)) res.add(url.toString());
            }
        } catch (JsonParseException e) {
            return refused("资源格式错误");
        }
        if (resType.equals("1") && res.size() != 1) return refused("请上传一个视频");
        String labelId = r.param("labelId");
        if (!labelId.isEmpty()) {
            Map<String, Object> l = store.find("circle_labels", "id", labelId);
            boolean usable = l != null && str(l, "school_id").equals(str(student, "school_id"))
                    && (str(l, "account_id").isEmpty() || str(l, "account_id").equals(str(r.account, "id")));
            if (!usable) return refused("标签不存在");
        }
        String scope = r.param("scopeTxt");
        if (scope.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (String id : classIds) names.add(str(store.find("classes", "id", id), "name"));
            scope = String.join("、", names);
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("school_id", str(student, "school_id"));
        p.put("identity_id", str(r.account, "id"));
        p.put("identity_type", "parent");
        p.put("class_ids", new ArrayList<Object>(classIds));
        p.put("scope_txt", scope);
        p.put("label_id", labelId);
        p.put("content", r.param("content"));
        p.put("res_type", resType);
        p.put("res", res);
        p.put("gmt_create", Threads.now());
        store.insert("circle_posts", p);
        return ok("发布成功", null);
    }

    /** {id}: deletes an own post with its likes and comments. */
    static Map<String, Object> delete(Request r, Store store) {
        Map<String, Object> p = post(r, store);
        if (p == null) return refused("没有找到相应的圈子");
        if (!Threads.isMine(p, r.account)) return refused("只能删除自己发布的圈子");
        store.table("circle_posts").remove(p);
        store.table("circle_praises").removeAll(store.findAll("circle_praises", "group_id", str(p, "id")));
        store.table("circle_comments").removeAll(store.findAll("circle_comments", "group_id", str(p, "id")));
        return ok("删除成功", null);
    }

    // ---- likes

    /** {schoolId, tag ("1" like, "0" take back), id}: the post's likes afterwards. */
    static Map<String, Object> praise(Request r, Store store) {
        Map<String, Object> p = post(r, store);
        if (p == null) return refused("没有找到相应的圈子");
        Map<String, Object> mine = praiseOf(store, p, r.account);
        if (r.param("tag").equals("1")) {
            if (mine == null) {
                Map<String, Object> praise = new LinkedHashMap<>();
                praise.put("group_id", str(p, "id"));
                praise.put("identity_id", str(r.account, "id"));
                praise.put("identity_type", "parent");
                praise.put("gmt_create", Threads.now());
                store.insert("circle_praises", praise);
            }
        } else if (r.param("tag").equals("0")) {
            if (mine != null) store.table("circle_praises").remove(mine);
        } else {
            return refused("参数错误");
        }
        return ok(r.param("tag").equals("1") ? "点赞成功" : "取消成功", praiseData(store, p, r.account));
    }

    /** {id, page}: who liked the post, latest first. */
    static Map<String, Object> praiseList(Request r, Store store) {
        Map<String, Object> p = post(r, store);
        if (p == null) return refused("没有找到相应的圈子");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> praise : Paging.page(praises(store, p), r.param("page"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            Map<String, Object> user = user(store, str(praise, "identity_id"), str(praise, "identity_type"));
            item.put("name", user.get("name"));
            item.put("head_pic", user.get("head_pic"));
            item.put("gmt_create", str(praise, "gmt_create"));
            data.add(item);
        }
        if (data.isEmpty()) return refused("暂无数据");
        return ok("获取成功", data);
    }

    // ---- comments

    /** {id, content, schoolId, replyToIdentityId, replyToType, pid}: a comment, or a reply under comment pid. */
    static Map<String, Object> comment(Request r, Store store) {
        Map<String, Object> p = post(r, store);
        if (p == null) return refused("没有找到相应的圈子");
        if (r.param("content").isEmpty()) return refused("请输入评论内容");
        if (!Threads.canAnswer(store, "circle_comments", "group_id", p, r.param("pid"))) return refused("评论不存在");
        Threads.add(r, store, "circle_comments", "group_id", p);
        return ok("评论成功", commentData(store, p, r.account));
    }

    /** {id}: deletes an own comment (a top-level one with the replies under it); the post's comments afterwards. */
    static Map<String, Object> deleteComment(Request r, Store store) {
        Map<String, Object> c = store.find("circle_comments", "id", r.param("id"));
        if (c == null) return refused("评论不存在");
        if (!Threads.isMine(c, r.account)) return refused("只能删除自己的评论");
        Map<String, Object> p = store.find("circle_posts", "id", str(c, "group_id"));
        Threads.remove(store, "circle_comments", c);
        return ok("删除成功", commentData(store, p, r.account));
    }

    // ---- publish range

    /** {schoolId}: the classes the parent may publish to, the current child's first. */
    static Map<String, Object> classList(Request r, Store store) {
        Map<String, Object> student = child(r, store);
        if (student == null) return refused("无权查看该学校");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> k : classes(store, r.account, student)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", str(k, "id"));
            item.put("name", str(k, "name"));
            data.add(item);
        }
        return ok("获取成功", data);
    }

    // ---- shared

    /** The current child, when the schoolId param (if sent) is its school. */
    private static Map<String, Object> child(Request r, Store store) {
        Map<String, Object> student = store.find("students", "id", str(r.account, "current_student_id"));
        if (student == null) return null;
        String school = r.param("schoolId");
        return school.isEmpty() || school.equals(str(student, "school_id")) ? student : null;
    }

    /** The classes of the account's children in the child's school, the child's own first. */
    private static List<Map<String, Object>> classes(Store store, Map<String, Object> account, Map<String, Object> student) {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(store.find("classes", "id", str(student, "class_id")));
        for (Map<String, Object> s : SignInPaths.children(store, account)) {
            Map<String, Object> k = store.find("classes", "id", str(s, "class_id"));
            if (str(k, "school_id").equals(str(student, "school_id")) && !rows.contains(k)) rows.add(k);
        }
        return rows;
    }

    private static List<Map<String, Object>> ownLabels(Store store, Map<String, Object> student, Map<String, Object> account) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : store.findAll("circle_labels", "account_id", str(account, "id"))) {
            if (str(l, "school_id").equals(str(student, "school_id"))) rows.add(l);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> classIds(Map<String, Object> p) {
        List<Object> classes = (List<Object>) p.get("class_ids");
        return classes == null ? new ArrayList<>() : classes;
    }

    /** The posts the child's parents see: its school's, for the whole school or its class; latest first. */
    private static List<Map<String, Object>> visible(Store store, Map<String, Object> student) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : store.findAll("circle_posts", "school_id", str(student, "school_id"))) {
            List<Object> classes = classIds(p);
            if (classes.isEmpty() || classes.contains(str(student, "class_id"))) rows.add(p);
        }
        rows.sort(Comparator.comparing((Map<String, Object> p) -> str(p, "gmt_create"))
                .thenComparing(p -> Long.parseLong(str(p, "id"))).reversed());
        return rows;
    }

    /** The post named by the id param, if the signed-in parent sees it. */
    private static Map<String, Object> post(Request r, Store store) {
        Map<String, Object> student = child(r, store);
        if (student == null) return null;
        for (Map<String, Object> p : visible(store, student)) {
            if (str(p, "id").equals(r.param("id"))) return p;
        }
        return null;
    }

    /** "[11, 12]" (List.toString) or a JSON array of ids -> the ids as text. */
    private static List<String> ids(String json) {
        List<String> ids = new ArrayList<>();
        for (String id : json.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    /** What the feed and the detail share: author, text, label, resources, likes. */
    private static Map<String, Object> postData(Store store, Map<String, Object> p, Map<String, Object> account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user(store, str(p, "identity_id"), str(p, "identity_type")));
        data.put("gmt_create", str(p, "gmt_create"));
        data.put("scope_txt", str(p, "scope_txt"));
        Map<String, Object> label = store.find("circle_labels", "id", str(p, "label_id"));
        if (label != null) data.put("label_name", "#" + str(label, "name") + "#");
        data.put("content", str(p, "content"));
        data.put("shareUrl", "https://" + StandInServer.HOST + "/h5/group?id=" + str(p, "id"));
        data.put("is_self", Threads.isMine(p, account));
        List<Object> res = new ArrayList<>();
        @SuppressWarnings("unchecked")
        List<Object> urls = (List<Object>) p.get("res");
        if (urls != null) {
            for (Object url : urls) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", Integer.parseInt(str(p, "res_type")));
                item.put("res", url.toString());
                res.add(item);
            }
        }
        data.put("res", res);
        data.put("praise", praiseData(store, p, account));
        return data;
    }

    /** A post's or comment's author, or a reply target: a parent (account) or a member of staff. */
    private static Map<String, Object> user(Store store, String identityId, String identityType) {
        Map<String, Object> user = new LinkedHashMap<>();
        Map<String, Object> person = null;
        if (identityType.equals("parent")) {
            person = store.find("accounts", "id", identityId);
        } else {
            for (Map<String, Object> s : store.findAll("circle_staff", "identity_id", identityId)) {
                if (str(s, "identity_type").equals(identityType)) person = s;
            }
        }
        if (person == null) return user;
        user.put("name", str(person, "name"));
        user.put("head_pic", str(person, "head_pic"));
        user.put("identity_id", identityId);
        user.put("identity_type", identityType);
        return user;
    }

    /** A post's likes, latest first. */
    private static List<Map<String, Object>> praises(Store store, Map<String, Object> p) {
        List<Map<String, Object>> rows = store.findAll("circle_praises", "group_id", str(p, "id"));
        rows.sort(Comparator.comparing((Map<String, Object> x) -> str(x, "gmt_create"))
                .thenComparing(x -> Long.parseLong(str(x, "id"))).reversed());
        return rows;
    }

    private static Map<String, Object> praiseOf(Store store, Map<String, Object> p, Map<String, Object> account) {
        for (Map<String, Object> praise : store.findAll("circle_praises", "group_id", str(p, "id"))) {
            if (Threads.isMine(praise, account)) return praise;
        }
        return null;
    }

    /** PraiseBean: whether the account likes it, how many do, and who (name, head_pic). */
    private static Map<String, Object> praiseData(Store store, Map<String, Object> p, Map<String, Object> account) {
        List<Object> list = new ArrayList<>();
        List<Map<String, Object>> all = praises(store, p);
        for (Map<String, Object> praise : all) {
            Map<String, Object> user = user(store, str(praise, "identity_id"), str(praise, "identity_type"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", user.get("name"));
            item.put("head_pic", user.get("head_pic"));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flag", praiseOf(store, p, account) != null);
        data.put("sum", all.size());
        data.put("list", list);
        return data;
    }

    /**
     * CommentBean of the detail (see Threads.data). reply: the account may answer it (not its own); del: the
     * account may delete it (its own). A reply's replyUser is the one answered.
     */
    private static Map<String, Object> commentData(Store store, Map<String, Object> p, Map<String, Object> account) {
        return Threads.data(store.findAll("circle_comments", "group_id", str(p, "id")),
                c -> commentItem(store, c, account), (child, c) -> {
                    Map<String, Object> replyUser = new LinkedHashMap<>();
                    replyUser.put("name", user(store, str(child, "reply_to_id"), str(child, "reply_to_type")).get("name"));
                    return replyUser;
                });
    }

    private static Map<String, Object> commentItem(Store store, Map<String, Object> c, Map<String, Object> account) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", str(c, "id"));
        item.put("user", user(store, str(c, "identity_id"), str(c, "identity_type")));
        item.put("content", str(c, "content"));
        item.put("gmt_create", str(c, "gmt_create"));
        item.put("reply", !Threads.isMine(c, account));
        item.put("del", Threads.isMine(c, account));
        return item;
    }
}
