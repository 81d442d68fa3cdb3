/*
 * Checks UserPresenter's password sign-in, token sign-in and sign-out. Every object the presenter
 * passes to its callback is collected in replies, and next() reads these back. Password sign-in
 * must give a UserModel for good credentials. Otherwise it must give an HttpErrorModel with the
 * server's code and message, which is 4007 with an account id when the account has no class. Token
 * sign-in and sign-out are also checked through shared preferences and the activity that was
 * started.
 */
package com.welvivan.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.welvivan.AppTestBase;
import com.welvivan.activity.login.LoginActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.UserModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UserPresenterTest extends AppTestBase {

    private final List<Object> replies = new ArrayList<>();
    /**
     * The callback is replies::add, so each reply, whether a model or an error, lands in this
     * list. The tests cast each reply to the type they expect, so a reply of the other type fails
     * with a ClassCastException.
     */
    private final UserPresenter presenter = new UserPresenter(replies::add);

    @Test
    public void passwordSignInGivesTheUserOrTheServersRefusal() {
        presenter.appLogin("13800000001", "lb123456");
        UserModel user = (UserModel) next(replies);
        assertEquals("李小米", user.getData().getStudent().getName());
        assertEquals("小一班", user.getData().getClassX().getName());

        presenter.appLogin("13800000001", "wrong-password");
        HttpErrorModel refused = (HttpErrorModel) next(replies);
        assertEquals("400", refused.getCode());
        assertEquals("账号或密码错误", refused.getMsg());
    }

    @Test
    public void anAccountWithNoClassGets4007WithItsAccountId() {
        presenter.appLogin("13800000002", "lb654321");
        HttpErrorModel noClass = (HttpErrorModel) next(replies);
        assertEquals("4007", noClass.getCode());
        assertEquals(102, noClass.getData().getAccountId());
    }

    @Test
    public void aStaleTokenIsRefused() {
        SharedPreferencesUtils.setStringValue(StaticDataUtils.isTokenLogin, "true");
        SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, "stale-token");
        presenter.tokenLogin();
        HttpErrorModel refused = (HttpErrorModel) next(replies);
        assertEquals("401", refused.getCode());
        assertEquals("false", SharedPreferencesUtils.getStringValue(StaticDataUtils.isTokenLogin));
    }

    @Test
    public void aRequestWithoutTokenSignsTheUserOut() {
        new UserPresenter(replies::add).userCancel();
        Application app = ApplicationProvider.getApplicationContext();
        // The activity may be started after userCancel has returned, so the test waits until one
        // is queued before it reads the intent.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(replies.isEmpty());
    }
}
