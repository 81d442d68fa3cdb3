/*
 * Inner list of the address book. It binds each contact entry to a row, showing the name followed
 * by the post name in parentheses, and uses Glide to load the head picture as a circle. The row
 * click listener is set by AddressBookAdapter.
 */
package com.welvivan.activity.addressbook;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.AddressBookListModel;

import java.util.List;

public class AddressBookSecondAdapter extends BaseQuickAdapter<AddressBookListModel.DataBean.ListBean, BaseViewHolder> {

    public AddressBookSecondAdapter(int layoutResId, @Nullable List<AddressBookListModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookListModel.DataBean.ListBean item) {
        // Example: name X with post name Y is shown as "X(Y)".
        helper.setText(R.id.user_name, item.getName() + "(" + item.getPost_name() +")");
        // The ImageView is looked up in this row's holder, so each recycled row gets the current
        // item's picture.
        Glide.with(mContext).load(item.getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView)helper.getView(R.id.user_img));
    }
}
