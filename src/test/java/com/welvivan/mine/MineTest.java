/*
 * Tests the Mine tab for a signed-in account. They check the header fields that sign-in stored, a
 * picked avatar uploaded and saved on the account, the two answers at the storage permission
 * prompt, the entries that open screens, and sharing through the WeChat SDK. The avatar is checked
 * against a fresh appLogin through UserPresenter, whose callback adds replies to a list. The share
 * is detected by a log entry starting with sendReq under the SDK's tag.
 */
package com.welvivan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.welvivan.R;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.home.MineFragment;
import com.welvivan.activity.home.WebViewActivity;
import com.welvivan.activity.mine.HelpListActivity;
import com.welvivan.activity.mine.SettingActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.UserModel;
import com.welvivan.presenter.UserPresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineTest extends MineTestBase {

    /** J25: the header shows what sign-in stored; a picture from the picker is uploaded, made the account's
     * picture (a later sign-in gets it) and kept for the header. */
    @Test
    public void aPickedPictureBecomesTheAccountsPicture() throws Exception {
        signIn();
        HomeActivity home = home();
        View mine = tab(home, 3, MineFragment.class);
        assertEquals("李华", text(mine, R.id.user_name));
        assertEquals(PHONE, text(mine, R.id.user_account));

        // Tapping the avatar opens the picture sheet that pickPicture answers.
        tap(mine, R.id.user_img);
        pickPicture(home);
        await(() -> "头像修改成功".equals(toast()));
        // The uploaded picture's server URL is kept in preferences for the header.
        String pic = SharedPreferencesUtils.getStringValue(StaticDataUtils.userHeadPic);
        assertTrue(pic, pic.startsWith("https://api.service-host.example/files/user-"));

        List<Object> replies = new ArrayList<>();
        // A new sign-in returns the same head_pic, so the server saved the picture on the account.
        new UserPresenter(replies::add).appLogin(PHONE, PASSWORD);
        assertEquals(pic, ((UserModel) next(replies)).getData().getUser().getHead_pic());
    }

    /** J25 with no storage permission held: a grant at the system prompt opens the picker, a denial says so. */
    @Test
    public void theAnswerAtThePermissionPromptReachesTheAvatarPicker() {
        signIn();
        HomeActivity home = home();
        View mine = tab(home, 3, MineFragment.class);
        // Runs the same path twice, first granting and then denying the permission.
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            tap(mine, R.id.user_img);
            // Chooses the album entry, then confirms the dialog that leads to the permission
            // request.
            tapInDialog(R.id.select_photo);
            tapInDialog(R.id.submit);
            ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
            // Gives the same answer for every permission that was requested.
            int[] results = new int[asked.requestedPermissions.length];
            Arrays.fill(results, answer);
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            Intent picker = shadowOf(home).getNextStartedActivity();
            // The picker starts only when the permission was granted.
            assertEquals(answer == PackageManager.PERMISSION_GRANTED, picker != null && Intent.ACTION_GET_CONTENT.equals(picker.getAction()));
        }
        // The last toast comes from the denial in the second pass.
        assertEquals("请打开相关权限", toast());
    }

    /** J25, J29: the entries open their screens; sharing hands a mini program message to the WeChat SDK. */
    @Test
    public void theEntriesOpenTheirScreensAndShareAsksWeChat() {
        signIn();
        HomeActivity home = home();
        View mine = tab(home, 3, MineFragment.class);
        // Entries and screens are paired by index.
        int[] entries = {R.id.help_lv, R.id.setting_lv, R.id.yinsi_lv};
        Class<?>[] screens = {HelpListActivity.class, SettingActivity.class, WebViewActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(mine, entries[i]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        tap(mine, R.id.share_lv);
        boolean asked = false;
        // The SDK logs its calls under this tag, so a sendReq entry shows the share request was
        // handed to it.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            asked |= log.msg.startsWith("sendReq");
        }
        assertTrue("WeChat SDK sendReq not called", asked);
    }
}
