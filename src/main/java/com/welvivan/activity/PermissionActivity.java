/*
 * Base activity for screens that request runtime permissions. runOnPermissionGranted passes the
 * request to PermissionHelper, and onRequestPermissionsResult sends the system's answer back to
 * the same helper. A subclass gets both halves of the flow just by extending this class.
 */
package com.welvivan.activity;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welvivan.common.PermissionHelper;

public class PermissionActivity extends AppCompatActivity {

    public static void runOnPermissionGranted(Activity activity, Runnable onGranted, Runnable onDenied, String ...permission) {
        PermissionHelper.runOnPermissionGranted(activity, onGranted, onDenied, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
