/*
 * Stand-in for JPush (极光推送, an outside push service) SDK class cn.jpush.android.api.JPushInterface.
 * No network: init only records that the SDK was started, the alias set for this device is kept in
 * memory, and each alias call reports its result, on the main thread, to the JPushMessageReceiver
 * given to setMessageReceiver (the real SDK uses the receiver declared in the manifest).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    /** Result codes of the stand-in: 0 success, otherwise the reason the call was refused. */
    private static final int RESULT_OK = 0;
    private static final int RESULT_NOT_INIT = 1;
    private static final int RESULT_EMPTY_ALIAS = 2;

    private static Context sContext;
    private static String sAlias;
    private static JPushMessageReceiver sReceiver;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Stand-in only: the receiver that alias results are reported to. */
    public static void setMessageReceiver(JPushMessageReceiver receiver) {
        sReceiver = receiver;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        int code;
        if (sContext == null) {
            code = RESULT_NOT_INIT;
        } else if (TextUtils.isEmpty(alias)) {
            code = RESULT_EMPTY_ALIAS;
        } else {
            sAlias = alias;
            code = RESULT_OK;
        }
        report(context, new JPushMessage(sequence, alias, code));
    }

    public static void deleteAlias(Context context, int sequence) {
        String alias = sAlias;
        int code = RESULT_NOT_INIT;
        if (sContext != null) {
            sAlias = null;
            code = RESULT_OK;
        }
        report(context, new JPushMessage(sequence, alias, code));
    }

    private static void report(final Context context, final JPushMessage message) {
        final JPushMessageReceiver receiver = sReceiver;
        if (receiver == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onAliasOperatorResult(context, message);
            }
        });
    }
}
