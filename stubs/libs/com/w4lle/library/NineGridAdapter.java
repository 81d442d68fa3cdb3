/*
 * Stand-in for NineGridLayout (com.w4lle.library), written for this app: supplies the cells of a
 * NineGridlayout. The list is kept by the subclass (see activity/circle/NineGirdAdapter).
 */
package com.w4lle.library;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class NineGridAdapter {

    protected Context context;

    public NineGridAdapter(Context context, List list) {
        this.context = context;
    }

    public abstract int getCount();

    public abstract String getUrl(int position);

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract View getView(int position, View convertView);
}
