/*
 * Robolectric tests that drive the circle screens end to end against the server tables reached
 * through serverStore and serverTable: the feed, publishing with range, label and media, the post
 * detail, label and liker lists, and the video download service. feed() signs in, builds
 * HomeActivity and keeps its controller in the home field, which publish() and published() then
 * use. Rows are reached through row(), which scrolls, lays out and offsets by one header row, and
 * every click goes through tap(), which idles the main looper so posted work runs. failNext swaps
 * the app's static HTTP client for one that fails a single request; realNetwork puts the saved
 * client back after each test.
 */
package com.welvivan.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.IjkVideoActivity;
import com.welvivan.activity.circle.ChooseRangeActivity;
import com.welvivan.activity.circle.CircleDetailActivity;
import com.welvivan.activity.circle.CircleLabelListActivity;
import com.welvivan.activity.circle.CirclePraiseListActivity;
import com.welvivan.activity.circle.EditLabelActivity;
import com.welvivan.activity.circle.PublishActivity;
import com.welvivan.activity.circle.SelectLabelActivity;
import com.welvivan.activity.home.CircleFragment;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.common.Contacts;
import com.welvivan.common.MovieService;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.CircleDetailModel;
import com.welvivan.model.CircleListModel;
import com.welvivan.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Server tables are shared with the code under test, so each read or change of them here is done
 * while holding the serverStore() lock.
 */
public class CircleTest extends AppTestBase {

    /**
     * Set by feed(); publish() and published() read it, so they only work in a test that has
     * called feed() first.
     */
    ActivityController<HomeActivity> home;

