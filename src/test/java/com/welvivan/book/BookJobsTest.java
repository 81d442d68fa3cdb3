/*
 * Drives five signed-in screens (address book, ranking, mailbox, food menu and attendance) end to
 * end under Robolectric. Each test builds an activity, idles the main looper until the presenter's
 * reply from the seeded server arrives, then reads the laid-out rows or follows the intent the
 * screen starts. The helpers at the end read an adapter's data, lay out the screen so RecyclerView
 * rows exist, set dialog wheels and find views by text. Tests that change server tables do so
 * under the store's lock, and AppTestBase resets the data before each test, so no test depends on
 * another's order.
 */
package com.welvivan.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.addressbook.AddressBookDetailActivity;
import com.welvivan.activity.addressbook.AddressBookListActivity;
import com.welvivan.activity.attence.AttenceIndexActivity;
import com.welvivan.activity.attence.RankActivity;
import com.welvivan.activity.foodcourse.FoodActivity;
import com.welvivan.activity.foodcourse.WeekAdapter;
import com.welvivan.activity.home.WebViewActivity;
import com.welvivan.activity.mail.MailDetailActivity;
import com.welvivan.activity.mail.MailListActivity;
import com.welvivan.activity.mail.MailPublishActivity;
import com.welvivan.model.AddressBookListModel;
import com.welvivan.model.RankListModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** J14 address book, J15 ranking, J30 mailbox, J31 food menu, J32 attendance: screen -> presenter -> stand-in server. */
public class BookJobsTest extends AppTestBase {

    @Before
    public void signInFirst() {
        signIn();
    }

