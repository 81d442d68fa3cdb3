package com.welvivan.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.WelcomeActivity;
import com.welvivan.activity.login.LoginActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.stubs.server.StandInServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the sign-in screens' tests; the screens they open are destroyed after each test (stops code timers). */
public abstract class LoginTestBase extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Like follow(), for the screens these tests open. */
    <T extends Activity> T go(Activity from, Class<T> screen) {
        return open(screen, awaitStart(from, screen));
    }

    static String sp(String key) {
        return SharedPreferencesUtils.getStringValue(key);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the activity asks for the given screen; returns (and takes) that intent. */
    static Intent awaitStart(Activity from, Class<?> screen) {
        await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS code the stand-in sent to the phone (its log shows it too). */
    static String smsCode(String phone) {
        await(() -> StandInServer.lastSmsCode(phone) != null);
        return StandInServer.lastSmsCode(phone);
    }

    LoginActivity login(boolean agree) {
        LoginActivity login = open(LoginActivity.class, null);
        if (agree) click(login, R.id.agree_icon_btn);
        return login;
    }

    /** Password sign-in through LoginActivity (this device: whatever SP randenCode holds). */
    LoginActivity passwordLogin(String account, String password) {
        LoginActivity login = login(true);
        type(login, R.id.input_account_et, account);
        type(login, R.id.input_pwd_et, password);
        click(login, R.id.login_btn);
        return login;
    }

    WelcomeActivity welcome() {
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return welcome;
    }
}
