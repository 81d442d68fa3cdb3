/*
 * Fills each row of a like list with the user's name, the time of the like and the user's avatar,
 * which Glide loads and crops to a circle.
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
import com.welvivan.model.CirclePriseListModel;

import java.util.List;

public class CirclePraiseAdapter extends BaseQuickAdapter<CirclePriseListModel.DataBean, BaseViewHolder> {
    public CirclePraiseAdapter(int layoutResId, @Nullable List<CirclePriseListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePriseListModel.DataBean item) {
        helper.setText(R.id.user_name, item.getName())
                .setText(R.id.add_time, item.getGmt_create());

        // The circle crop is applied as a bitmap transform, so the avatar is round whatever the
        // image view's shape.
        Glide.with(mContext).load(item.getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.user_img));
    }
}
