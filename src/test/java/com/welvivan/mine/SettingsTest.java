/*
 * Robolectric tests of the settings screen and the app-update flow, driven the way a user would
 * drive them. Each test signs in through the MineTestBase helpers, builds SettingActivity or
 * HomeActivity, and clicks views. It then checks toasts, shared preferences, started intents and
 * the shadowed system services. Password changes and account cancellation are checked against the
 * server's later sign-in answer through UserPresenter, not only through the UI. The update-service
 * test points external public storage into Robolectric's file system before starting
 * UpdateService, then compares the saved file byte for byte with what the URL serves.
 */
package com.welvivan.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.EditText;

import com.welvivan.R;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.home.MineFragment;
import com.welvivan.activity.login.LoginActivity;
import com.welvivan.activity.mine.AboutUsActivity;
import com.welvivan.activity.mine.ChangePwdActivity;
import com.welvivan.activity.mine.SettingActivity;
import com.welvivan.common.Contacts;
import com.welvivan.common.ParseJsonUtils;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.UpdateService;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.UserModel;
import com.welvivan.model.VersionModel;
import com.welvivan.presenter.UserPresenter;
import com.welvivan.stubs.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends MineTestBase {

    /**
     * Collects presenter callbacks: login() passes its add method to UserPresenter and reads a
     * reply back with the base class's next().
     */
    private final List<Object> replies = new ArrayList<>();

    private static SettingActivity settings() {
        // setup() runs create, start and resume, so the screen's views exist before any click.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Signs in through UserPresenter: the model on success, else the refusal's message. */
    private Object login(String password) {
        new UserPresenter(replies::add).appLogin(PHONE, password);
        Object reply = next(replies);
        // A refusal arrives as HttpErrorModel and is unwrapped to its message, so tests can
        // compare the refusal text with assertEquals. A success stays a model for the instanceof
        // check.
        return reply instanceof HttpErrorModel ? ((HttpErrorModel) reply).getMsg() : reply;
    }

    /** J27: about shows the app's text; a new password replaces the old one (a wrong old one is refused). */
    @Test
    public void aboutAndChangePassword() {
        signIn();
        SettingActivity settings = settings();
        click(settings, R.id.about_us_lv);
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        // The about text loads asynchronously, so the test waits for the name before reading the
        // body.
        await(() -> text(about.getWindow().getDecorView(), R.id.name).equals("示例校园"));
        assertTrue(text(about.getWindow().getDecorView(), R.id.content).startsWith("示例校园是面向幼儿园家长"));

        click(settings, R.id.change_pwd_lv);
        ChangePwdActivity change = follow(settings, ChangePwdActivity.class);
        // The mismatch between new and confirm is caught on the screen without a request, so a
        // plain assertEquals follows. The wrong old password in the next attempt passes that check
        // and only the server refuses it, hence the await.
        fill(change, "wrong-old", "newpass88", "newpass8");
        assertEquals("两次密码不一致", toast());
        fill(change, "wrong-old", "newpass88", "newpass88");
        await(() -> "原密码错误".equals(toast()));
        fill(change, PASSWORD, "newpass88", "newpass88");
        // A successful change finishes the screen, so isFinishing marks when the success toast is
        // there to read.
        await(change::isFinishing);
        assertEquals("密码修改成功", toast());

        // The new password signs in and the old one is refused, which shows the change reached the
        // server.
        assertTrue(login("newpass88") instanceof UserModel);
        assertEquals("账号或密码错误", login(PASSWORD));
    }

    /**
     * Overwrites all three fields and submits, so each call is one complete attempt, independent
     * of the previous one.
     */
    private static void fill(Activity change, String old, String pwd, String confirm) {
        ((EditText) change.findViewById(R.id.old_pwd_et)).setText(old);
        ((EditText) change.findViewById(R.id.new_pwd_et)).setText(pwd);
        ((EditText) change.findViewById(R.id.confirm_pwd_et)).setText(confirm);
        click(change, R.id.confirm_btn);
    }

    /** J27: the push switch drops the device's alias, clearing the cache empties it, logging out signs out. */
    @Test
    public void pushSwitchClearCacheAndLogOut() throws Exception {
        signIn();
        HomeActivity home = home();
        tap(tab(home, 3, MineFragment.class), R.id.setting_lv);
        // A 2048-byte file in the cache dir gives the cache label a nonzero kilobyte figure,
        // because it is written before the settings screen is followed.
        File cached = new File(app().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = follow(home, SettingActivity.class);
        assertTrue(text(settings.getWindow().getDecorView(), R.id.cache_tv).endsWith("KB"));

        // The switch stores "false" under isOpenSend at once, while the alias removal runs
        // asynchronously and is observed only through the push library's log tag.
        click(settings, R.id.switch_btn);
        assertEquals("false", SharedPreferencesUtils.getStringValue(StaticDataUtils.isOpenSend));
        await(() -> lastLog("JIGUANG-TagAliasHelper").startsWith("delete"));
        assertEquals("delete alias success, alias:parent_101", lastLog("JIGUANG-TagAliasHelper"));

        // Clearing deletes the file and resets the label to 0B, with the toast shown
        // synchronously.
        click(settings, R.id.clean_data_lv);
        assertFalse(cached.exists());
        assertEquals("0B", text(settings.getWindow().getDecorView(), R.id.cache_tv));
        assertEquals("清除成功", toast());

        // Logging out empties the stored access token and starts LoginActivity.
        click(settings, R.id.out_login_btn);
        assertEquals("", SharedPreferencesUtils.getStringValue(StaticDataUtils.accessToken));
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns an empty string when nothing was logged, so the startsWith check inside await
        // simply stays false instead of failing.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /** J27: a cancelled account signs out and cannot sign in again. */
    @Test
    public void aCancelledAccountCannotSignIn() {
        signIn();
        SettingActivity settings = settings();
        click(settings, R.id.cancel_btn);
        // The cancel button only opens a confirmation dialog; the account is cancelled once its
        // submit view is tapped.
        tapInDialog(R.id.submit);
        // peek waits without consuming, so the following getNextStartedActivity still returns the
        // login intent.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("该账号未注册", login(PASSWORD));
    }

    /** J28: Settings says the app is up to date at the server's version; with an older one installed, Home offers
     * the update and 立即更新 downloads the server's package. */
    @Test
    public void anOlderAppIsOfferedTheUpdate() {
        signIn();
        SettingActivity settings = settings();
        click(settings, R.id.now_version_lv);
        await(() -> "当前为最新版本".equals(toast()));

        // Lowering the installed versionName to 0.9.0 makes the server's version (1.0.0, as in the
        // package URL) newer, so Home's check shows the update dialog.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9.0";
        home();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapButton("立即更新");
        assertEquals("开始下载，请在通知栏查看下载进度", toast());
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // The update button queues one DownloadManager request for the server's package URL.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("https://api.service-host.example/download/welvivan-1.0.0.apk", shadowOf(request).getUri().toString());
    }

    /** The notification the update service shows (progress, then the result). */
    private static Notification updateNotification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup uses the single id R.layout.notification_item, so progress and result
        // notifications replace each other, and this returns the one posted last.
        return shadowOf(manager).getNotification(R.layout.notification_item);
    }

    private static Intent update(String url) {
        // on a device the public folders lie in external storage, where the app's FileProvider shares files
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Creates the Downloads folder under that public directory; the downloaded file is later
        // read from there as Contacts.appName + ".apk".
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // The URL travels only as the KEY_DOWN_URL extra.
        return new Intent(app(), UpdateService.class).putExtra(UpdateService.KEY_DOWN_URL, url);
    }

    /** J28: the update service downloads the package with its progress and result on the update channel, then
     * opens the installer, or the unknown-sources setting while installing is not allowed. */
    @Test
    public void theUpdateServiceDownloadsThePackageAndOpensTheInstaller() throws Exception {
        // Any file from StandInServer works here, because the test compares raw bytes and never
        // parses a package.
        String url = "https://" + StandInServer.HOST + StandInServer.FILES + "photo-1.jpg"; // stands in for the package
        Intent start = update(url);
        // Allowing package installs selects the branch that opens the installer; the second run
        // disallows it to reach the settings branch.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        // Calling onStartCommand by hand after create() starts the download and exposes its return
        // value. The progress notification is already on the update channel when it returns.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1)); // no restart without its URL
        assertEquals(Contacts.Channel_ID, updateNotification().getChannelId());
        // The service stops itself once the download ends, after which the notification shows the
        // result text.
        await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("下载成功", updateNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Contacts.Channel_ID, updateNotification().getChannelId());
        // The installer intent carries FLAG_ACTIVITY_NEW_TASK because it is started outside an
        // activity.
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Contacts.appName + ".apk");
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // Re-fetching the URL gives the expected bytes, which must match the saved file
            // exactly.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }

        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(false);
        // A second start with installs disallowed downloads again. It then toasts and opens the
        // unknown-sources setting instead of the installer.
        UpdateService again = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 2).get();
        await(() -> shadowOf(again).isStoppedBySelf());
        assertEquals("安装应用需要打开安装未知来源应用权限，请去设置中开启权限", toast());
        Intent setting = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.getAction());
        // The "package:" data URI scopes that setting screen to this app.
        assertEquals("package:" + app().getPackageName(), setting.getDataString());
    }

    /** J28: a version reply with another code than 200 and no data shows its message. */
    @Test
    public void aVersionReplyWithoutDataShowsItsMessage() {
        signIn();
        SettingActivity settings = settings();
        // The parsed reply is fed straight to onLoadComplete, with no request made. Code "201" and
        // no data must make the screen toast the reply's msg.
        settings.onLoadComplete(ParseJsonUtils.getBean("{\"code\":\"201\",\"msg\":\"暂无版本信息\"}", VersionModel.class));
        assertEquals("暂无版本信息", toast());
    }
}
