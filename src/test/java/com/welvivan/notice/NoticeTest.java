/*
 * Robolectric tests of the notice list, a notice's detail with its comments and likes, and the
 * likers list, run against the server seed with a user signed in before each test. Tests drive
 * activities through ActivityController. They reach rows through row(), which scrolls a
 * RecyclerView until a holder exists and offsets for an adapter header, and count items through
 * BaseQuickAdapter data. Replies arrive asynchronously, so checks after a request go through
 * await, or through settle when the expected outcome is that nothing more changes. Some taps use
 * performClick, while tap() sends real down and up events through the activity's dispatch so that
 * its focus handling runs.
 */
package com.welvivan.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.notice.NoticeActivity;
import com.welvivan.activity.notice.NoticeDetailActivity;
import com.welvivan.activity.notice.NoticePraiseListActivity;
import com.welvivan.model.ParkNoticeDetailModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Campus notices (J12, J13) against the stand-in server's seed: 11 unread notices for 李小米's parent, 1 read. */
public class NoticeTest extends AppTestBase {

    @Before
    public void signInFirst() {
        // Every test needs a session, so the sign-in runs before each one.
        signIn();
    }

    // ---- J12 notices list

    @Test
    public void theTabsListTheirNoticesWithTheUnreadCountAndOpeningOneMarksItRead() {
        // The controller is kept, not just the activity, so the test can pause and resume the
        // screen later to make it reload.
        ActivityController<NoticeActivity> notices = openNotices();
        RecyclerView list = notices.get().findViewById(R.id.recycler_view);
        // The first page holds 10 rows while the unread label shows the full 11.
        await(() -> data(list).size() == 10);
        assertEquals("11", text(notices.get(), R.id.no_read_num));
        assertEquals("亲子运动会报名通知", text(row(list, 0), R.id.notice_title));
        assertEquals("陈园长 2024-09-12 09:00", text(row(list, 0), R.id.adduser_time));
        assertEquals("发布于：小一班", text(row(list, 1), R.id.publish_info));

        // Opening the first notice should mark it read. Waiting for the detail's single comment
        // shows the detail reply has arrived before the list is resumed.
        row(list, 0).performClick();
        NoticeDetailActivity detail = follow(notices.get(), NoticeDetailActivity.class);
        await(() -> data(detail.findViewById(R.id.recycler_view)).size() == 1); // its comment: the detail is in
        // Pausing and resuming reloads the list: the unread count drops from 11 to 10 and the
        // opened notice leaves the top of the unread tab.
        notices.pause().resume();
        RecyclerView again = notices.get().findViewById(R.id.recycler_view);
        await(() -> "10".equals(text(notices.get(), R.id.no_read_num)));
        assertEquals("小一班家长会", text(row(again, 0), R.id.notice_title));

        // The read tab now holds 2 notices: the one just opened, followed by the one the seed
        // marks read.
        click(notices.get(), R.id.has_read);
        await(() -> data(again).size() == 2);
        assertEquals("亲子运动会报名通知", text(row(again, 0), R.id.notice_title));
        assertEquals("秋季流感预防提示", text(row(again, 1), R.id.notice_title));
    }

    @Test
    public void scrollingToTheEndLoadsMoreUntilNoneAndBackToTheTopRefreshes() {
        RecyclerView list = openNotices().get().findViewById(R.id.recycler_view);
        await(() -> data(list).size() == 10);
        // Showing row 9, the last of page 1, triggers loading more, and page 2 adds the 11th row.
        row(list, 9);
        await(() -> data(list).size() == 11);
        assertEquals("2024年秋季开学通知", text(row(list, 10), R.id.notice_title));
        settle(); // row 10 asked for page 3: the server refuses an empty page and loading more ends
        // Showing the last row again must not add rows; settle gives any late reply time to arrive
        // before the count is checked.
        row(list, 10);
        settle();
        assertEquals(11, data(list).size());
        row(list, 0); // back at the top with page > 1: the list starts again from page 1
        await(() -> data(list).size() == 10);
    }

    @Test
    public void confirmingANoticeFromTheListShowsItConfirmedAndCountsItRead() {
        ActivityController<NoticeActivity> notices = openNotices();
        RecyclerView list = notices.get().findViewById(R.id.recycler_view);
        await(() -> data(list).size() == 10);
        // Row 0 offers the confirm button while row 2 keeps it invisible.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.confirm_btn).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.confirm_btn).getVisibility());

        // Confirming swaps the button for the confirmed logo, and after a reload the unread count
        // falls from 11 to 10.
        row(list, 0).findViewById(R.id.confirm_btn).performClick();
        await(() -> row(list, 0).findViewById(R.id.confirm_logo).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.confirm_btn).getVisibility());