    /** Signs in, starts HomeActivity and waits for the circle tab's first page. */
    CircleFragment feed() {
        signIn();
        // setup() runs the activity through create, start and resume, so the fragments are
        // attached when the loop below looks for them.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        CircleFragment circle = null;
        // Keeps the last CircleFragment found; with none, circle stays null and the await below
        // throws on rows(null).
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleFragment) circle = (CircleFragment) f;
        }
        // A second, final variable is needed because the lambda can only capture an effectively
        // final local, and circle is reassigned in the loop.
        CircleFragment found = circle;
        // Returns only once the first page has arrived, so tests can read rows(circle) right away.
        await(() -> rows(found).size() > 0);
        return circle;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    /**
     * The cast holds only for lists whose adapter is a BaseQuickAdapter; T is whatever the caller
     * assigns the result to, and a wrong T fails only where an element is used.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /**
     * Data rows of a fragment's list, without the header row.
     */
    static List<CircleListModel.DataBean> rows(Fragment f) {
        return data(list(f));
    }

    /** The row view of data position i (after the header row), laid out. */
    static View row(RecyclerView rv, int i) {
        // Adapter position 0 is the header, so data position i sits at i + 1; scrolling there
        // makes the RecyclerView bind that row, which is also how reaching row 9 of the feed
        // triggers the next page.
        rv.scrollToPosition(i + 1);
        idle();
        // An exact 480 by 800 measure and layout make the RecyclerView create and bind view
        // holders; without a layout findViewHolderForAdapterPosition returns null and this method
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /** The header row (the post in the detail, publish button and labels in the feed). */
    static View header(RecyclerView rv) {
        // Passing -1 gives adapter position 0 after the +1 offset in row().
        return row(rv, -1);
    }

    static void idle() {
        // Runs everything queued on the main looper, such as click handlers and callbacks posted
        // from finished requests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        v.performClick();
        idle();
    }

    static String toast() {
        // Text of the most recent toast, or null if none was shown; the awaits write
        // "x".equals(toast()) so a null does not throw.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view showing exactly this text under root (dialog buttons, label tags). */
    static boolean tapText(View root, String text) {
        // Depth-first search; the whole text must match exactly, and the first match is clicked
        // and ends the search.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            tap(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        // False when no view under root shows the text, which the callers turn into a failed
        // assertTrue.
        return false;
    }

    static Dialog dialog() {
        // The most recently shown dialog, such as the bottom sheet opened by a more button or an
        // add cell.
        return ShadowDialog.getLatestDialog();
    }

    /** Returns a screen's result to the one that started it for a result, as Android would. */
    static void returnResult(Activity from, Activity to) {
        // Consumes the next for-result start recorded on `to`, so it must be called once per
        // screen opened for a result and after `from` has set its result, for example by tapping
        // confirm.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        // Delivers from's result code and data to to's onActivityResult, the way the system would
        // once from finishes.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen);
        // Extras come in key, value pairs: start(X, "group_id", "2", "is_comment", "false") puts
        // two string extras; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static File file(String name, byte[] bytes) throws Exception {
        // Written into the app's cache directory; a file of the same name is replaced.
        File f = new File(ApplicationProvider.<Application>getApplicationContext().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    static void grant() {
        // The media pickers are opened only after these grants, so each test calls grant() before
        // addMedia.
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens PublishActivity from the feed's publish button and types the content. */
    PublishActivity publish(CircleFragment circle, String content) {
        // Taps the publish button in the feed's header, then follow takes the PublishActivity that
        // tap started from the home screen.
        tap(header(list(circle)).findViewById(R.id.to_publish_btn));
        PublishActivity publish = follow(home.get(), PublishActivity.class);
        ((EditText) publish.findViewById(R.id.id_content_tv)).setText(content);
        return publish;
    }

    /** The add cell of the picture grid, then one choice of the bottom dialog. */
    static void addMedia(PublishActivity publish, int choice) {
        // The last grid cell is the add cell: with two photos picked the count is 3, so index 2 is
        // tapped.
        GridView grid = publish.findViewById(R.id.select_pic_grid_view);
        tap(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid));
        // choice is the id of one button in the bottom dialog, for example R.id.select_photo or
        // R.id.take_video.
        tap(dialog().findViewById(choice));
    }

    /** After publishing: back on the feed, which reloads; returns the new first row. */
    CircleListModel.DataBean published(CircleFragment circle, PublishActivity publish, String content) {
        // The success toast is checked only after the publish screen is finishing, so it is the
        // toast of that publish.
        await(publish::isFinishing);
        assertEquals("发布成功", toast());
        // Pausing and resuming the home screen makes the feed load its first page again, which
        // then holds the new post first.
        home.pause().resume();
        await(() -> rows(circle).get(0).getContent().equals(content));
        return rows(circle).get(0);
    }

    @Test
    public void feedPagesLikesAndDeletesOwnPost() {
        CircleFragment circle = feed();
        List<CircleListModel.DataBean> rows = rows(circle);
        // The first page holds 10 posts and the header shows 4 labels.
        assertEquals(10, rows.size());
        assertEquals("今天宝贝在家自己整理了玩具。", rows.get(0).getContent());
        assertEquals("#宝贝日常#", rows.get(0).getLabel_name());
        GridView labels = header(list(circle)).findViewById(R.id.label_grid_view);
        assertEquals(4, labels.getAdapter().getCount());
        // page 2 when the last row shows; the class 12 post is not among them
        row(list(circle), 9);
        await(() -> rows(circle).size() == 12);
        for (CircleListModel.DataBean r : rows) assertFalse(r.getContent().contains("中二班"));

        // like, then take it back
        tap(row(list(circle), 2).findViewById(R.id.like_lv));
        // The like count goes from 12 to 13 when liked and back to 12 when the like is taken back.
        await(() -> rows(circle).get(2).getPraise().getFlag());
        assertEquals(13, rows(circle).get(2).getPraise().getSum());
        tap(row(list(circle), 2).findViewById(R.id.like_lv));
        await(() -> !rows(circle).get(2).getPraise().getFlag());
        assertEquals(12, rows(circle).get(2).getPraise().getSum());

        // own post: its menu deletes it; others' posts have no menu
        assertEquals(View.INVISIBLE, row(list(circle), 1).findViewById(R.id.more_btn).getVisibility());
        tap(row(list(circle), 0).findViewById(R.id.more_btn));
        tap(dialog().findViewById(R.id.delete_btn));
        await(() -> "删除成功".equals(toast()));
        // The content of the new first row differs once the deleted post has left the feed.
        await(() -> !rows(circle).get(0).getContent().equals("今天宝贝在家自己整理了玩具。"));
    }

    /** A feed shorter than a page has nothing more to load; once publishing has made it longer than a page, the
     * reload that follows pages on again. */
    @Test
    public void aShortFeedPagesAgainAfterPublishingMakesItLonger() {
        List<Map<String, Object>> held = new ArrayList<>();
        // Posts 11, 12 and 13 are taken out so the feed holds 9, fewer than a page of 10.
        synchronized (serverStore()) {
            List<Map<String, Object>> posts = serverTable("circle_posts");
            // Iterates over a copy because posts.remove inside a loop over posts itself would
            // throw ConcurrentModificationException.
            for (Map<String, Object> p : new ArrayList<>(posts)) {
                // String.valueOf matches whether the table stores ids as numbers or strings.
                if (java.util.Arrays.asList("11", "12", "13").contains(String.valueOf(p.get("id")))) {
                    held.add(p);
                    posts.remove(p);
                }
            }
        }
        CircleFragment circle = feed();
        assertEquals(9, rows(circle).size());
        synchronized (serverStore()) {
            // held keeps the table's order, so this puts back the first of the three removed posts
            // found in circle_posts.
            serverTable("circle_posts").add(held.get(0)); // the class teacher posts meanwhile
        }
        PublishActivity publish = publish(circle, "又一条班级动态");
        tap(publish.findViewById(R.id.to_choose_range));
        ChooseRangeActivity range = follow(publish, ChooseRangeActivity.class);
        await(() -> list(range).getAdapter() != null);
        // Confirming without tapping a row keeps the class the range screen had chosen already.
        tap(range.findViewById(R.id.confirm_tv));
        returnResult(range, publish);
        tap(publish.findViewById(R.id.publish_btn));
        published(circle, publish, "又一条班级动态");
        row(list(circle), 9);
        // After the reload the table holds 9 + 1 put back + 1 published = 11 posts, so the first
        // page is full at 10 and reaching row 9 loads the 11th.
        await(() -> rows(circle).size() == 11);
    }

    @Test
    public void feedRoutesToDetailLabelAndLikers() {
        CircleFragment circle = feed();
        tap(row(list(circle), 1));
        // Each getNextStartedActivity call takes the oldest recorded start, so the checks below
        // must follow the order of the taps.
        Intent detail = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rows(circle).get(1).getId(), detail.getStringExtra("group_id"));
        // The extra is the string "false", not a boolean; tapping the comment button instead sends
        // "true".
        assertEquals("false", detail.getStringExtra("is_comment"));
        tap(row(list(circle), 1).findViewById(R.id.comment_lv));
        assertEquals("true", shadowOf(home.get()).getNextStartedActivity().getStringExtra("is_comment"));

        GridView labels = header(list(circle)).findViewById(R.id.label_grid_view);
        tap(labels.getAdapter().getView(0, null, labels));
        // The first label cell opens the label list for label "1".
        assertEquals("1", shadowOf(home.get()).getNextStartedActivity().getStringExtra("label_id"));

        RecyclerView likers = row(list(circle), 2).findViewById(R.id.praise_recycler_view);
        // A MeasureSpec of 0 is UNSPECIFIED with size 0; the following layout is what creates the
        // liker rows inside the post row.
        likers.measure(0, 0);
        likers.layout(0, 0, 480, 100);
        tap(likers.getChildAt(0));
        // Tapping a liker opens the likers list with the post's id in the "id" extra.
        assertEquals(rows(circle).get(2).getId(), shadowOf(home.get()).getNextStartedActivity().getStringExtra("id"));
    }

    /** A synced post opens its h5 page (the feed) or the mini program (a label's page), not the detail. */
    @Test
    public void syncedPostsOpenTheirPageOrTheMiniProgram() {
        CircleFragment circle = feed();
        // Row 5 holds the post whose tap opens a web page instead of the detail.
        assertEquals("本月成长记录已更新，请家长查看。", rows(circle).get(5).getContent());
        tap(row(list(circle), 5));
        Intent page = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(DWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL of the post is passed on unchanged in the "url" extra.
        assertEquals("https://api.service-host.example/h5/growth?schoolId=1", page.getStringExtra("url"));

        CircleLabelListActivity label = start(CircleLabelListActivity.class, "label_id", "4", "name", "成长记录");
        // Label 4's list holds two posts; its row 1 shows a toast instead of opening a screen.
        await(() -> data(list(label)).size() == 2);
        tap(row(list(label), 1));
        assertEquals("请前往微信小程序查看详情", toast());
    }

    @Test
    public void publishButtonFollowsSchoolConfig() {
        synchronized (serverStore()) {
            // Every school config is changed so the value returned for the signed-in user's school
            // is "0".
            for (Map<String, Object> config : serverTable("school_configs")) config.put("is_parent_group_add", "0");
        }
        feed();
        // school/config says parents may not publish: the next start hides the button
        await(() -> SharedPreferencesUtils.getStringValue(StaticDataUtils.isParentGroupAdd).equals("0"));
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> next.findViewById(R.id.to_publish_btn) != null);
        assertEquals(View.GONE, next.findViewById(R.id.to_publish_btn).getVisibility());
    }

    @Test
    public void publishTextWithRangeAndNewLabel() {
        CircleFragment circle = feed();
        PublishActivity publish = publish(circle, "");
        // An empty content is refused with a toast before any range or label is chosen.
        tap(publish.findViewById(R.id.publish_btn));
        assertEquals("发布内容不能为空", toast());
        ((EditText) publish.findViewById(R.id.id_content_tv)).setText("我们的新标签");

        tap(publish.findViewById(R.id.to_choose_range));
        ChooseRangeActivity range = follow(publish, ChooseRangeActivity.class);
        await(() -> list(range).getAdapter() != null);
        // Two classes are listed; confirming right away keeps the first one, whose name is
        // asserted after the result returns.
        assertEquals(2, list(range).getAdapter().getItemCount());
        tap(range.findViewById(R.id.confirm_tv));
        returnResult(range, publish);
        assertEquals("小一班", ((TextView) publish.findViewById(R.id.select_class_name)).getText().toString());

        tap(publish.findViewById(R.id.to_choose_label));
        SelectLabelActivity select = follow(publish, SelectLabelActivity.class);
        View tags = select.findViewById(R.id.label_flow_layout);
        // The flow layout starts with two label tags; adding one makes three, and the new tag is
        // selected by its text.
        await(() -> ((ViewGroup) tags).getChildCount() == 2);
        ((EditText) select.findViewById(R.id.add_label_et)).setText("春游");
        tap(select.findViewById(R.id.add_label_btn));
        await(() -> ((ViewGroup) tags).getChildCount() == 3);
        assertEquals("添加成功", toast());
        assertTrue(tapText(tags, "春游"));
        returnResult(select, publish);

        tap(publish.findViewById(R.id.publish_btn));
        CircleListModel.DataBean post = published(circle, publish, "我们的新标签");
        // The feed shows the chosen label name wrapped in # signs, and the chosen class as the
        // post's scope.
        assertEquals("#春游#", post.getLabel_name());
        assertEquals("小一班", post.getScope_txt());
        assertTrue(post.getIs_self());
    }

    @Test
    public void publishPhotosUploadsEachThenPosts() throws Exception {
        CircleFragment circle = feed();
        PublishActivity publish = publish(circle, "两张照片");
        List<byte[]> photos = pickTwoPhotos(publish);
        GridView grid = publish.findViewById(R.id.select_pic_grid_view);
        // Two photo cells plus the add cell.
        assertEquals(3, grid.getAdapter().getCount());

        tap(publish.findViewById(R.id.publish_btn));
        CircleListModel.DataBean post = published(circle, publish, "两张照片");
        assertEquals(2, post.getRes().size());
        for (int i = 0; i < 2; i++) {
            // Type 0 marks a photo in a post's media list; the video tests expect 1.
            assertEquals(0, post.getRes().get(i).getType());
            // ImageUtils.compress shrinks each photo where it lies, then that file is sent
            byte[] sent = Files.readAllBytes(new File(publish.getCacheDir(), "photo" + i + ".jpg").toPath());
            // The files the picker returned are compressed in place before upload, so each is now
            // smaller than the JPEG written by pickTwoPhotos.
            assertTrue(sent.length < photos.get(i).length);
            // The bytes at the post's media URL equal the compressed file, showing the compressed
            // file is what was uploaded.
            assertArrayEquals(sent, download(post.getRes().get(i).getRes()));
        }
    }

    /** The app's HTTP client before failNext, put back after each test. */
    static OkHttpClient realClient;

    /** The app's next request to this path fails as it does with no network; true once it has failed. */
    static AtomicBoolean failNext(String path) throws Exception {
        // httpClientField reads a static field, so the replacement affects every later request the
        // app makes through that field.
        OkHttpClient client = (OkHttpClient) httpClientField().get(null);
        // Only the first call in a test saves the client, so a later failNext wraps the already
        // wrapped client and realNetwork still restores the unwrapped one.
        if (realClient == null) realClient = client;
        AtomicBoolean failed = new AtomicBoolean();
        httpClientField().set(null, client.newBuilder().addInterceptor(chain -> {
            // endsWith on the encoded path, so "common/upload" matches however the base URL is
            // prefixed; compareAndSet lets just the first matching request fail, and every later
            // one goes through.
            if (chain.request().url().encodedPath().endsWith(path) && failed.compareAndSet(false, true)) {
                // An IOException thrown in an interceptor reaches the app as a failed call, the
                // same way a lost connection does.
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        return failed;
    }

    @After
    public void realNetwork() throws Exception {
        // Runs after every test so a failing client never leaks into the next one; clearing
        // realClient lets the next test save a fresh client.
        if (realClient != null) httpClientField().set(null, realClient);
        realClient = null;
    }

    /** The photo grid with two new photos picked, and the bytes of each. */
    static List<byte[]> pickTwoPhotos(PublishActivity publish) throws Exception {
        // Opens the photo picker through the add cell; receiveResult below answers the start that
        // this records.
        grant();
        addMedia(publish, R.id.select_photo);
        List<byte[]> photos = new ArrayList<>();
        ClipData clip = null;
        for (int i = 0; i < 2; i++) {
            // Widths of 1600 and 1601 make the two JPEGs differ, and quality 100 leaves room for
            // the app's compression to shrink them.
            Bitmap bitmap = Bitmap.createBitmap(1600 + i, 1200, Bitmap.Config.ARGB_8888);
            File f = new File(publish.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            photos.add(Files.readAllBytes(f.toPath()));
            // The first Uri creates the ClipData and each later one is added as an item, so one
            // result carries both photos.
            if (clip == null) clip = ClipData.newRawUri("photos", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // A RESULT_OK answer to the picker request, with the photos in the clip data.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        return photos;
    }

    /** A photo upload that fails gives the screen back with both photos, and publishing again posts both. */
    @Test
    public void publishPhotosAgainAfterAFailedUpload() throws Exception {
        CircleFragment circle = feed();
        PublishActivity publish = publish(circle, "再试一次");
        pickTwoPhotos(publish);
        GridView grid = publish.findViewById(R.id.select_pic_grid_view);
        View overlay = publish.findViewById(R.id.progress_bg);

        // Only the first upload request fails; the second publish below goes through.
        failNext("common/upload");
        tap(publish.findViewById(R.id.publish_btn));
        // The progress overlay hides again once the failed upload has been handled.
        await(() -> overlay.getVisibility() == View.GONE);
        assertEquals("网络连接失败，请检查网络后重试", toast());
        // Both photos and the add cell are still in the grid, so publishing again sends both.
        assertEquals(3, grid.getAdapter().getCount());

        tap(publish.findViewById(R.id.publish_btn));
        CircleListModel.DataBean post = published(circle, publish, "再试一次");
        assertEquals(2, post.getRes().size());
    }

    /** A video file picked in the publish screen's video picker. */
    static File pickVideo(PublishActivity publish, String name) throws Exception {
        grant();
        addMedia(publish, R.id.select_video);
        // Arbitrary bytes under an .mp4 name; the picker result points at this file by its Uri.
        File clip = file(name, "a video".getBytes());
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        return clip;
    }

    /** A video that cannot be compressed (here: gone before publishing) says so and gives the screen back. */
    @Test
    public void videoThatFailsToCompressGivesTheScreenBack() throws Exception {
        CircleFragment circle = feed();
        PublishActivity publish = publish(circle, "宝贝的视频");
        // The file is deleted right after it is picked, so compression at publish time has no
        // input; delete() returning true shows it existed.
        assertTrue(pickVideo(publish, "gone.mp4").delete());
        View overlay = publish.findViewById(R.id.progress_bg);
        tap(publish.findViewById(R.id.publish_btn));
        await(() -> overlay.getVisibility() == View.GONE);
        assertEquals("视频压缩失败", toast());
        // The screen stays open so the user can try again.
        assertFalse(publish.isFinishing());
    }

    /** A video chosen and then taken off leaves a post of text alone. */
    @Test
    public void textIsPublishedAfterTheVideoIsTakenOff() throws Exception {
        CircleFragment circle = feed();
        PublishActivity publish = publish(circle, "还是只发文字");
        pickVideo(publish, "clip.mp4");
        // Removing the video leaves the content text as the only thing to publish, so the post's
        // media list is empty.
        tap(publish.findViewById(R.id.video_delete_btn));
        tap(publish.findViewById(R.id.publish_btn));
        CircleListModel.DataBean post = published(circle, publish, "还是只发文字");
        assertTrue(post.getRes().isEmpty());
    }

    /** The screen is recreated while the camera records: the recorded video still arrives and is posted. */
    @Test
    public void videoRecordedWhileTheScreenWasRecreated() throws Exception {
        // as on a device, the public folders lie in the external storage that FileProvider's external-path names
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile().toPath());
        CircleFragment circle = feed();
        tap(header(list(circle)).findViewById(R.id.to_publish_btn));
        // The controller is kept so the same activity can be recreated later.
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        grant();
        addMedia(controller.get(), R.id.take_video);
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // Taking a video starts the camera with an output Uri for the file to record into.
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The Uri path starts with "/external/", the root name under external storage; stripping
        // it gives the file's path relative to external storage.
        File recorded = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        // Writes the file the way a camera app would record it.
        Files.write(recorded.toPath(), "a recorded video".getBytes());

        controller.recreate();
        PublishActivity publish = controller.get();
        // The result Intent carries no data, so the recorded file can only be found through the
        // output location chosen before the recreation.
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The video area shows after the result reaches the new activity instance.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.video_rl).getVisibility());
        ((EditText) publish.findViewById(R.id.id_content_tv)).setText("录的视频");
        tap(publish.findViewById(R.id.publish_btn));
        CircleListModel.DataBean post = published(circle, publish, "录的视频");
        assertEquals(1, post.getRes().get(0).getType());
        assertArrayEquals("a recorded video".getBytes(), download(post.getRes().get(0).getRes()));
    }

    /** Taps a row of a list without a header. */
    static void tapRow(RecyclerView rv, int i) {
        // Same measure and layout as row(), but the adapter position is i itself because this list
        // has no header.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        tap(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    /** The class tapped in the range list is the one range of the post, whether chosen once or again. */
    @Test
    public void publishGoesToTheClassChosen() {
        CircleFragment circle = feed();
        PublishActivity publish = publish(circle, "只给中二班看");
        // Chooses the first class, then the second; only the second must end up as the post's
        // range.
        for (int choice : new int[] {0, 1}) {
            tap(publish.findViewById(R.id.to_choose_range));
            ChooseRangeActivity range = follow(publish, ChooseRangeActivity.class);
            await(() -> list(range).getAdapter() != null);
            tapRow(list(range), choice);
            tap(range.findViewById(R.id.confirm_tv));
            returnResult(range, publish);
        }
        assertEquals("中二班", ((TextView) publish.findViewById(R.id.select_class_name)).getText().toString());
        tap(publish.findViewById(R.id.publish_btn));
        await(publish::isFinishing);
        assertEquals("发布成功", toast());
        synchronized (serverStore()) {
            Map<String, Object> post = null;
            // Leaves post null when no row has this content, and the next assertion then throws
            // NullPointerException.
            for (Map<String, Object> p : serverTable("circle_posts")) if ("只给中二班看".equals(p.get("content"))) post = p;
            // One class id, so the first choice did not stay in the range.
            assertEquals("[12]", String.valueOf(post.get("class_ids")));
            assertEquals("中二班", post.get("scope_txt"));
        }
    }

    static byte[] download(String url) throws Exception {
        // Fetches the URL through java.net.URL and returns its whole body.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void videoPostIsPublishedPlayedAndDownloaded() throws Exception {
        CircleFragment circle = feed();
        PublishActivity publish = publish(circle, "宝贝的视频");
        grant();
        addMedia(publish, R.id.select_video);
        byte[] video = "not really a video, the codec stand-in passes it on".getBytes();
        File clip = file("clip.mp4", video);
        Intent request = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The video picker asks for any video MIME type.
        assertEquals("video/*", request.getType());
        shadowOf(publish).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.video_rl).getVisibility());
        tap(publish.findViewById(R.id.publish_btn));
        CircleListModel.DataBean post = published(circle, publish, "宝贝的视频");
        String url = post.getRes().get(0).getRes();
        assertEquals(1, post.getRes().get(0).getType());

        // play
        tap(row(list(circle), 0).findViewById(R.id.vedio_view));
        Intent play = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(url, play.getStringExtra("url"));
        // MediaInfo(5000, 0) gives the shadow player a 5000 ms duration and no preparation delay
        // for this URL, so the player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        IjkVideoActivity player = Robolectric.buildActivity(IjkVideoActivity.class, play).setup().get();
        VideoView view = player.findViewById(R.id.ijk_player);
        await(view::isPlaying);

        // download through the post's menu
        tap(row(list(circle), 0).findViewById(R.id.more_btn));
        tap(dialog().findViewById(R.id.down_btn));
        assertEquals("开始下载", toast());
        // The download runs in MovieService, started by the menu's download button.
        Intent service = shadowOf(home.get()).getNextStartedService();
        assertEquals(MovieService.class.getName(), service.getComponent().getClassName());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // Names already in Downloads are recorded so the file this download adds can be told
        // apart.
        List<String> before = java.util.Arrays.asList(downloads.list());
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(MovieService.class, service).create().startCommand(0, 1);
        File[] saved = new File[1];
        await(() -> {
            // A new file counts as the download only once its length equals the video's, so a
            // partly written file is not picked.
            for (File f : downloads.listFiles()) if (!before.contains(f.getName()) && f.length() == video.length) saved[0] = f;
            return saved[0] != null;
        });
        assertArrayEquals(video, Files.readAllBytes(saved[0].toPath()));
    }

    /** The notification the video download shows (progress, then the result). */
    static Notification downloadNotification() {
        // The notification the service posted under the id R.layout.notification_item, which is
        // the id this lookup uses.
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(R.layout.notification_item);
    }

    /** J18: a video download shows its progress and its result on the app's channel, a failed one too; the
     * service is not restarted without the video's URL. */
    @Test
    public void aVideoDownloadShowsItsProgressAndResult() throws Exception {
        // The service saves into the public Downloads folder, which has to exist first.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MovieService.class)
                .putExtra(MovieService.KEY_DOWN_URL, "https://" + StandInServer.HOST + StandInServer.FILES + "photo-1.jpg");
        MovieService service = Robolectric.buildService(MovieService.class, start).create().get();
        // START_NOT_STICKY keeps the system from restarting the service after it is killed, since
        // a restart would come without the URL extra.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1));
        assertEquals(Contacts.Channel_ID, downloadNotification().getChannelId());
        // The service stops itself once the download ends, after which the final notification text
        // is read.
        await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("下载成功", downloadNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Contacts.Channel_ID, downloadNotification().getChannelId());

        Intent missing = new Intent(ApplicationProvider.getApplicationContext(), MovieService.class)
                .putExtra(MovieService.KEY_DOWN_URL, "https://" + StandInServer.HOST + StandInServer.FILES + "no-such-video.mp4");
        // A file the server does not have makes the download fail; the notification then shows the
        // failure text on the same channel.
        MovieService failed = Robolectric.buildService(MovieService.class, missing).create().startCommand(0, 2).get();
        await(() -> shadowOf(failed).isStoppedBySelf());
        assertEquals("下载失败", downloadNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Contacts.Channel_ID, downloadNotification().getChannelId());
    }

    @Test
    public void detailCommentsRepliesLikesAndDeletesOwnComment() {
        signIn();
        CircleDetailActivity detail = start(CircleDetailActivity.class, "group_id", "2", "is_comment", "false");
        RecyclerView comments = list(detail);
        // Post 2 starts with two comments.
        await(() -> data(comments).size() == 2);
        // others' post: no menu
        assertEquals(View.GONE, header(comments).findViewById(R.id.more_btn).getVisibility());

        tap(detail.findViewById(R.id.add_comment_btn));
        // An empty comment is refused with a toast.
        assertEquals("请输入评论内容", toast());
        ((EditText) detail.findViewById(R.id.replace_et)).setText("照片拍得真好");
        tap(detail.findViewById(R.id.add_comment_btn));
        await(() -> data(comments).size() == 3);
        assertEquals("评论成功", toast());

        // reply to the first comment (赵丽's)
        tap(row(comments, 0).findViewById(R.id.comment_reply_btn));
        ((EditText) detail.findViewById(R.id.replace_et)).setText("是的");
        tap(detail.findViewById(R.id.add_comment_btn));
        await(() -> ((CircleDetailModel.DataBean.CommentBean.CommentList) data(comments).get(0)).getChilds().size() == 1);
        CircleDetailModel.DataBean.CommentBean.CommentList first = (CircleDetailModel.DataBean.CommentBean.CommentList) data(comments).get(0);
        // The reply names the author of the first comment as the user replied to.
        assertEquals("赵丽", first.getChilds().get(0).getReplyUser().getName());
        assertEquals("4", ((TextView) header(comments).findViewById(R.id.comment_num)).getText().toString());

        // delete own comment (the second): long press, confirm
        row(comments, 1).findViewById(R.id.content).performLongClick();
        // The dialog's buttons are found in its decor view by their text.
        assertTrue(tapText(dialog().getWindow().getDecorView(), "确定"));
        await(() -> data(comments).size() == 2);

        tap(header(comments).findViewById(R.id.like_lv));
        await(() -> "点赞成功".equals(toast()));
    }

    /** A like in the detail shows the new count of likers, and the likers of a post that had none. */
    @Test
    public void detailLikeShowsTheNewLikers() {
        signIn();
        CircleDetailActivity detail = start(CircleDetailActivity.class, "group_id", "2", "is_comment", "false");
        await(() -> data(list(detail)).size() == 2);
        TextView likers = header(list(detail)).findViewById(R.id.praise_list_tv);
        // The liker summary ends with the count of likers, 1 before the like and 2 after it.
        assertTrue(likers.getText().toString().endsWith("等1人都说赞"));
        tap(header(list(detail)).findViewById(R.id.like_lv));
        await(() -> "点赞成功".equals(toast()));
        assertTrue(likers.getText().toString().endsWith("等2人都说赞"));

        CircleDetailActivity none = start(CircleDetailActivity.class, "group_id", "5", "is_comment", "false");
        // Waits for the author name to be filled, which shows the detail has loaded.
        await(() -> ((TextView) header(list(none)).findViewById(R.id.user_name)).getText().length() > 0);
        // Post 5 has no likers, so the liker strip is hidden until the like adds one.
        assertEquals(View.GONE, header(list(none)).findViewById(R.id.praise_view_lv).getVisibility());
        View strip = header(list(none)).findViewById(R.id.praise_view_lv);
        tap(header(list(none)).findViewById(R.id.like_lv));
        await(() -> strip.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) header(list(none)).findViewById(R.id.praise_list_tv)).getText().toString().endsWith("等1人都说赞"));
    }

    /** Like, tapped on a post whose detail failed to load, waits for the post instead of crashing. */
    @Test
    public void detailLikeWaitsForThePost() throws Exception {
        signIn();
        // The detail request fails, so the screen has no post when like is tapped.
        failNext("group/detail");
        CircleDetailActivity detail = start(CircleDetailActivity.class, "group_id", "2", "is_comment", "false");
        await(() -> "网络连接失败，请检查网络后重试".equals(toast()));
        int likes;
        synchronized (serverStore()) {
            // The server's like count before the tap, to compare after.
            likes = serverTable("circle_praises").size();
        }
        tap(header(list(detail)).findViewById(R.id.like_lv));
        // Lets any request the tap may have started finish before the checks.
        settleRequests();
        assertFalse(detail.isFinishing());
        synchronized (serverStore()) {
            // The count is unchanged: no like is sent while the post has not loaded.
            assertEquals(likes, serverTable("circle_praises").size());
        }
    }

    /** A comment's delete dialog, cancelled, leaves the next one to delete the reply chosen then. */
    @Test
    public void detailDeletesTheReplyChosenAfterACancelledDelete() {
        signIn();
        CircleDetailActivity detail = start(CircleDetailActivity.class, "group_id", "2", "is_comment", "false");
        RecyclerView comments = list(detail);
        await(() -> data(comments).size() == 2);
        tap(row(comments, 0).findViewById(R.id.comment_reply_btn));
        ((EditText) detail.findViewById(R.id.replace_et)).setText("是的");
        tap(detail.findViewById(R.id.add_comment_btn));
        // Adds the signed-in user's own reply under the first comment, to be deleted below.
        await(() -> ((CircleDetailModel.DataBean.CommentBean.CommentList) data(comments).get(0)).getChilds().size() == 1);

        // own comment: long press, then cancel
        row(comments, 1).findViewById(R.id.content).performLongClick();
        // Cancelling this dialog must not leave the comment chosen here for the next delete.
        assertTrue(tapText(dialog().getWindow().getDecorView(), "取消"));
        // own reply under the first comment: long press, confirm
        RecyclerView replies = row(comments, 0).findViewById(R.id.reply_comment_recycler_view);
        // Exact width and UNSPECIFIED height, then a layout, so the replies list creates its first
        // row.
        replies.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        replies.layout(0, 0, 480, 200);
        replies.getChildAt(0).findViewById(R.id.content).performLongClick();
        assertTrue(tapText(dialog().getWindow().getDecorView(), "确定"));
        // The reply is removed and both top-level comments stay.
        await(() -> ((CircleDetailModel.DataBean.CommentBean.CommentList) data(comments).get(0)).getChilds().isEmpty());
        assertEquals(2, data(comments).size());
    }

    @Test
    public void detailDeletesOwnPostThenItIsGone() {
        signIn();
        CircleDetailActivity detail = start(CircleDetailActivity.class, "group_id", "1", "is_comment", "false");
        // Post 1, the user's own, loads with one comment and shows the more menu.
        await(() -> data(list(detail)).size() == 1);
        tap(header(list(detail)).findViewById(R.id.more_btn));
        tap(dialog().findViewById(R.id.delete_btn));
        // Deleting the post closes the detail.
        await(detail::isFinishing);
        assertEquals("删除成功", toast());

        CircleDetailActivity again = start(CircleDetailActivity.class, "group_id", "1", "is_comment", "false");
        await(again::isFinishing);
        // Opening the deleted post again shows a not-found toast and closes the screen.
        assertEquals("没有找到相应的圈子", toast());
    }

    @Test
    public void labelListShowsThatLabelsPosts() {
        signIn();
        CircleLabelListActivity label = start(CircleLabelListActivity.class, "label_id", "1", "name", "亲子活动");
        await(() -> data(list(label)).size() > 0);
        assertEquals("亲子活动", ((TextView) label.findViewById(R.id.label_name)).getText().toString());
        List<CircleListModel.DataBean> rows = data(list(label));
        // Label 1 has two posts, and each row carries that label's id.
        assertEquals(2, rows.size());
        for (CircleListModel.DataBean r : rows) assertEquals("1", r.getLabel_id());
    }

    @Test
    public void editLabelDeletesChosenOwnLabels() {
        signIn();
        // The controller is kept so the label screen can be paused and resumed after the edit
        // screen closes.
        ActivityController<SelectLabelActivity> back = Robolectric.buildActivity(SelectLabelActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SelectLabelActivity.class).putExtra("labelId", "6")).setup();
        SelectLabelActivity select = back.get();
        ViewGroup tags = select.findViewById(R.id.label_flow_layout);
        await(() -> tags.getChildCount() == 2);
        // Label 6 is given as the current label, so its name shows on top.
        assertEquals("当前标签：周末游", ((TextView) select.findViewById(R.id.current_label)).getText().toString());
        tap(select.findViewById(R.id.edit_label_tv));
        EditLabelActivity edit = follow(select, EditLabelActivity.class);
        ViewGroup mine = edit.findViewById(R.id.my_flow_layout);
        await(() -> mine.getChildCount() == 2);
        tap(edit.findViewById(R.id.confrim_tv));
        // Confirming with nothing chosen only shows a toast.
        assertEquals("当前没有需要删除的标签", toast());
        // Own labels show their name followed by two spaces and ×; tapping one marks it for
        // deletion.
        assertTrue(tapText(mine, "周末游  ×"));
        tap(edit.findViewById(R.id.confrim_tv));
        await(edit::isFinishing);
        assertEquals("删除成功", toast());

        back.pause().resume();
        // Resuming reloads the tags: one is left, and the deleted current label is cleared.
        await(() -> tags.getChildCount() == 1);
        assertEquals("", ((TextView) select.findViewById(R.id.current_label)).getText().toString());
    }

    @Test
    public void praiseListPages() {
        signIn();
        CirclePraiseListActivity praise = start(CirclePraiseListActivity.class, "id", "3");
        // Post 3's likers come 10 a page; a load-more brings the remaining 2.
        await(() -> data(list(praise)).size() == 10);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) praise.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> data(list(praise)).size() == 12);
    }

    /** A load-more that fails is asked for again by the next one. */
    @Test
    public void praiseListLoadsAFailedPageAgain() throws Exception {
        signIn();
        CirclePraiseListActivity praise = start(CirclePraiseListActivity.class, "id", "3");
        await(() -> data(list(praise)).size() == 10);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = praise.findViewById(R.id.refreshLayout);
        // Only the next likers-list request fails, which is the load-more below.
        AtomicBoolean failed = failNext("group/praiseList");
        refresh.autoLoadMore();
        await(failed::get);
        settleRequests();
        // Lets the refresh layout finish its failed load-more on the main looper before a new one
        // is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // autoLoadMore returns whether it started a load, so true shows the layout accepts a new
        // one.
        assertTrue(refresh.autoLoadMore());
        // 12 rows means the failed page was asked for again rather than skipped.
        await(() -> data(list(praise)).size() == 12);
    }

}