    @Test
    public void addressBookGroupsTheClassStaffByLetterAndOpensTheirCards() {
        // setup() runs the create, start and resume steps, so the screen's list request goes out
        // here, and the await below waits for its reply.
        AddressBookListActivity list = Robolectric.buildActivity(AddressBookListActivity.class).setup().get();
        RecyclerView groups = list.findViewById(R.id.recycler_view);
        // The await lambdas watch this one list object, so they work only while the adapter fills
        // the same list in place.
        List<AddressBookListModel.DataBean> data = data(groups);
        await(() -> data.size() == 3);
        // The groups come back one per initial, in letter order.
        assertEquals("C W Z", data.get(0).getFirStr() + " " + data.get(1).getFirStr() + " " + data.get(2).getFirStr());
        // 吴敏 teaches class 11, 刘洋 only class 12
        assertEquals(2, data.get(1).getList().size());
        // Takes row 1 of the nested list in group 1; the role is shown in brackets after the name.
        assertEquals("吴敏(配班老师)", text(row((RecyclerView) row(groups, 1).findViewById(R.id.recycler_view), 1), R.id.user_name));

        // Clicking a nested row asks for the detail screen, and follow() builds that screen from
        // the intent.
        row((RecyclerView) row(groups, 0).findViewById(R.id.recycler_view), 0).performClick();
        AddressBookDetailActivity teacher = follow(list, AddressBookDetailActivity.class);
        // The detail fills only after its own request returns, hence the wait on the name.
        await(() -> text(teacher, R.id.user_name).equals("陈静"));
        assertEquals("小一班,中二班", text(teacher, R.id.class_name));
        // The call button starts a dial intent carrying the number, rather than placing a call.
        click(teacher, R.id.call);
        Intent dial = shadowOf(teacher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000903", dial.getDataString());

        row((RecyclerView) row(groups, 2).findViewById(R.id.recycler_view), 0).performClick();
        AddressBookDetailActivity director = follow(list, AddressBookDetailActivity.class);
        await(() -> text(director, R.id.mobile).equals("13900000902"));
        assertEquals("赵晓", text(director, R.id.user_name));
        // For this entry the class row is hidden rather than shown empty.
        assertEquals(View.GONE, director.findViewById(R.id.class_info).getVisibility());
    }

    @Test
    public void rankingPagesTheClassAndSwitchesToSchoolAndClassesAndOpensTheRules() {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView rv = rank.findViewById(R.id.recycler_view);
        List<RankListModel.DataBean.ListBean> data = data(rv);
        // Waits for the first page of ten rows; binding row 9 later asks for the next page.
        await(() -> data.size() >= 10);
        assertEquals("李小米 23 周子涵 12", entry(data, 0) + " " + entry(data, 1));
        // Each row's text_1 holds a label and a count on two lines.
        assertEquals("出勤\n10", text(row(rv, 0), R.id.text_1));
        // the last row asks the next page
        row(rv, 9);
        // The second page holds one entry, so the list stops at eleven.
        await(() -> data.size() == 11);

        // The class tab replaces the list with two class entries. The await also checks the first
        // name, so the eleven old rows are not mistaken for the new reply.
        click(rank, R.id.class_lv);
        await(() -> data.size() == 2 && data.get(0).getName().equals("小一班"));
        assertEquals("小一班 35 中二班 20", entry(data, 0) + " " + entry(data, 1));
        assertEquals("班级", text(rank, R.id.list_name));

        click(rank, R.id.school_lv);
        // Back on the school tab, the list is rebuilt; the check on entry 1 tells this ranking
        // apart from the earlier ones.
        await(() -> data.size() >= 10 && entry(data, 1).equals("李小禾 20"));

        // The rule button opens the web view with the rules page in its url extra.
        click(rank, R.id.rule_btn);
        Intent rules = shadowOf(rank).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("https://api.service-host.example/h5/integral-rule.html", rules.getStringExtra("url"));
    }

    @Test
    public void aMonthRangeNarrowsTheRankingOnceBothEndsAreSetInOrder() {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView rv = rank.findViewById(R.id.recycler_view);
        List<RankListModel.DataBean.ListBean> data = data(rv);
        await(() -> data.size() >= 10);
        row(rv, 9);
        await(() -> data.size() == 11);
        // Opens the range dialog. Confirming with neither end set is refused with a toast.
        click(rank, R.id.select_rl);
        Dialog range = ShadowDialog.getLatestDialog();
        range.findViewById(R.id.confirm).performClick();
        assertEquals("请选择正确的时间段", ShadowToast.getTextOfLatestToast());

        // Each end opens its own picker dialog, and pick() sets the year and month and confirms
        // them.
        range.findViewById(R.id.start_time).performClick();
        pick(2024, 5);
        range.findViewById(R.id.end_time).performClick();
        // An end month before the start month is refused as soon as it is picked, before confirm
        // is pressed.
        pick(2024, 4);
        assertEquals("当前选择的结束时间小于开始时间", ShadowToast.getTextOfLatestToast());
        range.findViewById(R.id.end_time).performClick();
        pick(2024, 5);
        // A valid range restarts paging: the reply is a fresh first page of ten, not rows added to
        // the eleven already shown.
        range.findViewById(R.id.confirm).performClick();
        // the range's first page: in May 李小米 has 10 + 5 points, April's 8 no longer count
        await(() -> entry(data, 0).equals("李小米 15"));
        assertEquals(10, data.size());
        assertEquals("2024-05 -- 2024-05", text(rank, R.id.time_string));
    }

    @Test
    public void aRowOpensAfterTheOpenRowHasScrolledAway() {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView rv = rank.findViewById(R.id.recycler_view);
        List<RankListModel.DataBean.ListBean> data = data(rv);
        await(() -> data.size() >= 10);
        // Clicking row 0 expands it and shows info_2.
        View first = shown(rv, 0);
        first.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.info_2).getVisibility());

