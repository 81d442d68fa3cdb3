/*
 * Robolectric tests of the live camera screen (OnlineActivity) and the viewing-plan purchase
 * pages. Before opening a screen, tests edit server tables under the store's lock: live_service
 * through paid(), plus schools, live_cameras and live_meals. They then check on-screen text,
 * toasts, and the rows the app's requests write to live_logs and live_orders. The live field holds
 * the controller of the camera screen opened by homeToLive() or openLive(), and the @After method
 * destroys it. Private OnlineActivity fields, read by reflection, show when the online checks are
 * finished and when a viewing log has started.
 */
package com.welvivan.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.camera.OnlineActivity;
import com.welvivan.activity.camera.OnlinePayActivity;
import com.welvivan.activity.camera.OnlinePayXieyiActivity;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** J16 live cameras, J17 viewing plans; billing stays unpaid unless a test marks the school paid. */
public class LiveTest extends AppTestBase {

    /**
     * Null until a helper opens the live screen. openLive() signs in only while this is null, so a
     * second openLive() in the same test reuses the earlier sign-in.
     */
    private ActivityController<OnlineActivity> live;

    @After
    public void closeLive() {
        // OnlineActivity's java.util.Timer runs until the screen is destroyed
        if (live != null) live.pause().stop().destroy();
    }

    @Test
    public void camerasListAndPlayback() {
        // Paid from ten days ago until tomorrow, so the screen shows its expiry warning.
        paid(LocalDate.now().minusDays(10), LocalDate.now().plusDays(1));
        OnlineActivity a = homeToLive();
        await(() -> checkedOnline(a));
        assertEquals("共4个视频", text(a, R.id.online_num));
        assertEquals("温馨提示：您的视频服务将于2天后到期", text(a, R.id.notice_info));
        // 小一班教室: the current child's class camera; 中二班教室 is not listed
        tapCamera(a, 1);
        awaitPlaying(a);
        assertEquals("小一班教室-通道号:2", text(a, R.id.cam_name));
        // Starting playback writes the first live_logs row, holding the camera and the viewing
        // time the camera row allows.
        Map<String, Object> log = serverTable("live_logs").get(0);
        assertEquals("2", log.get("camera_id"));
        assertEquals("1200", log.get("timelong"));

        // Tapping the playing view stops playback. The stop request fills end_time asynchronously,
        // hence the wait, and the control is hidden afterwards.
        click(a, R.id.video_controll);
        await(() -> !"".equals(log.get("end_time")));
        assertEquals(View.GONE, a.findViewById(R.id.video_controll).getVisibility());
    }

    @Test
    public void closedAndOfflineCamerasAreNotPlayed() {
        paid(LocalDate.now(), LocalDate.now().plusDays(30));
        OnlineActivity a = openLive();
        // With thirty days of service left, the expiry notice stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.time_notice_view).getVisibility());
        // Positions 2 and 3 hold a camera that is not open and one that is offline; each tap only
        // shows a toast and starts no viewing log.
        tapCamera(a, 2);
        assertEquals("设备未开放", ShadowToast.getTextOfLatestToast());
        tapCamera(a, 3);
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
        assertTrue(serverTable("live_logs").isEmpty());
    }

