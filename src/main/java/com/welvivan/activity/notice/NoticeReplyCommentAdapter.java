/*
 * Binds each child reply under a notice comment to a row. The row shows the author name, followed
 * by " 回复 " and the replied-to user's name when that name is non-null, then the content, the
 * creation time and a circle-cropped avatar. The reply button is shown or hidden from the item's
 * reply flag, and its clicks go to the adapter's child-click listener. The content gets a
 * long-click listener only when the item's del flag is true.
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

public class NoticeReplyCommentAdapter extends BaseQuickAdapter<ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList, BaseViewHolder> {
    public NoticeReplyCommentAdapter(int layoutResId, List<ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList item) {
        // E.g. author A replying to B shows "A 回复 B"; a null replied-to name shows just "A".
        helper.setText(R.id.user_name, item.getUser().getName() + (item.getReplyUser().getName() == null? "": " 回复 " + item.getReplyUser().getName()))
                .setText(R.id.content,item.getContent())
                .setText(R.id.add_time,item.getGmt_create());
        Glide.with(mContext)
                .load(item.getUser().getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
        helper.setVisible(R.id.comment_reply_btn,item.getReply())
                .addOnClickListener(R.id.comment_reply_btn);
        if(item.getDel()){
            helper.addOnLongClickListener(R.id.content);
        }
    }

}
