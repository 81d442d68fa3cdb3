// Part of the stand-in for the app's server (see StandInServer): the live camera and viewing plan paths.
package com.welvivan.stubs.server;

import static com.welvivan.stubs.server.StandInServer.ok;
import static com.welvivan.stubs.server.StandInServer.refused;
import static com.welvivan.stubs.server.Store.num;
import static com.welvivan.stubs.server.Store.str;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Paths of the app's live part (OnlinePresenter): the cameras, live/shargeState, live/getYsToken, live/list,
 * live/checkOnline, live/getSourceConf, live/startLog, live/checkLog, live/endLog; the viewing plans,
 * charge/liveState, charge/liveMealList, pay/h5, pay2/h5.
 *
 * Billing stays unpaid: a school counts as paid only while a row of table "live_service" covers today, and
 * its start / end must be java.time.LocalDate values, which no seed file can hold. Nothing here adds such a
 * row: the pay paths only record an unpaid order and hand back the address of its pay page, which the
 * stand-in does not serve, so no order is ever paid. Only the tests add such a row, to reach the camera list
 * and playback.
 */
class LivePaths {

    /** Cameras on one page of live/list. */
    static final int PAGE_SIZE = 10;

    static void addTo(StandInServer server) {
        server.signedIn("live/shargeState", LivePaths::shargeState);
        server.signedIn("live/getYsToken", LivePaths::ysToken);
        server.signedIn("live/list", LivePaths::list);
        server.signedIn("live/checkOnline", LivePaths::checkOnline);
        server.signedIn("live/getSourceConf", LivePaths::sourceConf);
        server.signedIn("live/startLog", LivePaths::startLog);
        server.signedIn("live/checkLog", LivePaths::checkLog);
        server.signedIn("live/endLog", LivePaths::endLog);
        server.signedIn("charge/liveState", LivePaths::liveState);
        server.signedIn("charge/liveMealList", LivePaths::mealList);
        server.signedIn("pay/h5", pay("pay"));
        server.signedIn("pay2/h5", pay("pay2"));
    }

    /** {schoolId}: isOpen 1 while a paid period covers today, days left of it; msg for the closed view. */
    static Map<String, Object> shargeState(Request r, Store store) {
        String school = school(r, store);
        if (school == null) return refused("请求参数错误");
        Map<String, Object> period = paidPeriod(store, school);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isOpen", period != null && state(period) == 1 ? 1 : 0);
        data.put("days", period != null && state(period) == 1 ? daysLeft(period) : 0);
        if (store.find("live_schools", "school_id", school) == null) {
            data.put("msg", "本园暂未开放在线视频");
        } else if (period == null || state(period) != 1) {
            data.put("msg", "您的视频服务未开通或已到期");
        } else {
            data.put("msg", "视频服务已开通");
        }
        return ok("获取成功", data);
    }

    /** {schoolId}: a new access token for the camera SDK, and whether the school plays peer to peer. */
    static Map<String, Object> ysToken(Request r, Store store) {
        String school = school(r, store);
        if (school == null) return refused("请求参数错误");
        Map<String, Object> closed = closed(store, school);
        if (closed != null) return closed;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", "ys." + UUID.randomUUID().toString().replace("-", ""));
        data.put("isP2P", str(store.find("live_schools", "school_id", school), "is_p2p"));
        return ok("获取成功", data);
    }

