/*
 * Stand-in for Matisse (com.zhihu.matisse), written for this app: one chosen media item, as handed
 * to a Filter.
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {

    private final Uri uri;

    public Item(Uri uri) {
        this.uri = uri;
    }

    public Uri getContentUri() {
        return uri;
    }
}
