/*
 * Tests drive sign-in end to end under Robolectric: WelcomeActivity's choice at start,
 * LoginActivity by password or SMS code, its input checks, the server's refusals, broken gateway
 * replies, and the privacy dialog and agreement links. Each test starts activities through
 * LoginTestBase helpers such as signIn, welcome, login and passwordLogin. It then reads the
 * outcome back from preference keys of StaticDataUtils, toasts, started intents and views.
 * gatewayAnswers swaps the OkHttp client held by HttpClient through reflection, so the one test
 * that uses it puts null back in a finally block.
 */
package com.welvivan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.WelcomeActivity;
import com.welvivan.activity.device.DeviceBandActivity;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.home.HomeBlackActivity;
import com.welvivan.activity.login.LoginActivity;
import com.welvivan.common.HttpClient;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.stubs.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/** J1-J3: start and auto sign-in, sign-in by password or SMS code with its routing and checks, agreements. */
public class SignInTest extends LoginTestBase {

    // ---- J1 start

    @Test
    public void startWithASavedTokenSignsInByTokenAndOpensHome() {
        // A real sign-in first stores a valid token; className is then blanked so the check on its
        // value proves the start-up sign-in by token fetched the class again.
        signIn();
        String token = sp(StaticDataUtils.accessToken);
        SharedPreferencesUtils.setStringValue(StaticDataUtils.className, "");
        awaitStart(welcome(), HomeActivity.class);
        // The token is unchanged, so start reused the saved token instead of obtaining a new one.
        assertEquals(token, sp(StaticDataUtils.accessToken));
        assertEquals("小一班", sp(StaticDataUtils.className));
    }

