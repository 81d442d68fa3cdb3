/*
 * Stand-in for the Android host that starts the app: Robolectric launches the manifest's launcher activity with
 * the stand-in server running, starts each activity the app asks for, as Android would, and prints each screen
 * that the app shows in turn. Run it with the start command in README.md.
 */
package com.welvivan.stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.welvivan.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** How long the host waits, in app time, for the app to show another screen before it stops. */
    static final int QUIET_SECONDS = 5;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Printer());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest has no launcher activity");
        launch(launcher.setClassName(app, found.get(0).activityInfo.name));

        for (int quiet = 0; quiet < QUIET_SECONDS; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200); // replies from the server arrive on OkHttp's threads
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                quiet++;
            } else {
                quiet = 0;
                launch(next);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildActivity(type, intent).setup();
    }

    /** Prints each screen as it comes to the front. */
    static class Printer implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity activity) {
            System.out.println("[app] screen: " + activity.getClass().getSimpleName());
        }
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
