/*
 * Renders each comment under a circle post as one styled line: the commenter's name, then "回复" and
 * the replied-to user's name when there is one, then the comment text.
 */
package com.welvivan.activity.circle;

import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.CircleListModel;

import java.util.List;

public class CircleListCommentAdapter extends BaseQuickAdapter<CircleListModel.DataBean.CommentBean.CommentList, BaseViewHolder> {
    public CircleListCommentAdapter(int layoutResId, @Nullable List<CircleListModel.DataBean.CommentBean.CommentList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleListModel.DataBean.CommentBean.CommentList item) {
        try {

            // For commenter A replying to B with "hi", the HTML reads "A 回复 B  hi" with both names
            // in #4A4A4A; when the reply user's name is null, only "A hi" remains. Any exception,
            // such as a null user, is printed and the row's text is not set.
            helper.setText(R.id.comment_tv, Html.fromHtml("<font color=\"#4A4A4A\">" + item.getUser().getName() + " </font>" + ((item.getReplyUser().getName() == null) ? "" : "回复" + "<font color=\"#4A4A4A\"> " + item.getReplyUser().getName() + "  </font>") + item.getContent()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
