/*
 * Binds each letter in the mailbox list to a row. The row shows an unread mark, the sender's name
 * and avatar, the letter text, the creation time, and the recipient's name after a label. The
 * avatar is loaded through Glide and cropped to a circle.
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
import com.welvivan.model.MailListModel;

import java.util.List;

public class MailListAdapter extends BaseQuickAdapter<MailListModel.DataBean, BaseViewHolder> {

    /**
     * Reachable only through the getter and setter; convert does not read it.
     */
    public Activity mActivity;

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public MailListAdapter(int layoutResId, @Nullable List<MailListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailListModel.DataBean item) {

        // The mark shows only when the state is 0. Any other state hides it, which also clears a
        // mark left on a recycled row.
        helper.setVisible(R.id.is_read, item.getState() == 0);
        helper.setText(R.id.user_name,item.getUser().getName());
        helper.setText(R.id.content, item.getContent());
        Glide.with(mContext).load(item.getUser().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.user_img));
        helper.setText(R.id.time, item.getGmt_create());
        helper.setText(R.id.get_user_name, "收件人:" + item.getConfirm_user().getName());

    }
}
