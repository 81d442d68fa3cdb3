/*
 * Binds each reply in a letter's thread to a row that has two alternative chat layouts. Replies
 * whose user has any identity type other than "parent" use the first layout, with name, text and
 * avatar. Parent replies use the second layout, with text and avatar only. Avatars are loaded
 * through Glide and cropped to circles.
 */
package com.welvivan.activity.mail;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.MailDetailModel;

import java.util.List;

public class MailDetailAdapter extends BaseQuickAdapter<MailDetailModel.DataBean.CommonListBean, BaseViewHolder> {

    /**
     * Reachable only through the getter and setter below; convert does not use it.
     */
    public Activity mActivity;

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public MailDetailAdapter(int layoutResId, @Nullable List<MailDetailModel.DataBean.CommonListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailDetailModel.DataBean.CommonListBean item) {
        // Calls equals on the identity type, so a reply with a null type or a null user throws
        // here.
        if (!item.getUser().getIdentity_type().equals("parent")) {
            // Both layouts share one row, so each branch sets both visibilities. Otherwise a
            // recycled row could keep showing the other side.
            helper.setVisible(R.id.talk_view_1, true);
            helper.setVisible(R.id.talk_view_2, false);

            helper.setText(R.id.user_name,item.getUser().getName());
            helper.setText(R.id.talk_content_1, item.getContent());
            Glide.with(mContext).load(item.getUser().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.user_img_1));
        } else {
            helper.setVisible(R.id.talk_view_1, false);
            helper.setVisible(R.id.talk_view_2, true);
            helper.setText(R.id.talk_content_2, item.getContent());
            Glide.with(mContext).load(item.getUser().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.user_img_2));

        }
    }
}
