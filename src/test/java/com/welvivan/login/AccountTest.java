/*
 * Robolectric tests of the account flows, built on LoginTestBase's helpers: open screens, type
 * into fields, wait for started intents, toasts and the SMS code the server records. The flows
 * covered are resetting a password, binding this device with an SMS code, joining a class by a
 * typed or scanned class code, the loading dialog during a join, form checks and server refusals
 * on the join screen, and registering. Most steps wait on asynchronous server replies, then check
 * the next screen asked for and the values stored in SharedPreferences.
 */
package com.welvivan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvivan.R;
import com.welvivan.activity.device.DeviceBandActivity;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.home.HomeBlackActivity;
import com.welvivan.activity.home.InputInfoActivity;
import com.welvivan.activity.home.QrCodeActivity;
import com.welvivan.activity.login.ForgetPWDActivity;
import com.welvivan.activity.login.LoginActivity;
import com.welvivan.activity.login.RegisterActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4-J7: reset password, bind this device, join a class (typed or scanned code), register an account. */
public class AccountTest extends LoginTestBase {

    /** Signs in the seed account with no class and goes on to the join-a-class screen. */
    InputInfoActivity joinScreen() {
        // This seed account has no child in a class, so password sign-in leads to
        // HomeBlackActivity rather than HomeActivity.
        LoginActivity login = passwordLogin("13800000002", "lb654321");
        HomeBlackActivity black = go(login, HomeBlackActivity.class);
        click(black, R.id.to_input_info);
        InputInfoActivity input = go(black, InputInfoActivity.class);
        // The account id travels as an intent extra to the join screen.
        assertEquals("102", input.getIntent().getStringExtra("accountId"));
        return input;
    }

    /** Submits the join form and confirms the result dialog; returns when HomeActivity is asked for. */
    void join(InputInfoActivity input, String name) {
        // Joining is two steps. Submit sends the code and name, and the server reply shows the
        // confirm panel notice_bg_2; submit_btn_2 then signs in and asks for HomeActivity. The
        // stored token and current student name prove the sign-in happened.
        type(input, R.id.input_name_et, name);
        click(input, R.id.submit);
        await(() -> input.findViewById(R.id.notice_bg_2).getVisibility() == View.VISIBLE);
        click(input, R.id.submit_btn_2);
        awaitStart(input, HomeActivity.class);
        assertNotEquals("", sp(StaticDataUtils.accessToken));
        assertEquals(name, sp(StaticDataUtils.currentStudentName));
    }

    @Test
    public void aResetPasswordSignsInAndTheOldOneIsRefused() {
        // With randenCode holding the bound device's value, this sign-in counts as coming from the
        // bound device, so the final login goes straight to HomeActivity.
        SharedPreferencesUtils.setStringValue(StaticDataUtils.randenCode, BOUND_DEVICE);
        LoginActivity login = login(true);
        click(login, R.id.forget_pwd_btn);
        ForgetPWDActivity forget = go(login, ForgetPWDActivity.class);
        type(forget, R.id.input_account_et, PHONE);
        click(forget, R.id.get_vcode_btn);
        awaitToast("验证码已发送");
        type(forget, R.id.input_vcode_et, smsCode(PHONE));
        type(forget, R.id.input_pwd_et, "newpass88");
        type(forget, R.id.input_confirm_et, "newpass89");
        click(forget, R.id.confirm_btn);
        // The mismatch is caught on the screen, so the toast is already there without waiting.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.input_confirm_et, "newpass88");
        click(forget, R.id.confirm_btn);
        awaitToast("密码重置成功");
        assertTrue(forget.isFinishing());

        // After the reset, the old password is refused and only the new one reaches home.
        passwordLogin(PHONE, PASSWORD);
        awaitToast("账号或密码错误");
        awaitStart(passwordLogin(PHONE, "newpass88"), HomeActivity.class);
    }

    /** Leaving the screen while the code button counts down stops the countdown. */
    @Test
    public void leavingTheResetScreenStopsItsCountdown() throws InterruptedException {
        ActivityController<ForgetPWDActivity> screen = Robolectric.buildActivity(ForgetPWDActivity.class).setup();
        ForgetPWDActivity forget = screen.get();
        type(forget, R.id.input_account_et, PHONE);
        click(forget, R.id.get_vcode_btn);
        awaitToast("验证码已发送");
        // Destroying the screen while the countdown runs must stop it.
        screen.pause().stop().destroy();
        // The short sleep and idle let any tick already queued run, and the text is read only
        // after that.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        TextView codeBtn = forget.findViewById(R.id.get_vcode_btn);
        String left = codeBtn.getText().toString();
        // More than two seconds of real time pass, then the main looper runs again; unchanged text
        // shows no tick reached the destroyed screen.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, codeBtn.getText().toString());
    }

