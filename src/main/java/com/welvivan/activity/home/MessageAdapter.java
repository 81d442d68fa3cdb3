package com.welvivan.activity.home;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.MessageIndexModel;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageIndexModel.DataBean, BaseViewHolder> {
    public Activity mActivity;

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public MessageAdapter(int layoutId, List<MessageIndexModel.DataBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageIndexModel.DataBean item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.content, item.getContent())
                .setText(R.id.time, item.getDate());
        if (item.getNum() != 0) {
            helper.setVisible(R.id.message_num, true);
            helper.setText(R.id.message_num, "" + item.getNum());
        } else {
            helper.setVisible(R.id.message_num, false);
        }
        switch (item.getModule()) {
            case "course":
                helper.setBackgroundRes(R.id.model_img, R.mipmap.lbwx_m_course_icon);
                break;
            case "student-attence":
                helper.setBackgroundRes(R.id.model_img, R.mipmap.lbwx_m_attence_icon);
                break;
            case "food":
                helper.setBackgroundRes(R.id.model_img, R.mipmap.lbwx_m_food_icon);
                break;
            case "homeWork":
                helper.setBackgroundRes(R.id.model_img, R.mipmap.lbwx_m_homework_icon);
                break;
            case "notice":
                helper.setBackgroundRes(R.id.model_img, R.mipmap.lbwx_m_notice_icon);
                break;
            case "group":
                helper.setBackgroundRes(R.id.model_img, R.mipmap.lbwx_m_group_icon);
                break;
        }
    }
}
