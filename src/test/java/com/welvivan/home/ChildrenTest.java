/*
 * Robolectric tests for switching the current child, editing a child's profile, and the
 * my-children list, each started from the home screen. Each test clicks through the real
 * activities, uses follow to get the activity that a click started, and awaits replies that arrive
 * asynchronously. It then checks on-screen texts, toasts, stored preferences or data read back
 * from the server. The static helpers row, views, pick, layOut and editFromHome are shared by the
 * tests; the scrolling test also adds rows to the server tables before the home screen opens.
 */
package com.welvivan.home;

import static com.welvivan.home.HomeTabTest.home;
import static com.welvivan.home.HomeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.home.ChangeKidActivity;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.home.MineFragment;
import com.welvivan.activity.login.LoginActivity;
import com.welvivan.activity.mine.EditKidInfoActivity;
import com.welvivan.activity.mine.MyKidsActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.KidInfoModel;
import com.welvivan.presenter.MinePresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** J9 switch child, J10 edit a child's profile, J11 my children. */
public class ChildrenTest extends AppTestBase {

    /**
     * Returns the item view at an adapter position, waiting first, because
     * findViewHolderForAdapterPosition gives null until that row has been laid out and bound.
     */
    static View row(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks the tree depth-first, checking each view before its children, so matches come out in
     * tree order and the root itself can match; it appends to the caller's list and returns that
     * same list.
     */
    static <T extends View> List<T> views(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, found);
        }
        return found;
    }

    /** Sets the wheels of the picker dialog shown last and presses 确定. */
    static void pick(int... values) {
        // Reads the most recent dialog, so call this right after the click that opened the picker;
        // an earlier, still-open dialog is ignored.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = views(root, NumberPicker.class, new ArrayList<>());
        // Values go to wheels in tree order, so pick(2020, 6, 1) on the birthday dialog yields
        // 2020-06-01, as the edit test asserts; passing more values than there are wheels throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        // contentEquals compares against any CharSequence, including styled text; every view
        // labelled 确定 is clicked, since the loop does not stop at the first match.
        for (TextView t : views(root, TextView.class, new ArrayList<>())) {
            if ("确定".contentEquals(t.getText())) t.performClick();
        }
    }

    static EditKidInfoActivity editFromHome(HomeActivity home) {
        click(home, R.id.edit_btn);
        EditKidInfoActivity edit = follow(home, EditKidInfoActivity.class);
        await(() -> !text(edit.getWindow().getDecorView(), R.id.kid_name).isEmpty());
        // the relations load after the profile; the presenter reads a reply as its last request's, so wait for them
        await(() -> {
            try {
                // Reads the private list by reflection; if the field is renamed or removed, the
                // wait fails with an AssertionError instead of timing out.
                java.lang.reflect.Field datas = EditKidInfoActivity.class.getDeclaredField("datas");
                datas.setAccessible(true);
                return !((java.util.List<?>) datas.get(edit)).isEmpty();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return edit;
    }

    @Test
    public void switchingToTheOtherChildSignsOutAndTheNextSignInShowsThatChild() {
        HomeActivity home = home().get();
        click(home, R.id.change_kid_btn);
        ChangeKidActivity change = follow(home, ChangeKidActivity.class);
        RecyclerView list = change.findViewById(R.id.my_kids_list);
        // Row 0 is the child currently signed in and starts out marked as selected.
        assertEquals("李小米/小一班", text(row(list, 0), R.id.kids_infos));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.select_btn).getVisibility());

        // the current child again: the screen's own check
        row(list, 0).performClick();
        // Submitting while the current child is still selected must raise this toast and switch
        // nothing.
        click(change, R.id.submit_btn);
        assertEquals("请选择不同的宝宝", ShadowToast.getTextOfLatestToast());

        row(list, 1).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.select_btn).getVisibility());
        // Selection is single: marking row 1 clears the mark on row 0.
        assertFalse(row(list, 0).findViewById(R.id.select_btn).getVisibility() == View.VISIBLE);
        click(change, R.id.submit_btn);
        Application app = ApplicationProvider.getApplicationContext();
        // The switch completes asynchronously, so the test waits for the success toast before
        // looking for the next activity.
        await(() -> "切换成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The login screen is started through the application context, so its shadow records the
        // intent rather than the ChangeKidActivity shadow.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // After signing in again, the stored name and class are those of the child picked in row
        // 1.
        assertEquals("李小禾", SharedPreferencesUtils.getStringValue(StaticDataUtils.currentStudentName));
        assertEquals("中二班", SharedPreferencesUtils.getStringValue(StaticDataUtils.className));
    }

    /** A parent with many children picks the last one while the current child's row is scrolled off the screen:
     * the pick is marked, and the current child's row shows no mark when it comes back. */
    @Test
    public void pickingAChildWhileTheCurrentOneIsScrolledOff() {
        // Rows are added while holding the store's lock, so that each student row and its guardian
        // row appear together.
        synchronized (serverStore()) {
            for (int i = 0; i < 12; i++) {
                // Each extra child copies the second student; ids run from "2010" (i = 0) to
                // "2021" (i = 11).
                java.util.Map<String, Object> kid = new java.util.HashMap<>(serverTable("students").get(1));
                kid.put("id", "20" + (10 + i));
                kid.put("name", "孩子" + i);
                serverTable("students").add(kid);
                // A guardian row copied from the second guardian and pointed at the new id makes
                // each extra child show up in this parent's list.
                java.util.Map<String, Object> guardian = new java.util.HashMap<>(serverTable("guardians").get(1));
                guardian.put("student_id", "20" + (10 + i));
                serverTable("guardians").add(guardian);
            }
        }
        HomeActivity home = home().get();
        click(home, R.id.change_kid_btn);
        ChangeKidActivity change = follow(home, ChangeKidActivity.class);
        RecyclerView list = change.findViewById(R.id.my_kids_list);
        // 2 seeded children plus 12 added gives 14 rows.
        await(() -> list.getAdapter().getItemCount() == 14);
        layOut(list, 13);
        // Confirms that row 0 is really off screen before the pick, which is the case under test.
        assertTrue(list.findViewHolderForAdapterPosition(0) == null);
        list.findViewHolderForAdapterPosition(13).itemView.performClick();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.select_btn).getVisibility());
        // Scrolling back rebinds row 0, and the rebound view must not keep a stale selected mark.
        layOut(list, 0);
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_btn).getVisibility() == View.VISIBLE);
    }

    /** Scrolls the list to a row and lays it out on a screen of a few rows. */
    static void layOut(RecyclerView list, int position) {
        // scrollToPosition only records the target; the measure and layout that follow make the
        // RecyclerView bind the rows around it.
        list.scrollToPosition(position);
        // A 480 by 400 pixel area holds only a few rows, so rows near the other end of a 14-row
        // list are left unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
    }

    @Test
    public void editingAChildSavesPickedValuesAndANewPicture() throws IOException {
        EditKidInfoActivity edit = editFromHome(home().get());
        View root = edit.getWindow().getDecorView();
        assertEquals("李小米", text(root, R.id.kid_name));
        assertEquals("小一班", text(root, R.id.class_name));
        assertEquals("男", text(root, R.id.sex));
        assertEquals("2020-05-12", text(root, R.id.birthday));
        assertEquals("2张", text(root, R.id.card_num));
        assertEquals("示例实验幼儿园", text(root, R.id.school_name));

        click(edit, R.id.select_sex);
        // Index 1 on the sex wheel is the value shown as 女, which is saved as 2.
        pick(1);
        click(edit, R.id.birthday_lv);
        pick(2020, 6, 1);
        // the relation picker has its choices once common/kindredList has answered
        await(() -> {
            click(edit, R.id.relate_lr);
            NumberPicker wheel = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(0);
            // A maximum of 6 means the relation choices have loaded; otherwise the empty dialog is
            // dismissed so the next try opens a fresh one.
            if (wheel.getMaxValue() == 6) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        pick(1);
        assertEquals("女 2020-06-01 妈妈", text(root, R.id.sex) + " " + text(root, R.id.birthday) + " " + text(root, R.id.relate));

        // a new picture: storage permission, the picker, common/upload
        Application app = ApplicationProvider.getApplicationContext();
        // Permissions are granted in advance so that choosing a photo goes straight to the picker
        // and shows no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit, R.id.user_img_lv);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A real 8 by 8 JPEG is written so the returned Uri points to a decodable image for the
        // upload.
        File photo = new File(app.getCacheDir(), "kid.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The head picture path is stored only after the upload answers, so the test waits for the
        // uploaded path.
        await(() -> SharedPreferencesUtils.getStringValue(StaticDataUtils.currentStudentHeadPic).contains("/files/user-"));
        String picture = SharedPreferencesUtils.getStringValue(StaticDataUtils.currentStudentHeadPic);

        click(edit, R.id.save_btn);
        await(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        List<Object> replies = new ArrayList<>();
        // A separate presenter, whose view callback just collects replies, reads child 1001 back
        // from the server to prove the save persisted.
        new MinePresenter(replies::add).getKidInfo("1001");
        KidInfoModel.DataBean saved = ((KidInfoModel) next(replies)).getData();
        assertEquals(picture, saved.getHead_pic());
        assertEquals(2, saved.getSex());
        assertEquals("2020-06-01 妈妈", saved.getBirthday() + " " + saved.getKindred());
    }

    @Test
    public void aBirthdayInTheFutureIsRefusedAndTheScreenStays() {
        EditKidInfoActivity edit = editFromHome(home().get());
        click(edit, R.id.birthday_lv);
        // A year of 2100 is after today, so the screen must refuse to save.
        pick(2100, 1, 1);
        click(edit, R.id.save_btn);
        await(() -> "生日不能晚于今天".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the edit screen open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void myChildrenFromTheMineTabListsBothAndEditOpensThatChild() {
        HomeActivity home = home().get();
        ViewGroup tabbar = home.findViewById(R.id.tabbar);
        // Child 3 of the tab bar opens the tab that holds MineFragment.
        tabbar.getChildAt(3).performClick();
        // Idling the main looper runs the pending fragment transaction, so the fragment and its
        // view exist.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment mine = null;
        // Keeps the last MineFragment found; if none is attached, the next line throws
        // NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = f;
        mine.getView().findViewById(R.id.my_kids_lv).performClick();
        MyKidsActivity kids = follow(home, MyKidsActivity.class);

        RecyclerView list = kids.findViewById(R.id.my_kids_list);
        assertEquals("李小禾/中二班", text(row(list, 1), R.id.kids_infos));
        assertEquals("2019-03-08", text(row(list, 1), R.id.kid_year));
        assertEquals(2, list.getAdapter().getItemCount());
        // The edit button on row 1 opens the editor for that row's child, not for the current one.
        row(list, 1).findViewById(R.id.edit_btn).performClick();
        EditKidInfoActivity edit = follow(kids, EditKidInfoActivity.class);
        await(() -> !text(edit.getWindow().getDecorView(), R.id.kid_name).isEmpty());
        assertEquals("李小禾 中二班 女", text(edit.getWindow().getDecorView(), R.id.kid_name) + " "
                + text(edit.getWindow().getDecorView(), R.id.class_name) + " " + text(edit.getWindow().getDecorView(), R.id.sex));
    }

}