    @Test
    public void bindingThisDeviceTakesTheRightCodeOnlyAndThenOpensHome() {
        LoginActivity login = passwordLogin(PHONE, PASSWORD);
        DeviceBandActivity bind = go(login, DeviceBandActivity.class);
        // The binding screen is pre-filled with the phone used to sign in.
        assertEquals(PHONE, ((TextView) bind.findViewById(R.id.mobile_et)).getText().toString());
        click(bind, R.id.get_vcode_btn);
        awaitToast("验证码已发送");
        String code = smsCode(PHONE);
        // The wrong code is chosen so it can never equal the real one, whatever code the server
        // sent.
        type(bind, R.id.vcode_et, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.submit);
        awaitToast("验证码错误或已失效");
        type(bind, R.id.vcode_et, code);
        click(bind, R.id.submit);
        awaitStart(bind, HomeActivity.class);

        // the server remembers the device: the next sign-in goes straight home
        SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, "");
        awaitStart(passwordLogin(PHONE, PASSWORD), HomeActivity.class);
        // isBand is stored asynchronously after that sign-in, hence the wait.
        await(() -> SharedPreferencesUtils.getIntValue(StaticDataUtils.isBand) == 1);
    }

    @Test
    public void joiningAClassByTypedCodeSignsInAndOpensHome() {
        InputInfoActivity input = joinScreen();
        // Each class code maps to one seeded class; this one gives the class and school checked
        // below.
        type(input, R.id.input_code_et, "XY1101");
        click(input, R.id.sex_2);
        join(input, "张小朵");
        assertEquals("小一班", sp(StaticDataUtils.className));
        assertEquals("示例实验幼儿园", sp(StaticDataUtils.schoolName));
    }

    @Test
    public void joiningAClassByTheScannedCode() {
        InputInfoActivity input = joinScreen();
        click(input, R.id.scan);
        // The intent is peeked before go() takes it off the queue, because receiveResult needs it
        // to route QrCodeActivity's result back to the join screen.
        Intent scan = shadowOf(input).peekNextStartedActivity();
        QrCodeActivity qr = go(input, QrCodeActivity.class);
        type(qr, R.id.scan_result_et, "ZE1202");
        click(qr, R.id.submit);
        assertTrue(qr.isFinishing());
        // The scanner's result code and data are delivered back to the join screen, which must
        // copy the code into its code field.
        shadowOf(input).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        assertEquals("ZE1202", ((TextView) input.findViewById(R.id.input_code_et)).getText().toString());
        join(input, "张小树");
        assertEquals("中二班", sp(StaticDataUtils.className));
    }

    /** The loading dialog shows while the join request is on its way, and goes when the server answers. */
    @Test
    public void joiningShowsTheLoadingDialogUntilTheServerAnswers() {
        InputInfoActivity input = joinScreen();
        type(input, R.id.input_code_et, "XY1101");
        type(input, R.id.input_name_et, "张小朵");
        // performClick is used and the dialog is read at once, before waiting for the reply, so
        // the loading dialog is still showing.
        input.findViewById(R.id.submit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != null && loading.isShowing());
        assertEquals("加载中", ((TextView) loading.findViewById(R.id.notice_tv)).getText().toString());
        // The confirm panel appears only after the reply, and the dialog must be gone by then.
        await(() -> input.findViewById(R.id.notice_bg_2).getVisibility() == View.VISIBLE);
        assertFalse(loading.isShowing());
    }

    @Test
    public void joiningChecksTheFormAndShowsTheServersRefusal() {
        InputInfoActivity input = joinScreen();
        type(input, R.id.input_code_et, "XY1101");
        // A missing name is caught on the screen, with no request sent.
        click(input, R.id.submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // An unknown code reaches the server, and its refusal text is shown in the notice_bg
        // panel.
        type(input, R.id.input_code_et, "NOPE00");
        type(input, R.id.input_name_et, "张小朵");
        click(input, R.id.submit);
        View notice = input.findViewById(R.id.notice_bg);
        await(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("班级码不存在", ((TextView) input.findViewById(R.id.notice_tv)).getText().toString());
        // The retry button must hide the panel and empty the code field.
        click(input, R.id.submit_btn); // 重新输入
        assertEquals(View.GONE, notice.getVisibility());
        assertEquals("", ((TextView) input.findViewById(R.id.input_code_et)).getText().toString());
    }

    @Test
    public void registeringWithAnSmsCodeGoesOnToJoinAClass() {
        // This phone is not in the seeded accounts, so it can register.
        String phone = "13900000003";
        LoginActivity login = login(true);
        click(login, R.id.register);
        RegisterActivity register = go(login, RegisterActivity.class);
        type(register, R.id.input_account_et, phone);
        click(register, R.id.get_vcode_btn);
        awaitToast("验证码已发送");
        type(register, R.id.input_vcode_et, smsCode(phone));
        type(register, R.id.input_name_et, "王芳");
        type(register, R.id.input_pwd_et, "wf123456");
        type(register, R.id.input_confirm_et, "wf123456");
        click(register, R.id.register_btn);
        // A new account has no class yet, so registering leads to HomeBlackActivity with the new
        // account id.
        Intent black = awaitStart(register, HomeBlackActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        String accountId = black.getStringExtra("accountId");

        // the new account signs in by its password, and has no class yet
        black = awaitStart(passwordLogin(phone, "wf123456"), HomeBlackActivity.class);
        assertEquals(accountId, black.getStringExtra("accountId"));
    }

    @Test
    public void aRegistrationCodeIsNotSentToARegisteredPhone() {
        // The agreement is left unticked; the register link still opens the registration screen.
        LoginActivity login = login(false);
        click(login, R.id.register);
        RegisterActivity register = go(login, RegisterActivity.class);
        type(register, R.id.input_account_et, PHONE);
        click(register, R.id.get_vcode_btn);
        // PHONE is already registered, so the code request is refused and the refusal toast shows.
        awaitToast("该手机号已注册");
    }
}
