/*
 * Shows only the avatar of each user who liked a post, with no name. Glide loads each one from the
 * item's head_pic URL and crops it to a circle.
 */
package com.welvivan.activity.circle;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.CircleListModel;

import java.util.List;

public class CirclePraiseInDetailAdapter extends BaseQuickAdapter<CircleListModel.DataBean.PraiseBean.PraiseList, BaseViewHolder> {
    public CirclePraiseInDetailAdapter(int layoutResId, @Nullable List<CircleListModel.DataBean.PraiseBean.PraiseList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleListModel.DataBean.PraiseBean.PraiseList item) {
        // mContext is the context held by the BaseQuickAdapter superclass, so Glide's request is
        // tied to it.
        Glide.with(mContext).load(item.getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.user_img));
    }
}
