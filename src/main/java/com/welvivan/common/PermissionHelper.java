/*
 * Runs a callback once a set of runtime permissions is held. If all are already granted, ra runs
 * at once. Otherwise only the missing permissions are requested, and both callbacks wait in static
 * fields until the hosting activity forwards its result here. Because a new call overwrites the
 * stored callbacks, only the latest pending request gets them.
 */
package com.welvivan.common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：已有全部权限时直接执行 ra，否则向系统申请，
 * 结果由 Activity 的 onRequestPermissionsResult 转到这里(见 PermissionActivity)，全部同意执行 ra，否则执行 rd
 */
public class PermissionHelper {

    /**
     * The fixed request code lets the result handler ignore results from other permission requests
     * made by the same activity.
     */
    private static final int REQUEST_CODE = 10086;

    private static Runnable grantedRunnable;
    private static Runnable deniedRunnable;

    public static void runOnPermissionGranted(Activity activity, Runnable ra, Runnable rd, String... permission) {
        List<String> needRequest = new ArrayList<>();
        for (String p : permission) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(p);
            }
        }
        if (needRequest.isEmpty()) {
            if (ra != null) {
                ra.run();
            }
            return;
        }
        grantedRunnable = ra;
        deniedRunnable = rd;
        ActivityCompat.requestPermissions(activity, needRequest.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // The callbacks are cleared before either runs, so a callback that starts a new request
        // stores its own callbacks without them being wiped afterwards.
        Runnable ra = grantedRunnable;
        Runnable rd = deniedRunnable;
        grantedRunnable = null;
        deniedRunnable = null;
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // denied; otherwise one refusal among several results is enough to run rd.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            if (ra != null) {
                ra.run();
            }
        } else if (rd != null) {
            rd.run();
        }
    }
}