    @Test
    public void playbackStopsWhenPaidTimeEnds() {
        paid(LocalDate.now(), LocalDate.now().plusDays(30));
        // the school asks for a paid-time check every 2 s (sign-in hands it to the app)
        synchronized (serverStore()) {
            row("schools", "1").put("check_login_times", 2);
        }
        OnlineActivity a = openLive();
        tapCamera(a, 0);
        awaitPlaying(a);
        // Removing the service row makes the next paid-time check fail, which ends the log and
        // hides the player. The log's checks list shows the checks were made.
        paid(null, null);
        Map<String, Object> log = serverTable("live_logs").get(0);
        await(() -> !"".equals(log.get("end_time")));
        assertFalse(((List<?>) log.get("checks")).isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.video_controll).getVisibility());
    }

    @Test
    public void countdownStopsPlaybackAtZero() {
        paid(LocalDate.now(), LocalDate.now().plusDays(30));
        synchronized (serverStore()) {
            // Camera row "2" (list position 1) gets a three-unit countdown, so playback stops
            // almost at once with the rest toast, and the log still gets its end_time.
            row("live_cameras", "2").put("timelong", 3);
        }
        OnlineActivity a = openLive();
        tapCamera(a, 1);
        await(() -> "休息一下稍后再看吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("休息一下稍后再看吧,1", text(a, R.id.error_tv));
        Map<String, Object> log = serverTable("live_logs").get(0);
        await(() -> !"".equals(log.get("end_time")));
    }

    @Test
    public void unpaidSchoolShowsClosedViewWithPayOnlyWhenSchoolTakesPayment() {
        // school/config (read on the home tab) says the school takes payment: the closed view offers to pay
        OnlineActivity a = homeToLive();
        // The closed view is added only after the server reply, so the test waits for the view to
        // exist before reading it.
        await(() -> a.findViewById(R.id.no_data_tv) != null);
        assertEquals("您的视频服务未开通或已到期", text(a, R.id.no_data_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.to_pay).getVisibility());
        a.findViewById(R.id.to_pay).performClick();
        follow(a, OnlinePayXieyiActivity.class);
        // The first screen is destroyed before the second opens. live stays non-null, so
        // openLive() does not sign in again.
        live.pause().stop().destroy();

        // Changing the stored isOnlinePay flag alone hides the pay button on the next closed view.
        SharedPreferencesUtils.setStringValue(StaticDataUtils.isOnlinePay, "0");
        // Passing no_data_tv makes openLive() wait for the closed view rather than for a loaded
        // camera list.
        OnlineActivity b = openLive(R.id.no_data_tv);
        assertEquals("您的视频服务未开通或已到期", text(b, R.id.no_data_tv));
        assertEquals(View.GONE, b.findViewById(R.id.to_pay).getVisibility());
    }

    @Test
    public void buyViewingPlanOpensPayPageAndStaysUnpaid() {
        signIn();
        // This file's home() helper does not sign in, hence the explicit signIn() above.
        HomeActivity home = home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.video_pay_lv);
        Activity xieyi = follow(home, OnlinePayXieyiActivity.class);
        // Next without ticking the agreement only shows a toast; the tick on the following line is
        // required to reach OnlinePayActivity.
        click(xieyi, R.id.next_btn);
        assertEquals("请阅读并勾选视频计费协议", ShadowToast.getTextOfLatestToast());
        click(xieyi, R.id.agree_icon);
        click(xieyi, R.id.next_btn);
        OnlinePayActivity pay = follow(xieyi, OnlinePayActivity.class);
        // The button text waits on the plan list reply; the first plan is chosen by default.
        await(() -> text(pay, R.id.pay_btn).equals("立即以30.00元计费"));
        assertEquals("未计费或到期", text(pay, R.id.open_type));

        // school/config's pay_type "1" pays by pay/h5, any other by pay2/h5
        click(pay, R.id.pay_btn);
        assertTrue(payPage(pay).contains("/h5/pay?orderNo="));
        SharedPreferencesUtils.setStringValue(StaticDataUtils.pay_type, "2");
        click(pay, R.id.ali_pay);
        click(pay, R.id.pay_btn);
        assertTrue(payPage(pay).contains("/h5/pay2?orderNo="));
        List<Map<String, Object>> orders = serverTable("live_orders");
        assertEquals("pay", orders.get(0).get("channel"));
        assertEquals("1", orders.get(1).get("pay_mode"));
        for (Map<String, Object> o : orders) assertEquals("unpaid", o.get("state"));

        // the orders paid nothing: the plan state stays unpaid
        OnlinePayActivity again = Robolectric.buildActivity(OnlinePayActivity.class).setup().get();
        await(() -> text(again, R.id.open_type).equals("未计费或到期"));
    }

    @Test
    public void aPlanPickedAfterTheChosenOneScrolledAwayIsTheOneOffered() {
        // Four plans are added to the seeded plans, so six are listed for school 1.
        synchronized (serverStore()) {
            List<Map<String, Object>> meals = serverTable("live_meals");
            String[][] more = {{"3", "两个月", "55.00"}, {"4", "三个月", "80.00"}, {"5", "半年", "150.00"}, {"6", "一年", "280.00"}};
            for (String[] m : more) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m[0]);
                row.put("school_id", "1");
                row.put("name", m[1]);
                row.put("total_fee", m[2]);
                meals.add(row);
            }
        }
        signIn();
        OnlinePayActivity pay = Robolectric.buildActivity(OnlinePayActivity.class).setup().get();
        RecyclerView plans = pay.findViewById(R.id.recycler_view);
        await(() -> plans.getAdapter().getItemCount() == 6);
        assertEquals("立即以30.00元计费", text(pay, R.id.pay_btn));
        // the list shows two plans and a half: the chosen first one leaves the screen
        plans.scrollToPosition(5);
        plans.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 300, 200);
        assertNull(plans.findViewHolderForLayoutPosition(0));
        // Picking plan 6 must update both the price text and the private mealId that the order
        // uses, even though the earlier chosen row is no longer bound.
        plans.findViewHolderForLayoutPosition(5).itemView.performClick();
        assertEquals("立即以280.00元计费", text(pay, R.id.pay_btn));
        assertEquals("6", ReflectionHelpers.getField(pay, "mealId"));
    }

    // ---- helpers

    /** Opens home (signed in) and waits for school/config to be stored. */
    private static HomeActivity home() {
        // Does not sign in; callers must call signIn() first.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> !SharedPreferencesUtils.getStringValue(StaticDataUtils.pay_type).isEmpty());
        return home;
    }

    /** Signs in and taps the home module "live", as a parent reaches the cameras. */
    private OnlineActivity homeToLive() {
        // The module is found by its label, and every matching item is clicked. If none matches,
        // next is null and the following line throws.
        signIn();
        HomeActivity home = home();
        GridView grid = home.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (text(item, R.id.model_name).equals("视频直播")) item.performClick();
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from the intent home started keeps any extras home put on it.
        live = Robolectric.buildActivity(OnlineActivity.class, next).setup();
        return live.get();
    }

    /** Signs in and opens the live screen; waits until the camera list (or the view named) is shown. */
    private OnlineActivity openLive(int... shown) {
        // The first id in shown is the view to wait for; with no argument, -1 means wait for the
        // loaded and checked camera list.
        if (live == null) signIn();
        live = Robolectric.buildActivity(OnlineActivity.class).setup();
        OnlineActivity a = live.get();
        int id = shown.length > 0 ? shown[0] : -1;
        await(() -> id != -1 ? a.findViewById(id) != null : checkedOnline(a));
        return a;
    }

    /** The list is loaded and every camera's online state checked. */
    private static boolean checkedOnline(OnlineActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // More than one row means the list reply has arrived. isGetOnlineState turns false once
        // the online states are checked, and a null value reads as not yet.
        return list.getAdapter().getItemCount() > 1 && Boolean.FALSE.equals(field(a, "isGetOnlineState"));
    }

    /** The player reported playing and the screen holds the viewing log's id (live/startLog's reply). */
    private static void awaitPlaying(OnlineActivity a) {
        // logId is filled from the reply to the start-log request, so a non-empty value means the
        // viewing log exists.
        await(() -> a.findViewById(R.id.video_controll).getVisibility() == View.VISIBLE && !"".equals(field(a, "logId")));
    }

    /**
     * getDeclaredField finds only fields declared on OnlineActivity itself, not inherited ones.
     * Any reflection failure becomes an AssertionError carrying the cause.
     */
    private static Object field(OnlineActivity a, String name) {
        try {
            Field f = OnlineActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void tapCamera(OnlineActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // A RecyclerView has view holders only for rows it has laid out, so a tall 1080 by 4000
        // layout binds every camera row before the holder is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs what the click posted to the main looper, such as toasts and the start of
        // playback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the pay page the screen opens and returns its url. */
    private static String payPage(Activity pay) {
        // The page opens after the order reply. The test peeks until an intent is queued, then
        // takes it, so the next pay click starts from an empty queue.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals(DWebViewActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url");
    }

    /** Test-only: marks school 1 paid from start to end (LocalDate values), or not paid at all (null). */
    private static void paid(LocalDate start, LocalDate end) {
        // Clears every live_service row, not only school 1's, and then adds a single row. A null
        // start leaves the table empty, which is the unpaid state.
        synchronized (serverStore()) {
            List<Map<String, Object>> service = serverTable("live_service");
            service.clear();
            if (start == null) return;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("school_id", "1");
            row.put("start", start);
            row.put("end", end);
            service.add(row);
        }
    }

    /**
     * Ids are compared as strings, so a row whose id is stored as a number is not found and raises
     * an AssertionError naming the table and id.
     */
    private static Map<String, Object> row(String table, String id) {
        for (Map<String, Object> row : serverTable(table)) if (id.equals(row.get("id"))) return row;
        throw new AssertionError(table + " " + id);
    }

}