        // Scrolling to row 9 recycles row 0's holder, as the null check shows, yet the tenth row
        // must still expand although the open row is no longer on screen.
        View tenth = shown(rv, 9);
        assertNull(rv.findViewHolderForLayoutPosition(0));
        tenth.performClick();
        assertEquals(View.VISIBLE, tenth.findViewById(R.id.info_2).getVisibility());
        // view_1 also shows on an expanded row.
        assertEquals(View.VISIBLE, tenth.findViewById(R.id.view_1).getVisibility());
    }

    @Test
    public void mailboxOpensMyLetterAndTakesMyReply() {
        MailListActivity list = Robolectric.buildActivity(MailListActivity.class).setup().get();
        RecyclerView letters = list.findViewById(R.id.recycler_view);
        // The seed holds one letter for this account, and its is_read view is visible.
        await(() -> data(letters).size() == 1);
        assertEquals("收件人:王芳", text(row(letters, 0), R.id.get_user_name));
        assertEquals(View.VISIBLE, row(letters, 0).findViewById(R.id.is_read).getVisibility());

        row(letters, 0).performClick();
        MailDetailActivity detail = follow(list, MailDetailActivity.class);
        RecyclerView talk = detail.findViewById(R.id.recycler_view);
        // The adapter shows a header at row 0, so data entry n appears at row n + 1: the one seed
        // reply sits at row 1, and the new reply later sits at row 2.
        await(() -> data(talk).size() == 1);
        assertEquals("尊敬的王芳您好：", text(row(talk, 0), R.id.title));
        assertEquals("感谢建议，下周起每天增加半小时户外活动。", text(row(talk, 1), R.id.talk_content_1));

        // An empty reply is refused with a toast.
        click(detail, R.id.send_btn);
        assertEquals("请输入回复的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.replace_et)).setText("好的，谢谢园长");
        click(detail, R.id.send_btn);
        // After sending, the thread reloads to two entries and the input is cleared.
        await(() -> data(talk).size() == 2);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("好的，谢谢园长", text(row(talk, 2), R.id.talk_content_2));
        assertEquals("", text(detail, R.id.replace_et));
    }

    @Test
    public void anEmptyMailboxShowsOneNoDataViewThatGivesWayToALetter() {
        Map<String, Object> letter;
        // Removes this account's letter under the store's lock and keeps it so it can be put back
        // later in the test.
        synchronized (serverStore()) {
            letter = serverTable("mails").stream().filter(m -> "101".equals(m.get("account_id"))).findFirst().get(); // my one letter
            serverTable("mails").remove(letter);
        }
        ActivityController<MailListActivity> mailbox = Robolectric.buildActivity(MailListActivity.class).setup();
        RecyclerView letters = mailbox.get().findViewById(R.id.recycler_view);
        // With no letters, the adapter still counts one item: the empty view.
        await(() -> letters.getAdapter().getItemCount() == 1);
        // Pausing and resuming asks for the list again. The one-second wait lets that second reply
        // land, so a duplicated empty view would be counted.
        mailbox.pause().resume();
        long end = System.currentTimeMillis() + 1000; // the list is asked for again, and is still empty
        await(() -> System.currentTimeMillis() > end);
        assertEquals(1, noData(letters));

        synchronized (serverStore()) {
            // Once the letter is back, the next resume must replace the empty view with the
            // letter, leaving no no-data text.
            serverTable("mails").add(letter);
        }
        mailbox.pause().resume();
        await(() -> data(letters).size() == 1);
        assertEquals(1, letters.getAdapter().getItemCount());
        assertEquals(0, noData(letters));
        assertEquals("收件人:王芳", text(row(letters, 0), R.id.get_user_name));
    }

    @Test
    public void aLetterNeedsContentAndARecipientAndThenReachesTheList() {
        MailPublishActivity publish = Robolectric.buildActivity(MailPublishActivity.class).setup().get();
        // Reads the activity's private field list; both recipients must load before the picker can
        // choose one.
        await(() -> ((List<?>) ReflectionHelpers.getField(publish, "list")).size() == 2);
        // The checks run in order: content first, then recipient.
        click(publish, R.id.send_btn);
        assertEquals("请输入信的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.content_et)).setText("想了解下学期的兴趣班安排。");
        click(publish, R.id.send_btn);
        assertEquals("请选择收件人", ShadowToast.getTextOfLatestToast());

        click(publish, R.id.select_revice_lv);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Index 1 on the first wheel is the second recipient, and confirming writes its name into
        // select_revice.
        pickers(picker.getWindow().getDecorView()).get(0).setValue(1);
        byText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("赵晓", text(publish, R.id.select_revice));
        ((Switch) publish.findViewById(R.id.is_anonymity)).setChecked(true);
        click(publish, R.id.send_btn);
        // On success the screen finishes itself and shows the toast.
        await(publish::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        MailListActivity list = Robolectric.buildActivity(MailListActivity.class).setup().get();
        RecyclerView letters = list.findViewById(R.id.recycler_view);
        // The new letter comes first, ahead of the seed's letter.
        await(() -> data(letters).size() == 2);
        assertEquals("想了解下学期的兴趣班安排。", text(row(letters, 0), R.id.content));
        assertEquals("收件人:赵晓", text(row(letters, 0), R.id.get_user_name));
    }

    @Test
    public void theWeeksMenuShowsAndTheArrowsTurnTheWeek() {
        FoodActivity food = Robolectric.buildActivity(FoodActivity.class).setup().get();
        RecyclerView days = food.findViewById(R.id.info_recycler_view);
        WeekAdapter week = (WeekAdapter) ((GridView) food.findViewById(R.id.grid_view)).getAdapter();
        // Row index of Monday in a week that starts on the locale's first day: with Sunday first,
        // (2 - 1 + 7) % 7 = 1; with Monday first, (2 - 2 + 7) % 7 = 0.
        int monday = (Calendar.MONDAY - Calendar.getInstance().getFirstDayOfWeek() + 7) % 7;
        String cycle1 = "早餐：小米粥、鸡蛋\n午餐：番茄牛腩、米饭";
        String cycle2 = "早餐：豆浆、包子\n午餐：鸡腿、土豆丝";
        await(() -> data(days).size() == 7);
        String thisWeek = text(row(days, monday), R.id.food_text);
        // The seed alternates two menus by week, and which one falls this week depends on the
        // current date, so either is accepted.
        assertTrue(thisWeek, thisWeek.equals(cycle1) || thisWeek.equals(cycle2));
        String otherWeek = thisWeek.equals(cycle1) ? cycle2 : cycle1;
        // First date of the shown week, used to check that each arrow moves by exactly seven days.
        LocalDate firstDay = LocalDate.parse(week.getList().get(0).getDate());

        // Next week shows the other menu, and its dates move forward seven days.
        click(food, R.id.n_btn);
        await(() -> data(days).size() == 7 && text(row(days, monday), R.id.food_text).equals(otherWeek));
        assertEquals(firstDay.plusDays(7).toString(), week.getList().get(0).getDate());
        click(food, R.id.l_btn);
        await(() -> data(days).size() == 7 && text(row(days, monday), R.id.food_text).equals(thisWeek));
        // Two steps back from next week lands on last week, which in a two-week cycle shows the
        // other menu again.
        click(food, R.id.l_btn);
        await(() -> data(days).size() == 7 && text(row(days, monday), R.id.food_text).equals(otherWeek));
        assertEquals(firstDay.minusDays(7).toString(), week.getList().get(0).getDate());
        // The day five after Monday (Saturday) has no menu, so its text is empty.
        assertEquals("", text(row(days, (monday + 5) % 7), R.id.food_text));
    }

    @Test
    public void attendanceOpensWithItsTitle() {
        AttenceIndexActivity attence = Robolectric.buildActivity(AttenceIndexActivity.class).setup().get();
        // Only the title is checked: the seed's child's name followed by the attendance label.
        assertEquals("李华同学考勤", text(attence, R.id.center_text));
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView rv) {
        // Unchecked cast: the caller picks T, and a wrong choice fails only when an element is
        // used.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** How many no-data views the laid-out list shows. */
    static int noData(RecyclerView rv) {
        // Laying the screen out first attaches the empty view, so the search below can find it.
        row(rv, 0);
        ArrayList<View> found = new ArrayList<>();
        // Counts the views whose text contains the no-data label.
        rv.findViewsWithText(found, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    static String entry(List<RankListModel.DataBean.ListBean> data, int i) {
        return data.get(i).getName() + " " + data.get(i).getScore();
    }

    /** The list's row at the layout position, after laying the screen out. */
    static View row(RecyclerView rv, int position) {
        // Idles the main looper first, so pending replies are bound before the layout runs.
        shadowOf(Looper.getMainLooper()).idle();
        View root = rv.getRootView();
        // Measures the whole screen at 480 x 4000 px so that rows far down the list get a holder;
        // a position with no holder makes this method throw a NullPointerException.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return rv.findViewHolderForLayoutPosition(position).itemView;
    }

    /** The list's row at the layout position, with the list alone laid out 480 x 200 (three rows) and scrolled to it. */
    static View shown(RecyclerView rv, int position) {
        // scrollToPosition takes effect at the next layout, which the measure and layout below
        // perform.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 200);
        return rv.findViewHolderForLayoutPosition(position).itemView;
    }

    /** Chooses year and month on the open TimePickerView and confirms. */
    static void pick(int year, int month) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = pickers(picker);
        // Wheel 0 is taken as the year and wheel 1 as the month, in the order pickers() finds
        // them.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        // Confirms through the first view whose text contains the confirm label.
        byText(picker, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<NumberPicker> pickers(View view) {
        List<NumberPicker> found = new ArrayList<>();
        // Searches depth first, so the pickers come back in view-tree order.
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(pickers(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    static View byText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when nothing matches, which fails the test at that
        // step.
        return views.get(0);
    }
}
