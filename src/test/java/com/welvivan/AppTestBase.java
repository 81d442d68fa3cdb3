package com.welvivan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;


import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.login.LoginActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;

import com.welvivan.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stand-in server, reset to its seed before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        StandInServer.reset();
    }

    /** Each test has storage folders of its own: FileProvider must not keep the roots it read in an earlier test. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** HttpClient's OkHttpClient, which tests read, or swap for one that fails or answers as a gateway would. */
    public static java.lang.reflect.Field httpClientField() throws ReflectiveOperationException {
        java.lang.reflect.Field field = com.welvivan.common.HttpClient.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }

    /** Lets the requests a test leaves running finish, so that no reply reaches the next test's main looper. */
    @After
    public void settleRequests() throws Exception {
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) httpClientField().get(null);
        long end = System.currentTimeMillis() + 10000;
        do { // a reply can start the next request (school/count starts school/config): wait for that one too
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50); // the presenters start each request on a thread of their own
        } while (client != null && client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end);
    }

    /** Replies come from OkHttp's threads through a main-thread Handler: idle the main looper until cond holds. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the app");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs step with the network down until failed holds: each request then fails as a dropped connection does. */
    public static void offline(Runnable step, BooleanSupplier failed) {
        try {
            java.lang.reflect.Field field = httpClientField();
            okhttp3.OkHttpClient up = (okhttp3.OkHttpClient) field.get(null);
            field.set(null, up.newBuilder().addInterceptor(chain -> { throw new java.io.IOException("offline"); }).build());
            try {
                step.run();
                await(failed);
            } finally {
                field.set(null, up);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The seed's parent, 13800000001 / lb123456, on the device the seed has bound to that account. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "lb123456";
    public static final String BOUND_DEVICE = "seed-device-101";

    /** Signs the seed's parent in through LoginActivity, as a person would; returns when HomeActivity is asked for. */
    public static void signIn() {
        SharedPreferencesUtils.setStringValue(StaticDataUtils.randenCode, BOUND_DEVICE);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.agree_icon_btn);
        ((EditText) login.findViewById(R.id.input_account_et)).setText(PHONE);
        ((EditText) login.findViewById(R.id.input_pwd_et)).setText(PASSWORD);
        click(login, R.id.login_btn);
        await(() -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(HomeActivity.class.getName());
        });
        shadowOf(login).getNextStartedActivity();
    }

    /** Clicks a view, then lets ButterKnife's click debouncing (a post to the main looper) settle. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The running stand-in server's data (the copy in the system class loader, see StandInServer.home). */
    public static Object serverStore() {
        try {
            Class<?> server = Class.forName(StandInServer.class.getName(), true, ClassLoader.getSystemClassLoader());
            java.lang.reflect.Field running = server.getDeclaredField("running");
            running.setAccessible(true);
            java.lang.reflect.Field store = server.getDeclaredField("store");
            store.setAccessible(true);
            return store.get(running.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A table of the running stand-in server's data, for a test to read or to set up (under serverStore()'s lock). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> serverTable(String name) {
        Object store = serverStore();
        try {
            return (List<Map<String, Object>>) store.getClass().getMethod("table", String.class).invoke(store, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next model that a presenter hands to its listener. */
    public static Object next(List<Object> replies) {
        int size = replies.size();
        await(() -> replies.size() > size);
        return replies.get(size);
    }
}
