/*
 * Robolectric tests of the signed-in home tab, run against the server data the tests seed. The
 * home() helper signs in, opens HomeActivity and waits until the home fragment has written the
 * school config into SharedPreferences and filled the module grid. The tests then check several
 * things: the child and school fields, the grid's module order, the screen each module opens, a
 * new order saved in MoreActivity that the grid follows after a resume, two HomePresenter requests
 * in flight at once, and the push alias being set and cleared. Alias results are read from
 * Robolectric's log entries under one tag.
 */
package com.welvivan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.addressbook.AddressBookListActivity;
import com.welvivan.activity.attence.RankActivity;
import com.welvivan.activity.camera.OnlineActivity;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.home.MoreActivity;
import com.welvivan.activity.mine.SettingActivity;
import com.welvivan.activity.notice.NoticeActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.KidsCountModel;
import com.welvivan.model.NoticeIndexModel;
import com.welvivan.presenter.HomePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J8 home tab, J35 more modules, J34 push alias. */
public class HomeTabTest extends AppTestBase {

    /** Signs in and opens HomeActivity; returns once the home fragment has stored school/config. */
    static ActivityController<HomeActivity> home() {
        // Every test that uses this helper starts from a signed-in session.
        signIn();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // pay_type is the last school-config value the tests rely on, so a non-empty value means
        // the config reply has been stored.
        await(() -> !SharedPreferencesUtils.getStringValue(StaticDataUtils.pay_type).isEmpty());
        // The grid's adapter is set only once the module list has arrived, so gridNames() and item
        // clicks need this wait.
        await(() -> ((GridView) home.get().findViewById(R.id.grid_view)).getAdapter() != null);
        return home;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * not under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each item is built fresh through getView with a null convertView, and only its model_name
     * label is read. Names are joined with one space and the trailing space is trimmed, so modules
     * A and B give "A B", and an empty grid gives "".
     */
    static String gridNames(HomeActivity home) {
        GridView grid = home.findViewById(R.id.grid_view);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(text(grid.getAdapter().getView(i, null, grid), R.id.model_name)).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void homeShowsTheCurrentChildTheSchoolsModulesAndTheUnreadBadge() {
        HomeActivity home = home().get();
        View root = home.getWindow().getDecorView();
        // The expected strings come from the seeded current child, class and school rows.
        assertEquals("李小米/小一班", text(root, R.id.student_name));
        assertEquals("生日:2020-05-12", text(root, R.id.student_birth));
        assertEquals("示例实验幼儿园", text(root, R.id.school_name));
        assertTrue(text(root, R.id.welcome_text).endsWith("李华"));
        // the wx-only module (课程表) is not in the app's grid
        assertEquals("园所通知 视频直播 通讯录 积分排行 每周食谱 成长档案 家庭作业 更多", gridNames(home));
        // school/count: two children, so switching is offered; school/config stored for the other tabs
        assertEquals("true", SharedPreferencesUtils.getStringValue(StaticDataUtils.isMore));
        // The change-child button is visible only because the count reply reported more than one
        // child, which is the same result stored as isMore above.
        assertEquals(View.VISIBLE, home.findViewById(R.id.change_kid_btn).getVisibility());
        assertEquals("1", SharedPreferencesUtils.getStringValue(StaticDataUtils.isOnlinePay));
        assertEquals("1", SharedPreferencesUtils.getStringValue(StaticDataUtils.isParentGroupAdd));
        assertEquals("1", SharedPreferencesUtils.getStringValue(StaticDataUtils.pay_type));

        // message/index: 3 unread messages in two modules
        ViewGroup tabbar = home.findViewById(R.id.tabbar);
        // The badge is found by position: the third tab item is a group whose second child is the
        // badge TextView, so a change to the tab layout moves it.
        TextView badge = (TextView) ((ViewGroup) tabbar.getChildAt(2)).getChildAt(1);
        // The badge is filled from the asynchronous message/index reply, so the test waits before
        // reading it.
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        // Tapping the fourth tab item must switch the ViewPager to page index 3.
        tabbar.getChildAt(3).performClick();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        // Running the main looper lets the newly selected page fill its views before user_name is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李华", text(root, R.id.user_name));
    }

    @Test
    public void eachModuleOpensWhatItIsRoutedTo() {
        // Each grid item is clicked in order. The result is recorded as the started activity's
        // short class name plus its "url" extra, or as "mini-program" when a dialog shows instead.
        // An item that does neither adds nothing, so the list comes up short and the final
        // equality fails.
        HomeActivity home = home().get();
        GridView grid = home.findViewById(R.id.grid_view);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.getAdapter().getView(i, null, grid).performClick();
            // getNextStartedActivity removes the intent from the queue, so each pass sees only the
            // activity its own click started.
            Intent next = shadowOf(home).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (next != null) {
                // getShortClassName drops the app's package prefix and keeps a leading dot; the
                // expected names below strip the same prefix with replace.
                opened.add(next.getComponent().getShortClassName() + (next.hasExtra("url") ? " " + next.getStringExtra("url") : ""));
            } else if (dialog != null && dialog.isShowing()) {
                opened.add("mini-program");
                // Dismissing matters because getLatestDialog keeps returning this dialog; once it
                // is no longer showing, a later click that opens nothing is not counted twice.
                dialog.dismiss();
            }
        }
        List<String> expected = new ArrayList<>();
        for (Class<?> c : new Class<?>[]{NoticeActivity.class, OnlineActivity.class, AddressBookListActivity.class, RankActivity.class}) {
            expected.add(c.getName().replace("com.welvivan", ""));
        }
        expected.add("mini-program");
        // The growth-record module opens DWebViewActivity with a url that carries the school id.
        expected.add(DWebViewActivity.class.getName().replace("com.welvivan", "") + " https://api.service-host.example/h5/growth?schoolId=1");
        expected.add("mini-program");
        expected.add(MoreActivity.class.getName().replace("com.welvivan", ""));
        assertEquals(expected, opened);
    }

    @Test
    public void moreModulesSavesANewOrderThatTheHomeGridFollows() {
        ActivityController<HomeActivity> home = home();
        GridView grid = home.get().findViewById(R.id.grid_view);
        // The last grid item is the "more" entry, which opens MoreActivity.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        MoreActivity more = follow(home.get(), MoreActivity.class);
        RecyclerView list = more.findViewById(R.id.recycler_view);
        // The list holds the seven movable modules, since the "more" entry itself is not listed.
        await(() -> list.getAdapter().getItemCount() == 7);
        // 家庭作业 to the top, 园所通知 one down
        for (int i = 6; i > 0; i--) ChildrenTest.row(list, i).findViewById(R.id.up_btn).performClick();
        // Down on row 1 swaps it with row 2, giving 家庭作业, 视频直播, 园所通知, and the rest unchanged.
        ChildrenTest.row(list, 1).findViewById(R.id.down_btn).performClick();
        click(more, R.id.save_btn);
        await(more::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The grid rebuilds its module order when HomeActivity resumes, so a pause/resume cycle is
        // needed to pick up the saved order.
        home.pause().resume();
        // The reload is asynchronous, so the test waits on the changed prefix before comparing the
        // whole list.
        await(() -> gridNames(home.get()).startsWith("家庭作业 视频直播 园所通知"));
        assertEquals("家庭作业 视频直播 园所通知 通讯录 积分排行 每周食谱 成长档案 更多", gridNames(home.get()));
    }

    @Test
    public void twoHomeRequestsInFlightAtOnceEachGetTheirOwnModel() {
        signIn();
        List<Object> replies = new ArrayList<>();
        // replies::add is the presenter's view callback, so every reply model lands in one list.
        HomePresenter presenter = new HomePresenter(replies::add);
        // Both requests are sent before either answers. The two checks below accept the replies in
        // either order and prove each request got its own model type, not two copies of one.
        presenter.getSchoolConut();
        presenter.getNoticeIndex();
        await(() -> replies.size() == 2);
        assertTrue(replies.get(0) instanceof KidsCountModel || replies.get(1) instanceof KidsCountModel);
        assertTrue(replies.get(0) instanceof NoticeIndexModel || replies.get(1) instanceof NoticeIndexModel);
    }

    static boolean logged(String message) {
        // Matches only exact message text logged under this tag; a null msg would throw here.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-TagAliasHelper")) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    @Test
    public void pushAliasIsSetOnHomeAndClearedBySettingsSwitch() {
        home();
        // Setting the alias is asynchronous after home opens, so the test waits for the success
        // log line.
        await(() -> logged("set alias success, alias:parent_101"));
        assertEquals("true", SharedPreferencesUtils.getStringValue(StaticDataUtils.isOpenSend));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch push = settings.findViewById(R.id.switch_btn);
        // The settings switch starts checked because isOpenSend is "true".
        assertTrue(push.isChecked());
        // Turning the switch off must delete the alias and store isOpenSend as "false".
        push.performClick();
        await(() -> logged("delete alias success, alias:parent_101"));
        assertEquals("false", SharedPreferencesUtils.getStringValue(StaticDataUtils.isOpenSend));

        // switched off: opening home again sets no alias
        ShadowLog.clear();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Idling the main looper gives the new home screen the chance to run any alias work it
        // queues before its absence is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged("set alias success, alias:parent_101"));
    }
}
