/*
 * Stand-in for Matisse (com.zhihu.matisse), written for this app: a rule over the chosen items.
 * filter() is asked only for items whose type is in constraintTypes(); a non-null IncapableCause
 * drops the item from the result.
 */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    /** 类型为 type 的项是否被此规则拒绝 */
    public final boolean rejects(Context context, Item item, String type) {
        for (MimeType mimeType : constraintTypes()) {
            if (mimeType.toString().equals(type)) {
                return filter(context, item) != null;
            }
        }
        return false;
    }
}
