/*
 * Stand-in for JPush (极光推送, an outside push service) SDK class cn.jiguang.api.utils.JCollectionAuth.
 * No registry here serves the SDK. It only keeps the switch the app sets; there is no wake-up
 * behaviour to turn on or off.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean sAutoWakeup = true;

    /** Whether the push service may wake the app up by itself. */
    public static void enableAutoWakeup(Context context, boolean enable) {
        sAutoWakeup = enable;
    }
}