    /** {schoolId, page}: the cameras the current child may see (the whole school's and its class's). */
    static Map<String, Object> list(Request r, Store store) {
        String school = school(r, store);
        if (school == null) return refused("请求参数错误");
        Map<String, Object> closed = closed(store, school);
        if (closed != null) return closed;
        List<Map<String, Object>> cameras = new ArrayList<>();
        for (Map<String, Object> c : store.findAll("live_cameras", "school_id", school)) {
            if (visible(store, r.account, c)) cameras.add(c);
        }
        int page = r.param("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(r.param("page"))) : 1;
        int from = (page - 1) * PAGE_SIZE;
        if (from >= cameras.size()) return refused(page == 1 ? "暂无视频" : "没有更多了");

        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : cameras.subList(from, Math.min(cameras.size(), from + PAGE_SIZE))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", str(c, "id"));
            row.put("name", str(c, "name"));
            row.put("scope_txt", store.scope(c));
            row.put("pic_url", str(c, "pic_url"));
            row.put("des", str(c, "des"));
            row.put("open_state", num(c, "open_state"));
            row.put("is_state", num(c, "online"));
            row.put("time_list", c.get("time_list") == null ? new ArrayList<>() : c.get("time_list"));
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allNum", cameras.size());
        data.put("list", rows);
        return ok("获取成功", data);
    }

    /** {schoolId, id}: whether the camera is online now, and its latest picture. */
    static Map<String, Object> checkOnline(Request r, Store store) {
        String school = school(r, store);
        if (school == null) return refused("请求参数错误");
        Map<String, Object> camera = camera(store, r, school, r.param("id"));
        if (camera == null) return refused("设备不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_state", num(camera, "online"));
        data.put("picUrl", str(camera, "pic_url"));
        return ok("获取成功", data);
    }

    /** {schoolId, cameraId}: what the player needs; refused for a closed or offline camera, or when unpaid. */
    static Map<String, Object> sourceConf(Request r, Store store) {
        String school = school(r, store);
        if (school == null) return refused("请求参数错误");
        Map<String, Object> camera = camera(store, r, school, r.param("cameraId"));
        if (camera == null) return refused("设备不存在");
        Map<String, Object> closed = closed(store, school);
        if (closed != null) return closed;
        if (num(camera, "open_state") == -1) return refused("设备未开放");
        if (num(camera, "online") == 0) return refused("设备不在线");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceSerial", str(camera, "device_serial"));
        data.put("channelNo", str(camera, "channel_no"));
        data.put("flowPattern", str(camera, "flow_pattern"));
        data.put("timelong", num(camera, "timelong"));
        data.put("isSound", num(camera, "is_sound"));
        data.put("flowRate", num(camera, "flow_rate"));
        data.put("isScreen", num(camera, "is_screen"));
        return ok("获取成功", data);
    }

    /** {schoolId, cameraId, categ, timelong}: opens a viewing log. */
    static Map<String, Object> startLog(Request r, Store store) {
        String school = school(r, store);
        if (school == null) return refused("请求参数错误");
        Map<String, Object> camera = camera(store, r, school, r.param("cameraId"));
        if (camera == null) return refused("设备不存在");
        Map<String, Object> closed = closed(store, school);
        if (closed != null) return closed;
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("account_id", str(r.account, "id"));
        log.put("school_id", school);
        log.put("camera_id", str(camera, "id"));
        log.put("categ", r.param("categ"));
        log.put("timelong", r.param("timelong"));
        log.put("start_time", System.currentTimeMillis());
        log.put("end_time", "");
        log.put("checks", new ArrayList<>());
        log = store.insert("live_logs", log);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("logId", str(log, "id"));
        return ok("操作成功", data);
    }

    /**
     * {schoolId, rages, cameraId, streamType}: sent every interval while playing and when it stops; the rates
     * are kept on the account's last log of that camera. isPay "0" when no paid period covers today.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> checkLog(Request r, Store store) {
        String school = school(r, store);
        if (school == null) return refused("请求参数错误");
        Map<String, Object> last = null;
        for (Map<String, Object> log : store.findAll("live_logs", "account_id", str(r.account, "id"))) {
            if (str(log, "camera_id").equals(r.param("cameraId"))) last = log;
        }
        if (last != null) {
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("time", System.currentTimeMillis());
            check.put("rages", r.param("rages"));
            check.put("stream_type", r.param("streamType"));
            ((List<Object>) last.get("checks")).add(check);
        }
        Map<String, Object> period = paidPeriod(store, school);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isPay", period != null && state(period) == 1 ? "1" : "0");
        return ok("获取成功", data);
    }

    /** {schoolId, logId}: closes the account's viewing log. */
    static Map<String, Object> endLog(Request r, Store store) {
        Map<String, Object> log = store.find("live_logs", "id", r.param("logId"));
        if (log == null || !str(log, "account_id").equals(str(r.account, "id"))) return refused("观看记录不存在");
        if (str(log, "end_time").isEmpty()) log.put("end_time", System.currentTimeMillis());
        return ok("操作成功", null);
    }

    /** {schoolId}: state "0" none or ended, "1" paid now, "2" paid from a later day; the period and days left. */
    static Map<String, Object> liveState(Request r, Store store) {
        String school = school(r, store);
        if (school == null) return refused("请求参数错误");
        Map<String, Object> period = paidPeriod(store, school);
        int state = period == null ? 0 : state(period);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", String.valueOf(state));
        data.put("start_date", state == 0 ? "" : period.get("start").toString());
        data.put("end_date", state == 0 ? "" : period.get("end").toString());
        data.put("expireDay", String.valueOf(state == 0 ? 0 : daysLeft(period)));
        return ok("获取成功", data);
    }

    /** {schoolId}: the school's viewing plans. */
    static Map<String, Object> mealList(Request r, Store store) {
        String school = school(r, store);
        if (school == null) return refused("请求参数错误");
        List<Map<String, Object>> meals = new ArrayList<>();
        for (Map<String, Object> m : store.findAll("live_meals", "school_id", school)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", str(m, "id"));
            row.put("total_fee", str(m, "total_fee"));
            meals.add(row);
        }
        return ok("获取成功", meals);
    }

    /**
     * pay/h5, pay2/h5 {schoolId, id (plan), mode, payMode (1 Alipay, 2 WeChat)}: records an unpaid order and
     * returns its pay page's address. The stand-in takes no payments: the order stays unpaid.
     */
    static StandInServer.Path pay(String channel) {
        return (r, store) -> {
            String school = school(r, store);
            if (school == null) return refused("请求参数错误");
            Map<String, Object> meal = store.find("live_meals", "id", r.param("id"));
            if (meal == null || !str(meal, "school_id").equals(school)) return refused("请选择计费套餐");
            if (!r.param("payMode").matches("[12]")) return refused("请选择支付方式");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_no", UUID.randomUUID().toString().replace("-", ""));
            order.put("account_id", str(r.account, "id"));
            order.put("school_id", school);
            order.put("meal_id", str(meal, "id"));
            order.put("total_fee", str(meal, "total_fee"));
            order.put("channel", channel);
            order.put("mode", r.param("mode"));
            order.put("pay_mode", r.param("payMode"));
            order.put("state", "unpaid");
            store.insert("live_orders", order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payUrl", "https://" + StandInServer.HOST + "/h5/" + channel + "?orderNo=" + order.get("order_no"));
            return ok("下单成功", data);
        };
    }

    // ---- shared

    /** The current child's school, when the request's schoolId names it; else null. */
    static String school(Request r, Store store) {
        Map<String, Object> student = store.find("students", "id", str(r.account, "current_student_id"));
        String school = str(student, "school_id");
        return !school.isEmpty() && school.equals(r.param("schoolId")) ? school : null;
    }

    /** A refusal when no paid period covers today, else null. */
    static Map<String, Object> closed(Store store, String school) {
        Map<String, Object> period = paidPeriod(store, school);
        return period != null && state(period) == 1 ? null : refused("您的视频服务未开通或已到期");
    }

    /** The school's paid period that is current or to come; only rows with LocalDate start / end count. */
    static Map<String, Object> paidPeriod(Store store, String school) {
        for (Map<String, Object> p : store.findAll("live_service", "school_id", school)) {
            if (p.get("start") instanceof LocalDate && p.get("end") instanceof LocalDate && state(p) != 0) return p;
        }
        return null;
    }

    /** 0 ended, 1 covers today, 2 starts later. */
    static int state(Map<String, Object> period) {
        LocalDate today = LocalDate.now();
        if (today.isAfter((LocalDate) period.get("end"))) return 0;
        return today.isBefore((LocalDate) period.get("start")) ? 2 : 1;
    }

    /** Days left of the period, today counted. */
    static int daysLeft(Map<String, Object> period) {
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), (LocalDate) period.get("end")) + 1;
    }

    /** A camera of the school that the current child may see, or null. */
    static Map<String, Object> camera(Store store, Request r, String school, String id) {
        Map<String, Object> c = store.find("live_cameras", "id", id);
        return c != null && str(c, "school_id").equals(school) && visible(store, r.account, c) ? c : null;
    }

    /** Cameras with no classes are the whole school's; others are seen by the children of those classes. */
    @SuppressWarnings("unchecked")
    static boolean visible(Store store, Map<String, Object> account, Map<String, Object> camera) {
        List<Object> classes = (List<Object>) camera.get("class_ids");
        if (classes == null || classes.isEmpty()) return true;
        String klass = str(store.find("students", "id", str(account, "current_student_id")), "class_id");
        return classes.contains(klass);
    }
}
