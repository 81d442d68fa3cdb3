/*
 * Renders one nested reply under a circle comment. It shows the author's name, with the replied-to
 * user when there is one, plus the content, the time and a circle-cropped avatar. It exposes the
 * reply button as a child click and, for some items, the content as a long-click, both handled by
 * the adapter's listeners.
 */
package com.welvivan.activity.circle;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.CircleDetailModel;

import java.util.List;

public class CircleReplyCommentAdapter extends BaseQuickAdapter<CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean,BaseViewHolder> {

    public CircleReplyCommentAdapter(int layoutId, List<CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean> data) {
        super(layoutId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean childBean) {

        // The name reads "A 回复 B" when the reply user has a name and just "A" when it is null;
        // getReplyUser itself must be non-null.
        helper.setText(R.id.user_name,childBean.getUser().getName()+(childBean.getReplyUser().getName()==null?"":" 回复 "+childBean.getReplyUser().getName()))
                .setText(R.id.content,childBean.getContent())
                .setText(R.id.add_time,childBean.getGmt_create());

        Glide.with(mContext)
                .load(childBean.getUser().getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))  // 圆形展示
                .into((ImageView) helper.getView(R.id.user_img));

        // Button visibility follows getReply(); the click is registered either way, so the
        // item-child click listener receives it only when visible.
        helper.setVisible(R.id.comment_reply_btn,childBean.getReply())
                .addOnClickListener(R.id.comment_reply_btn);

        // The content's long-click is registered with the adapter only when getDel() is true.
        if(childBean.getDel()) {
            helper.addOnLongClickListener(R.id.content);
        }
    }



}