    @Test
    public void startWithAStaleTokenShowsTheServersMessageAndOpensLogin() {
        signIn();
        String stale = sp(StaticDataUtils.accessToken);
        SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, "");
        signIn(); // a new sign-in on this device makes the older token stale
        // The older token goes back into preferences, so WelcomeActivity starts with a token the
        // server has replaced.
        SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, stale);
        awaitStart(welcome(), LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The refused token is wiped, so the next start has no token to try.
        assertEquals("", sp(StaticDataUtils.accessToken));
    }

    @Test
    public void startWithoutATokenOrWithAnUnboundDeviceOpensLogin() {
        // With empty preferences there is no token, so start goes straight to login.
        awaitStart(welcome(), LoginActivity.class);
        SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, "some-token");
        // isBand 0 marks the device as not bound, which sends start to login even though a token
        // is present.
        SharedPreferencesUtils.setIntValue(StaticDataUtils.isBand, 0);
        awaitStart(welcome(), LoginActivity.class);
        assertEquals("some-token", sp(StaticDataUtils.accessToken)); // no token sign-in was tried
    }

    // ---- J2 sign in

    @Test
    public void passwordSignInOnTheBoundDeviceSavesTheUserAndOpensHome() {
        // randenCode set to BOUND_DEVICE makes this the account's bound device, so routing ends at
        // Home; the SMS test below sets nothing and ends at DeviceBandActivity.
        SharedPreferencesUtils.setStringValue(StaticDataUtils.randenCode, BOUND_DEVICE);
        awaitStart(passwordLogin(PHONE, PASSWORD), HomeActivity.class);
        assertNotEquals("", sp(StaticDataUtils.accessToken));
        assertEquals("示例实验幼儿园", sp(StaticDataUtils.schoolName));
        assertEquals("李小米", sp(StaticDataUtils.currentStudentName));
        // isBand is saved as 1 after a sign-in on the bound device.
        assertEquals(1, SharedPreferencesUtils.getIntValue(StaticDataUtils.isBand));
        assertEquals("", sp(StaticDataUtils.password));
    }

    /** The account is kept for the next sign-in; the password is not kept on the device, nor shown again. */
    @Test
    public void aPasswordSignInKeepsTheAccountButNotThePassword() {
        SharedPreferencesUtils.setStringValue(StaticDataUtils.randenCode, BOUND_DEVICE);
        awaitStart(passwordLogin(PHONE, PASSWORD), HomeActivity.class);
        // The second account has no class, so this sign-in routes to HomeBlackActivity and is the
        // last account used.
        awaitStart(passwordLogin("13800000002", "lb654321"), HomeBlackActivity.class);
        assertEquals("", sp(StaticDataUtils.password));
        LoginActivity next = login(true);
        // A fresh login screen shows the last account signed in, the second one rather than PHONE.
        assertEquals("13800000002", ((TextView) next.findViewById(R.id.input_account_et)).getText().toString());
        assertEquals("", ((TextView) next.findViewById(R.id.input_pwd_et)).getText().toString());
    }

    /** An SMS sign-in on a device not yet bound; the used code is not kept. */
    @Test
    public void smsSignInOnANewDeviceGoesToDeviceBinding() {
        LoginActivity login = login(true);
        // Switches to SMS mode, where input_pwd_et takes the code instead of a password.
        click(login, R.id.change_login_type);
        type(login, R.id.input_account_et, PHONE);
        click(login, R.id.get_vcode_btn);
        awaitToast("验证码已发送");
        // smsCode reads the code the server issued for this phone after the request above.
        type(login, R.id.input_pwd_et, smsCode(PHONE));
        click(login, R.id.login_btn);
        // No randenCode was set, so the device is not bound and the sign-in hands the phone to
        // DeviceBandActivity.
        Intent bind = awaitStart(login, DeviceBandActivity.class);
        assertEquals(PHONE, bind.getStringExtra("mobile"));
        assertEquals(0, SharedPreferencesUtils.getIntValue(StaticDataUtils.isBand));

        // the used code is neither kept as the password nor put in the password field of the next sign-in
        assertEquals("", sp(StaticDataUtils.password));
        LoginActivity next = login(true);
        assertEquals(PHONE, ((TextView) next.findViewById(R.id.input_account_et)).getText().toString());
        assertEquals("", ((TextView) next.findViewById(R.id.input_pwd_et)).getText().toString());
    }

    @Test
    public void anAccountWithNoClassGoesToHomeBlackWithItsAccountId() {
        // "102" is the account id the server gives this account, passed on for the class-less home
        // screen.
        Intent black = awaitStart(passwordLogin("13800000002", "lb654321"), HomeBlackActivity.class);
        assertEquals("102", black.getStringExtra("accountId"));
        assertEquals("13800000002", sp(StaticDataUtils.account));
    }

    @Test
    public void theLoginChecksShowTheirMessagesAndSendNothing() {
        // login(false) leaves the agreement unticked, so the first tap fails on that check before
        // the phone is looked at.
        LoginActivity login = login(false);
        type(login, R.id.input_account_et, PHONE);
        type(login, R.id.input_pwd_et, PASSWORD);
        click(login, R.id.login_btn);
        assertEquals("请先同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        click(login, R.id.agree_icon_btn);
        // Ten digits, so the phone format check refuses it.
        type(login, R.id.input_account_et, "1380000000");
        click(login, R.id.login_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.input_account_et, PHONE);
        // With a valid phone, the empty password is the next check to fail.
        type(login, R.id.input_pwd_et, "");
        click(login, R.id.login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // In SMS mode the same empty field is now the code, giving the code message instead.
        click(login, R.id.change_login_type);
        click(login, R.id.login_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        // No code was requested for PHONE, since get_vcode_btn was never tapped in this test.
        assertNull(StandInServer.lastSmsCode(PHONE));
    }

    @Test
    public void theServerRefusesAWrongPasswordAndAnUsedOrRepeatedSmsCode() {
        LoginActivity login = passwordLogin(PHONE, "wrong-pwd");
        awaitToast("账号或密码错误");

        login = login(true);
        click(login, R.id.change_login_type);
        type(login, R.id.input_account_et, PHONE);
        click(login, R.id.get_vcode_btn);
        TextView codeBtn = login.findViewById(R.id.get_vcode_btn);
        // Waits for the countdown to replace the button's idle label, so the next tap falls inside
        // the cooldown.
        await(() -> !codeBtn.getText().toString().equals("获取验证码"));
        awaitToast("验证码已发送");
        click(login, R.id.get_vcode_btn); // still counting down
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
        String code = smsCode(PHONE);
        type(login, R.id.input_pwd_et, code);
        click(login, R.id.login_btn);
        awaitStart(login, DeviceBandActivity.class);
        click(login, R.id.login_btn); // the same code again
        awaitToast("验证码错误或已失效");
        // The sign-in that ended at device binding stored no token, and the refused repeat added
        // none.
        assertEquals("", sp(StaticDataUtils.accessToken));
    }

    /** A gateway in front of the server: it answers every call with this body instead of the server's JSON. */
    private static void gatewayAnswers(ResponseBody body) throws Exception {
        // The interceptor answers without calling chain.proceed, so no request reaches the server;
        // each call gets a 502 with the given body. Passing null sets the field to null, which the
        // finally block does so later tests do not get this client.
        httpClientField().set(null, body == null ? null : new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body(body).build()).build());
    }

    @Test
    public void aSignInAnsweredWithAnErrorPageOrACutReplyShowsTheNetworkMessage() throws Exception {
        SharedPreferencesUtils.setStringValue(StaticDataUtils.randenCode, BOUND_DEVICE);
        try {
            // An HTML page where JSON is expected cannot be parsed, and the sign-in must show the
            // network message.
            gatewayAnswers(ResponseBody.create(MediaType.parse("text/html"), "<html><body>502 Bad Gateway</body></html>"));
            LoginActivity login = passwordLogin(PHONE, PASSWORD);
            awaitToast("网络连接失败，请检查网络后重试");
            // The loading dialog opened for the request is closed even when the reply fails.
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
            assertNull(shadowOf(login).peekNextStartedActivity());

            // the connection drops while the reply is read
            gatewayAnswers(ResponseBody.create(MediaType.parse("application/json"), 100, Okio.buffer(new Source() {
                public long read(Buffer sink, long byteCount) throws IOException {
                    throw new IOException("connection reset");
                }
                public Timeout timeout() {
                    return Timeout.NONE;
                }
                public void close() {
                }
            })));
            // Clears the first run's toast so the wait below can only match a toast from this
            // second sign-in.
            ShadowToast.reset();
            login = passwordLogin(PHONE, PASSWORD);
            awaitToast("网络连接失败，请检查网络后重试");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(login).peekNextStartedActivity());
            assertEquals("", sp(StaticDataUtils.accessToken));
        } finally {
            gatewayAnswers(null);
        }
    }

    // ---- J3 agreements

    @Test
    public void thePrivacyDialogShowsUntilAgreedAndRemembersTheAnswer() {
        // The latest dialog before this test opens login, compared below to show a new one
        // appeared.
        Dialog first = ShadowDialog.getLatestDialog();
        login(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotEquals(first, dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and records "false", so the next login shows it again.
        assertEquals("false", sp(StaticDataUtils.isShowDialog));

        login(false);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotEquals(dialog, again);
        again.findViewById(R.id.submit).performClick();
        // Submit records "true".
        assertEquals("true", sp(StaticDataUtils.isShowDialog));

        login(false);
        // After agreeing, a new login shows no dialog, so the latest one is still the agreed one.
        assertEquals(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachAgreementLinkOpensItsPage() {
        LoginActivity login = login(false);
        TextView text = login.findViewById(R.id.agree_text);
        Spanned agreement = (Spanned) text.getText();
        // The agreement text holds three clickable spans, in order user agreement, privacy policy
        // and child policy.
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        // "agreement?" matches only the bare path, because in the other two URLs a slash segment
        // comes before the question mark.
        String[] pages = {"agreement/user?", "agreement?", "agreement/child?"};
        for (int i = 0; i < 3; i++) {
            links[i].onClick(text);
            Intent next = awaitStart(login, DWebViewActivity.class);
            assertTrue(next.getStringExtra("url").contains(pages[i]));
            // Opens the page from the started intent to check the WebView loads exactly the URL it
            // was given.
            DWebViewActivity page = open(DWebViewActivity.class, next);
            WebView web = page.findViewById(R.id.webview);
            assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        }
    }
}
