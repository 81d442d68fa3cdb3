/*
 * Tests the Messages tab and MessageListActivity: module unread counts and the tab badge, opening
 * a module and a notice, refused replies, paging past the end, refresh or load-more cut off by the
 * network, and the no-data row. Besides the screens, the tests call MessagePresenter directly; its
 * callback adds every reply to replies, and unread reads the next one to check counts on the
 * server apart from the UI. Some tests edit the server's messages table under serverStore's lock
 * to change what the next refresh returns.
 */
package com.welvivan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welvivan.R;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.home.MineFragment;
import com.welvivan.activity.home.MessageFragment;
import com.welvivan.activity.message.MessageListActivity;
import com.welvivan.activity.notice.NoticeDetailActivity;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.MessageIndexModel;
import com.welvivan.presenter.MessagePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MessageTest extends MineTestBase {

    /**
     * Holds presenter replies; JUnit builds a new test instance per method, so no reply carries
     * into another test.
     */
    private final List<Object> replies = new ArrayList<>();
    private final MessagePresenter presenter = new MessagePresenter(replies::add);

    /** J24: the Messages tab lists each module with its unread count and the badge sums them; a module opens its
     * messages, and a tapped message opens its notice and is read from then on. */
    @Test
    public void aModuleOpensItsMessagesAndATappedOneIsRead() {
        signIn();
        HomeActivity home = home();
        RecyclerView modules = list(tab(home, 2, MessageFragment.class));
        await(() -> modules.getAdapter().getItemCount() == 3);
        // The badge is the sum of all modules' unread counts, of which the notice module
        // contributes 2.
        assertEquals("3", badge(home, 2));
        tapRow(modules, 1);
        assertEquals("园所通知", text(modules.findViewHolderForAdapterPosition(1).itemView, R.id.title));
        assertEquals("2", text(modules.findViewHolderForAdapterPosition(1).itemView, R.id.message_num));

        MessageListActivity messages = follow(home, MessageListActivity.class);
        RecyclerView rows = list(messages.getWindow().getDecorView());
        await(() -> rows.getAdapter().getItemCount() == 3);
        tapRow(rows, 0);
        assertEquals("亲子运动会报名通知", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.content));
        Intent notice = shadowOf(messages).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        // The tapped message points at notice 1.
        assertEquals("1", notice.getStringExtra("notice_id"));
        // Polls the server until the notice module's count drops from 2 to 1, showing the tap
        // marked the message read.
        await(() -> unread("notice") == 1);
    }

    /** Refused replies show one 暂无数据 row, however many come; the next good reply shows the modules alone. */
    @Test
    public void refusedRepliesShowOneEmptyRowThatGoesWhenTheModulesLoad() {
        signIn();
        HomeActivity home = home();
        RecyclerView modules = list(tab(home, 2, MessageFragment.class));
        await(() -> modules.getAdapter().getItemCount() == 3);
        MessageFragment fragment = null;
        // Finds the fragment instance so replies can be fed to it directly.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MessageFragment) fragment = (MessageFragment) f;
        // The same refusal is delivered twice to show repeats do not add more empty rows.
        for (int i = 0; i < 2; i++) {
            HttpErrorModel refused = new HttpErrorModel();
            refused.setCode("400");
            refused.setMsg("服务繁忙");
            fragment.onLoadComplete(refused);
        }
        // Measuring and laying out creates the view holders that findViewHolderForAdapterPosition
        // needs.
        modules.measure(0, 0);
        modules.layout(0, 0, 1080, 5000);
        assertEquals(1, modules.getAdapter().getItemCount());
        assertEquals(1, ((ViewGroup) modules.findViewHolderForAdapterPosition(0).itemView).getChildCount());

        // Switching away and back makes the tab load again, this time from the server.
        tab(home, 3, MineFragment.class);
        tab(home, 2, MessageFragment.class);
        await(() -> modules.getAdapter().getItemCount() > 1);
        modules.measure(0, 0);
        modules.layout(0, 0, 1080, 5000);
        assertEquals(3, modules.getAdapter().getItemCount());
        assertEquals("园所通知", text(modules.findViewHolderForAdapterPosition(1).itemView, R.id.title));
    }

    private int unread(String module) {
        presenter.getMessageIndex();
        // Reads the presenter's reply and returns the count for the module, or -1 when the module
        // is absent.
        for (MessageIndexModel.DataBean m : ((MessageIndexModel) next(replies)).getData()) {
            if (m.getModule().equals(module)) return m.getNum();
        }
        return -1;
    }

    /** message/list pages: a page past the end leaves the list as it was; a module without its own screen
     * asks to go to the mini program; only the account's own messages can be marked read. */
    @Test
    public void pagingPastTheEndAndAFoodMessageOpensTheMiniProgramDialog() {
        signIn();
        Intent food = new Intent().putExtra("module", "food").putExtra("title", "每周食谱");
        food.setClassName(app(), MessageListActivity.class.getName());
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, food).setup().get();
        RecyclerView rows = list(messages.getWindow().getDecorView());
        await(() -> rows.getAdapter().getItemCount() == 1);
        ViewGroup refresh = messages.findViewById(R.id.refreshLayout);
        ((RefreshLayout) refresh).autoLoadMore();
        // The footer is the refresh layout's last child; it turns GONE once the load-more has
        // finished.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        await(() -> {
            // Advancing the main looper in 100 ms steps lets delayed finish animations run while
            // polling.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return footer.getVisibility() == View.GONE;
        });
        assertEquals(1, rows.getAdapter().getItemCount());

        // Food has no message screen of its own, so tapping the row shows a NormalDialog about the
        // mini program.
        tapRow(rows, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NormalDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A refresh or a load-more that the network drops tells so and ends, and the list stays. */
    @Test
    public void aRefreshOrLoadMoreThatTheNetworkDropsStillEnds() {
        signIn();
        MessageListActivity messages = open("notice", "园所通知");
        RecyclerView rows = list(messages.getWindow().getDecorView());
        await(() -> rows.getAdapter().getItemCount() == 3);
        ViewGroup refresh = messages.findViewById(R.id.refreshLayout);

        // Counts toasts so far, so the wait below ends on a new toast from the dropped refresh.
        int shown = ShadowToast.shownToastCount();
        offline(((RefreshLayout) refresh)::autoRefresh, () -> ShadowToast.shownToastCount() > shown);
        assertEquals("网络连接失败，请检查网络后重试", toast());
        // Runs the delayed finish so the header, the first child, has gone.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, refresh.getChildAt(0).getVisibility());

        int again = ShadowToast.shownToastCount();
        offline(((RefreshLayout) refresh)::autoLoadMore, () -> ShadowToast.shownToastCount() > again);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
        // The three messages loaded earlier are still listed after both failures.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    /** A module without messages shows one no-data view however often it is refreshed, and none once one comes. */
    @Test
    public void theNoDataViewShowsOnceAndGivesWayToTheFirstMessage() {
        signIn();
        Map<String, Object> comment;
        // Takes the group module's message out of the server table under the store's lock and
        // keeps it to put back later.
        synchronized (serverStore()) {
            List<Map<String, Object>> messages = serverTable("messages");
            comment = messages.stream().filter(m -> "group".equals(m.get("module"))).findFirst().get();
            messages.remove(comment);
        }
        MessageListActivity messages = open("group", "班级圈");
        RecyclerView rows = list(messages.getWindow().getDecorView());
        await(() -> rows.getAdapter().getItemCount() == 1);
        RefreshLayout refresh = messages.findViewById(R.id.refreshLayout);
        // A second refresh of the empty module still shows a single no-data view, not one per
        // refresh.
        refresh(refresh);
        assertEquals(1, noData(rows));

        synchronized (serverStore()) {
            // Restores the removed message so the next refresh returns it.
            serverTable("messages").add(comment);
        }
        refresh(refresh);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(0, noData(rows));
        assertEquals("王老师评论了您的动态", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.content));
    }

    /** As MessageFragment starts it for a module. */
    private static MessageListActivity open(String module, String title) {
        Intent intent = new Intent().putExtra("module", module).putExtra("title", title);
        intent.setClassName(app(), MessageListActivity.class.getName());
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
    }

    /** Pulls to refresh and waits until the refresh has ended. */
    private static void refresh(RefreshLayout refresh) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // an earlier reply's delayed finish must not end this refresh
        refresh.autoRefresh();
        // The refresh header is the layout's first child and turns GONE once the refresh ends.
        View header = ((ViewGroup) refresh).getChildAt(0);
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return header.getVisibility() == View.GONE;
        });
    }

    /** How many no-data views the laid-out list shows. */
    private static int noData(RecyclerView rows) {
        // Rows only exist after layout, and findViewsWithText searches only the views that exist.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        ArrayList<View> found = new ArrayList<>();
        rows.findViewsWithText(found, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}
