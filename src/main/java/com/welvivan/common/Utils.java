/*
 * Static helpers for screens, covering window and keyboard handling, version and date comparisons,
 * media thumbnails and file-path lookups. Most depend only on their arguments and system services.
 * getRandenCode is the one that persists a value, through SharedPreferencesUtils.
 * getRealPathFromDocumentUri resolves content Uris through the private getDataColumn query.
 */
package com.welvivan.common;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welvivan.activity.IjkVideoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class Utils {

    /**
     * 状态栏文字颜色：dark 为 true 时用深色文字(浅色状态栏)
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // The current flags are read and only the light-status-bar bit is changed, so other system
        // UI flags set earlier survive.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 比较版本号(如 "1.2.3")
     * @return version1 较新返回 1，较旧返回 -1，相同返回 0
     */
    public static int compareVersion(String version1, String version2) {
        // Identical strings return 0 before any parsing happens.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        int length = Math.max(v1.length, v2.length);
        for (int i = 0; i < length; i++) {
            // Parts are compared as numbers, and a missing part counts as 0. So "1.10" beats "1.9"
            // because 10 > 9, and "1.2" equals "1.2.0". A non-numeric part makes parseInt throw.
            int a = i < v1.length ? Integer.parseInt(v1[i].trim()) : 0;
            int b = i < v2.length ? Integer.parseInt(v2[i].trim()) : 0;
            if (a > b) {
                return 1;
            } else if (a < b) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * 设备号(deviceNo)：首次使用时随机生成，保存后一直使用同一个
     */
    public static synchronized String getRandenCode() {
        String code = SharedPreferencesUtils.getStringValue(StaticDataUtils.randenCode);
        // An empty stored value means no code has been made yet. The method is synchronized so
        // that two concurrent first calls do not save different codes. The UUID minus its dashes
        // is 32 hex characters.
        if (code.equals("")) {
            code = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtils.setStringValue(StaticDataUtils.randenCode, code);
        }
        return code;
    }

    /**
     * 弹出软键盘(给当前获得焦点的输入框)
     */
    public static void openInputPad(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (imm == null) {
            return;
        }
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Without a focused view there is nothing to target, so this toggles the keyboard; if
            // it is already showing, the toggle hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * 收起软键盘
     */
    public static void closeInputPad(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view always has a window token, so hiding still works when nothing has
            // focus.
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 播放网络视频
     */
    public static void playVideo(Context context, String url) {
        Intent intent = new Intent(context, IjkVideoActivity.class);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 比较两个年月("yyyy-MM")
     * @return startDate 晚于 endDate 时返回 true
     */
    public static boolean decideYearMonth(String startDate, String endDate) {
        // A new formatter is created per call because SimpleDateFormat is not safe to share across
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        try {
            // after is strict, so two equal year-months give false.
            return sdf.parse(startDate).after(sdf.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 触摸点是否落在 view 上
     */
    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Both points use screen coordinates, so the check holds however deeply the view is
        // nested; the edges count as inside.
        return ev.getRawX() >= x && ev.getRawX() <= x + view.getWidth()
                && ev.getRawY() >= y && ev.getRawY() <= y + view.getHeight();
    }

    /**
     * 本地视频的缩略图
     * @param kind MediaStore.Images.Thumbnails.MINI_KIND(1) 或 MICRO_KIND(3)
     */
    public static Bitmap getVideoPic(String videoPath, int kind) {
        // ThumbnailUtils returns null when the video cannot be read, and that null is passed
        // through to the caller.
        return ThumbnailUtils.createVideoThumbnail(videoPath, kind);
    }

    /**
     * 由选择文件返回的 Uri 取得文件路径
     */
    public static String getRealPathFromDocumentUri(Context context, Uri uri) {
        // Three document providers are handled. External storage resolves only the primary volume.
        // Downloads either carry the path after "raw:" or go through a numeric id. Media documents
        // use the prefix before the colon to pick the video, image or audio table. Anything else
        // falls through to null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // For example, the id "image:42" selects the images table with the query _id = 42.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        // Only the DATA column of the first matching row is read, and the cursor is closed in
        // finally on every path.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 今天的日期和星期，如 "5月3日 星期五"
     */
    public static String getTodayAndWeekday() {
        Calendar c = Calendar.getInstance();
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        // Calendar.MONTH counts from 0, hence the +1; DAY_OF_WEEK is 1 for Sunday, so subtracting
        // 1 indexes "日" first.
        return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日 星期"
                + weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
