// Part of the stand-in for the app's server (see StandInServer): the comment threads of notices and circle posts.
package com.welvivan.stubs.server;

import static com.welvivan.stubs.server.Store.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Comments under an item (a notice, a circle post), kept in a table of its own: {key (the item's id), pid ("" =
 * top-level, else the top-level comment it is under), identity_id, identity_type (author), reply_to_id,
 * reply_to_type, content, gmt_create}. Parents are identity_type "parent" with identity_id = account id.
 */
class Threads {

    /** Whether pid is "" (a comment on the item) or a top-level comment of the item (a reply under it). */
    static boolean canAnswer(Store store, String table, String key, Map<String, Object> item, String pid) {
        if (pid.isEmpty()) return true;
        Map<String, Object> top = store.find(table, "id", pid);
        return top != null && str(top, key).equals(str(item, "id")) && str(top, "pid").isEmpty();
    }

    /** {pid, replyToIdentityId, replyToType, content}: the signed-in parent's comment on the item. */
    static void add(Request r, Store store, String table, String key, Map<String, Object> item) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put(key, str(item, "id"));
        c.put("pid", r.param("pid"));
        c.put("identity_id", str(r.account, "id"));
        c.put("identity_type", "parent");
        c.put("reply_to_id", r.param("replyToIdentityId"));
        c.put("reply_to_type", r.param("replyToType"));
        c.put("content", r.param("content"));
        c.put("gmt_create", now());
        store.insert(table, c);
    }

    /** Deletes a comment, a top-level one with the replies under it. */
    static void remove(Store store, String table, Map<String, Object> c) {
        store.table(table).remove(c);
        store.table(table).removeIf(child -> str(child, "pid").equals(str(c, "id")));
    }

    /** Whether the row (a comment, like or post) is the account's own. */
    static boolean isMine(Map<String, Object> row, Map<String, Object> account) {
        return "parent".equals(str(row, "identity_type")) && str(row, "identity_id").equals(str(account, "id"));
    }

    /**
     * The item's comments (all) as the app shows them: sum of all comments (as text), the top-level ones in order
     * with their replies (childs). entry makes a comment's item; replyUser (reply, the top-level comment it is under)
     * the one a reply answers.
     */
    static Map<String, Object> data(List<Map<String, Object>> all, Function<Map<String, Object>, Map<String, Object>> entry,
                                    BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>> replyUser) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if (!str(c, "pid").isEmpty()) continue;
            List<Object> childs = new ArrayList<>();
            for (Map<String, Object> child : all) {
                if (!str(child, "pid").equals(str(c, "id"))) continue;
                Map<String, Object> item = entry.apply(child);
                item.put("replyUser", replyUser.apply(child, c));
                childs.add(item);
            }
            Map<String, Object> item = entry.apply(c);
            item.put("childs", childs);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sum", String.valueOf(all.size()));
        data.put("list", list);
        return data;
    }

    /** When a comment, like or post is made. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
