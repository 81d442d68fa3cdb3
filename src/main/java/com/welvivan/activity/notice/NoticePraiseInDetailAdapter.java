/*
 * Binds each praise entry of a notice detail to a list row by loading the entry's head picture URL
 * with Glide into the row's user_img view, cropped to a circle. The base adapter owns the data
 * list and calls convert once per row it shows, and the caller supplies the row layout.
 */
package com.welvivan.activity.notice;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.ParkNoticeDetailModel;

import java.util.List;

public class NoticePraiseInDetailAdapter extends BaseQuickAdapter<ParkNoticeDetailModel.DataBean.DataPraise.PraiseList, BaseViewHolder> {
    public NoticePraiseInDetailAdapter(int layoutResId, List<ParkNoticeDetailModel.DataBean.DataPraise.PraiseList> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ParkNoticeDetailModel.DataBean.DataPraise.PraiseList item) {
        // Only the avatar is bound, so a row shows no name or text from the entry.
        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));

    }

}
