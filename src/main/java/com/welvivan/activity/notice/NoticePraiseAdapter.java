/*
 * Binds each praise entry into a row of the list of people who praised a notice: the name and
 * creation time as text, and the head picture loaded by Glide into user_img.
 */
package com.welvivan.activity.notice;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.NoticePriseListModel;

import java.util.List;

public class NoticePraiseAdapter extends BaseQuickAdapter<NoticePriseListModel.DataBean,BaseViewHolder> {
    public NoticePraiseAdapter(int layoutResId, List<NoticePriseListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticePriseListModel.DataBean item) {

        helper.setText(R.id.user_name,item.getName())
                .setText(R.id.add_time,item.getGmt_create());

        // CircleCrop turns the loaded picture into a circle before it is shown.
        Glide.with(mContext).load(item.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
    }
}
