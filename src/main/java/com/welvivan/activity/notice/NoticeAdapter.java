package com.welvivan.activity.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.ParkNoticeListModel;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<ParkNoticeListModel.DataBean.NoticeList, BaseViewHolder> {

    public NoticeAdapter(int layoutResId, List<ParkNoticeListModel.DataBean.NoticeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkNoticeListModel.DataBean.NoticeList item) {

        String publish_info = "发布于：" + item.getScope_txt();
        String adduser_time = item.getUser().getName() + " " + item.getGmt_create();

        helper.setText(R.id.notice_title, item.getTitle())
                .setText(R.id.adduser_time, adduser_time)
                .setText(R.id.content, item.getContent().replaceAll("&nbsp;", ""))
                .setText(R.id.publish_info, publish_info)
                .addOnClickListener(R.id.confirm_btn);

        if (item.getIf_confirm().equals("0") || item.getConfirm_flag().equals("1")){
            helper.setVisible(R.id.confirm_btn, false);
        }else {
            helper.setVisible(R.id.confirm_btn, true);
        }

        if (item.getConfirm_flag().equals("1")){
            helper.setVisible(R.id.confirm_logo, true);
        }else {
            helper.setVisible(R.id.confirm_logo, false);
        }

    }
}
