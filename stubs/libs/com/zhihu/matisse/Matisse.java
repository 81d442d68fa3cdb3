/*
 * Stand-in for Matisse (com.zhihu.matisse), written for this app. No picker UI is served here, so
 * forResult opens the system picker (ACTION_GET_CONTENT with the chosen mime types) for the
 * Activity's onActivityResult; obtainPathResult turns the returned data / clip data into file
 * paths, applying the filters and maxSelectable of the last request.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** 最近一次 forResult 的选择条件，供 obtainPathResult 使用 */
    static SelectionCreator sLastSelection;

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Matisse uses mediaTypeExclusive to keep images and videos out of one selection, but this
     * stub ignores it.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(mActivity, mimeTypes);
    }

    /**
     * Matisse reads the paths its own picker screen puts into the result Intent. This stub
     * rebuilds them from the returned URIs using the static sLastSelection, so a result handled
     * after a later forResult gets that later request's filters and limit.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        SelectionCreator selection = sLastSelection;
        if (data == null || selection == null) {
            return paths;
        }
        Context context = selection.context;
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (paths.size() >= selection.maxSelectable) {
                break;
            }
            // Matisse applies filters while the user is picking and shows the refusal. Here a
            // rejected item is dropped from the list silently.
            if (!passFilters(context, selection.filters, uri)) {
                continue;
            }
            String path = toPath(context, uri, paths.size());
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static boolean passFilters(Context context, List<Filter> filters, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        Item item = new Item(uri);
        for (Filter filter : filters) {
            if (filter.rejects(context, item, type)) {
                return false;
            }
        }
        return true;
    }

    /** file: 直接取路径；content: 先查 MediaStore 的 DATA 列，查不到则拷贝到缓存目录 */
    private static String toPath(Context context, Uri uri, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // 提供方没有 DATA 列，走下面的拷贝
        }
        File file = new File(context.getCacheDir(), "matisse_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
