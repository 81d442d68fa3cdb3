package com.welvivan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvivan.stubs.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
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

    /** Replies come from OkHttp's threads through a main-thread Handler: idle the main looper until cond holds. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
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

    /** Waits for the next model that a presenter hands to its listener. */
    public static Object next(List<Object> replies) {
        int size = replies.size();
        await(() -> replies.size() > size);
        return replies.get(size);
    }
}