        notices.pause().resume();
        await(() -> "10".equals(text(notices.get(), R.id.no_read_num)));
    }

    // ---- J13 a notice

    @Test
    public void theDetailShowsTheNoticeAndConfirmingOpensTheReplyBar() {
        // openDetail waits for the title, so the header values below are already loaded.
        NoticeDetailActivity detail = openDetail("1");
        assertEquals("亲子运动会报名通知", text(head(detail), R.id.title));
        // The detail header separates author and time with two spaces, unlike the list row's one.
        assertEquals("陈园长  2024-09-12 09:00", text(head(detail), R.id.adduser_time));
        // The body goes into a WebView through loadDataWithBaseURL, whose last data the shadow
        // records.
        assertTrue(shadowOf((WebView) head(detail).findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("亲子运动会"));
        assertEquals("11", text(head(detail), R.id.praise_num));
        assertEquals("2", text(head(detail), R.id.comment_num));
        View comment = row(detail.findViewById(R.id.recycler_view), 0);
        assertEquals("收到，我们一家会参加！", text(comment, R.id.content));
        // The first comment's nested list holds the reply made to it.
        assertEquals("陈园长", text(row(comment.findViewById(R.id.reply_comment_recycler_view), 0), R.id.user_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.confrim_tv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.replace_rl).getVisibility());

        // Confirming hides the confirm bar, shows the reply bar and puts the confirmed logo in the
        // header.
        click(detail, R.id.confrim_tv);
        await(() -> detail.findViewById(R.id.replace_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.confrim_tv).getVisibility());
        assertEquals(View.VISIBLE, head(detail).findViewById(R.id.confirm_logo).getVisibility());
    }

    @Test
    public void likingAndUnlikingChangesTheCount() {
        NoticeDetailActivity detail = openDetail("1");
        // praise_btn toggles: the first tap likes (11 to 12 in both header and bottom counts), the
        // second takes it back (12 to 11).
        click(detail, R.id.praise_btn);
        await(() -> "12".equals(text(head(detail), R.id.praise_num)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("12", text(detail, R.id.bottom_praise_num));

        click(detail, R.id.praise_btn);
        await(() -> "11".equals(text(head(detail), R.id.praise_num)));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentingAndReplyingAddToTheThreadAndAnEmptyCommentIsRefused() {
        // Notice 4 starts with no comments, so the new one becomes row 0 and the count goes from 0
        // to 1.
        NoticeDetailActivity detail = openDetail("4");
        RecyclerView comments = detail.findViewById(R.id.recycler_view);
        // The empty comment is refused on the screen with a toast and no request, so no await is
        // needed.
        send(detail, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        send(detail, "已收到");
        await(() -> "1".equals(text(head(detail), R.id.comment_num)));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李华", text(row(comments, 0), R.id.user_name));

        detail.finish();
        NoticeDetailActivity thread = openDetail("1");
        RecyclerView rows = thread.findViewById(R.id.recycler_view);
        // The reply bar appears only after confirming, so confirming comes first.
        click(thread, R.id.confrim_tv);
        await(() -> thread.findViewById(R.id.replace_rl).getVisibility() == View.VISIBLE);
        // Pressing a comment's reply button aims the next send at that comment. The count goes
        // from 2 to 3 and the reply lands at nested index 1, after the existing one.
        row(rows, 0).findViewById(R.id.comment_reply_btn).performClick();
        send(thread, "一起加油");
        await(() -> "3".equals(text(head(thread), R.id.comment_num)));
        RecyclerView replies = row(rows, 0).findViewById(R.id.reply_comment_recycler_view);
        assertEquals("李华", text(row(replies, 1), R.id.user_name));

        // Replying to a nested reply shows both users' names in the new row's name field, replier
        // first.
        row(replies, 0).findViewById(R.id.comment_reply_btn).performClick();
        send(thread, "谢谢老师");
        await(() -> "4".equals(text(head(thread), R.id.comment_num)));
        replies = row(rows, 0).findViewById(R.id.reply_comment_recycler_view);
        assertEquals("李华 回复 陈园长", text(row(replies, 2), R.id.user_name));
    }

    @Test
    public void anOwnCommentIsDeletedAfterTheDialogAsks() {
        NoticeDetailActivity detail = openDetail("4");
        RecyclerView comments = detail.findViewById(R.id.recycler_view);
        send(detail, "已收到");
        await(() -> "1".equals(text(head(detail), R.id.comment_num)));

        // A long press on the user's own comment opens a confirm dialog; confirming deletes it,
        // and the count and the list both drop to 0.
        row(comments, 0).findViewById(R.id.content).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        await(() -> "0".equals(text(head(detail), R.id.comment_num)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data(comments).size());
    }

    @Test
    public void theLikersListIsPaged() {
        NoticeDetailActivity detail = openDetail("1");
        head(detail).findViewById(R.id.praise_view_lv).performClick();
        NoticePraiseListActivity likers = follow(detail, NoticePraiseListActivity.class);
        RecyclerView list = likers.findViewById(R.id.recycler_view);
        await(() -> data(list).size() == 10);
        assertEquals("林娜", text(row(list, 0), R.id.user_name));

        // Notice 1 has 11 likers: a first page of 10, then 1 more on load-more.
        SmartRefreshLayout refresh = likers.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        await(() -> data(list).size() == 11);
        assertEquals("王芳", text(row(list, 10), R.id.user_name));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the footer's finishLoadMore(1000)
        // Refresh reloads page 1, so the list drops back to 10 rows.
        refresh.autoRefresh();
        await(() -> data(list).size() == 10);
    }

    @Test
    public void comingBackWhileTheTopReloadsLeavesNoSpinnerBehind() {
        ActivityController<NoticeActivity> notices = openNotices();
        RecyclerView list = notices.get().findViewById(R.id.recycler_view);
        await(() -> data(list).size() == 10);
        // Paging past the end, as in the scrolling test, leaves the list on a page above 1, so the
        // next return to the top reloads page 1.
        row(list, 9);
        await(() -> data(list).size() == 11);
        settle();
        row(list, 10);
        settle();
        Dialog spinner;
        synchronized (serverStore()) { // the server answers only once the user is back
            row(list, 0); // back at the top with page > 1: page 1 loads again behind the spinner
            spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner.isShowing());
            notices.pause().stop().restart().start().resume(); // the user leaves and comes back
        }
        // Leaving the synchronized block lets the held reply arrive. Once the list refills, the
        // spinner shown before leaving must have been dismissed.
        await(() -> data(notices.get().findViewById(R.id.recycler_view)).size() == 10);
        settle();
        assertFalse(spinner.isShowing());
    }

    @Test
    public void aNoticeWhoseDetailFailedToLoadStillTakesTheReplyBoxAndAPraise() {
        NoticeDetailActivity liked = openDetail("1");
        // Liking first leaves notice 1 with this user's like on the server (12), which the detail
        // opened offline does not know about.
        click(liked, R.id.praise_btn);
        await(() -> "12".equals(text(head(liked), R.id.praise_num)));
        liked.finish();

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NoticeDetailActivity.class);
        intent.putExtra("notice_id", "1");
        NoticeDetailActivity[] opened = new NoticeDetailActivity[1];
        // The one-element array carries the activity out of the lambda. offline() builds it while
        // requests fail and waits for the failure toast.
        offline(() -> opened[0] = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get(),
                () -> "网络连接失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        NoticeDetailActivity detail = opened[0];
        EditText box = detail.findViewById(R.id.replace_et);
        box.requestFocus();
        box.clearFocus(); // the user leaves the reply box
        // Leaving the box brings the praise button back even though the detail never loaded.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.praise_btn).getVisibility());

        int shown = ShadowToast.shownToastCount();
        click(detail, R.id.praise_btn); // with no praise state known yet, the tap takes the like back
        // The wait counts toasts rather than matching their text, so any new toast ends it. settle
        // then lets the header refresh arrive before the count and likers are read.
        await(() -> ShadowToast.shownToastCount() > shown);
        settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("11", text(detail, R.id.bottom_praise_num));
        assertEquals(View.VISIBLE, head(detail).findViewById(R.id.praise_view_lv).getVisibility());
        assertFalse(data(head(detail).findViewById(R.id.praise_recycler_view)).isEmpty());
    }

    @Test
    public void tappingOutsideTheReplyBoxClosesItAndTappingSendStillSends() {
        NoticeDetailActivity detail = openDetail("4");
        EditText box = detail.findViewById(R.id.replace_et);
        box.requestFocus();
        shadowOf(detail).setCurrentFocus(box); // Robolectric's getCurrentFocus answers only what it is told
        assertEquals(View.VISIBLE, detail.findViewById(R.id.add_comment_btn).getVisibility());
        // Real touch events reach the activity's dispatch, which performClick would bypass.
        // Touching outside the box drops its focus and hides the send button.
        tap(detail, head(detail)); // on the notice above
        assertFalse(box.hasFocus());
        assertEquals(View.GONE, detail.findViewById(R.id.add_comment_btn).getVisibility());

        box.requestFocus();
        box.setText("已收到");
        // The touch on the send button itself must not count as outside the box, so the comment
        // still goes out.
        tap(detail, detail.findViewById(R.id.add_comment_btn));
        await(() -> "1".equals(text(head(detail), R.id.comment_num)));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeleteCancelledOnMyCommentLeavesTheNextDeleteToTheReplyPressed() {
        NoticeDetailActivity thread = openDetail("1");
        RecyclerView rows = thread.findViewById(R.id.recycler_view);
        click(thread, R.id.confrim_tv);
        await(() -> thread.findViewById(R.id.replace_rl).getVisibility() == View.VISIBLE);
        row(rows, 0).findViewById(R.id.comment_reply_btn).performClick();
        send(thread, "一起加油"); // my reply under another parent's comment
        await(() -> "3".equals(text(head(thread), R.id.comment_num)));
        send(thread, "已收到"); // and my own comment on the notice
        await(() -> "4".equals(text(head(thread), R.id.comment_num)));
        // Positions are looked up by content rather than assumed, since the order of the new
        // comment and the existing one is not fixed.
        int other = position(rows, "收到，我们一家会参加！");
        int mine = position(rows, "已收到");

        // Cancelling the dialog for the user's own comment must leave nothing pending; idling lets
        // the dismissal run before the check.
        row(rows, mine).findViewById(R.id.content).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "取消").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        RecyclerView replies = row(rows, other).findViewById(R.id.reply_comment_recycler_view);
        assertEquals("一起加油", text(row(replies, 1), R.id.content));
        row(replies, 1).findViewById(R.id.content).performLongClick();
        // The confirm is clicked in the same dialog object as before, so the screen reuses one
        // dialog. The delete must target the reply pressed last, not the cancelled comment: the
        // count goes from 4 to 3, the user's comment keeps its position and the other nested list
        // returns to 1 reply.
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        await(() -> "3".equals(text(head(thread), R.id.comment_num)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mine, position(rows, "已收到"));
        assertEquals(1, data(row(rows, other).findViewById(R.id.reply_comment_recycler_view)).size());
    }

    // ---- rules the server keeps

    // ---- helpers

    /** As HomeItemAdapter starts it for the module "notice". */
    private static ActivityController<NoticeActivity> openNotices() {
        // A plain intent with no extras, so the list opens on its default tab.
        return Robolectric.buildActivity(NoticeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), NoticeActivity.class)).setup();
    }

    /** As NoticeActivity starts it for a row. */
    private static NoticeDetailActivity openDetail(String id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NoticeDetailActivity.class);
        // The detail reads the notice id from the "notice_id" extra.
        intent.putExtra("notice_id", id);
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        // A non-empty title shows the detail reply has arrived.
        await(() -> !text(head(detail), R.id.title).isEmpty());
        return detail;
    }

    /** Types into the reply box (which the user focuses first) and taps send. */
    private static void send(NoticeDetailActivity detail, String content) {
        EditText box = detail.findViewById(R.id.replace_et);
        // The send button is shown only while the box has focus, so focusing comes before typing
        // and clicking.
        box.requestFocus();
        box.setText(content);
        click(detail, R.id.add_comment_btn);
    }

    /** A tap of a finger on the middle of the view, through the screen's touch dispatch. */
    private static void tap(Activity activity, View view) {
        // Idling first lets pending layout run, so location and size are current.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's centre in window coordinates: a 100 by 40 view at (0, 200) gets (50,
        // 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down at time 0 and up at 50 ms make a short tap rather than a long press.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The data position of the top-level comment with this content, or -1. */
    private static int position(RecyclerView comments, String content) {
        List<?> data = data(comments);
        for (int i = 0; i < data.size(); i++) {
            // The cast assumes the list holds top-level comments; any other data type would throw
            // ClassCastException.
            if (content.equals(((ParkNoticeDetailModel.DataBean.DataComment.CommentList) data.get(i)).getContent())) return i;
        }
        return -1;
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The row view of a data position (-1: the header, if any), scrolled into view. */
    private static View row(RecyclerView list, int position) {
        for (int tries = 0; ; tries++) {
            // The header count is adapter items minus data items, so with one header, data
            // position p maps to adapter position p + 1 and -1 maps to 0.
            int header = list.getAdapter().getItemCount() - data(list).size();
            list.scrollToPosition(position + header);
            // Idling lets the scroll lay out before the holder is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + header);
            if (holder != null) return holder.itemView;
            // Up to four passes (tries 0 to 3) are made, since a holder may appear only after a
            // later layout pass.
            if (tries == 3) throw new AssertionError("row " + position + " is not shown");
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View findText(View view, String text) {
        // Depth-first search: returns the first match in child order, or null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets replies in flight arrive. */
    private static void settle() {
        // Waits a fixed second of wall-clock time through await, for checks that nothing more
        // changes.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The detail's header: title, body, counts and likers. */
    private static View head(NoticeDetailActivity detail) {
        // The header sits at data position -1, which row() maps to adapter position 0.
        return row(detail.findViewById(R.id.recycler_view), -1);
    }
}
