/*
 * Binds each camera entry into a list row with its name and class label, a rounded, cross-faded
 * thumbnail, a status badge and a play/stop image. The badge comes from two flags checked in
 * order: open_state -1 means not opened whatever is_state holds; otherwise is_state 0 is offline
 * and any other value is online. isPlaying switches both the name colour and the play image. Taps
 * on look_time and online_detail go to the adapter's child-click listener.
 */
package com.welvivan.activity.camera;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.OnlineListModel;

import java.util.List;

public class OnlineAdapter extends BaseQuickAdapter<OnlineListModel.DataBean.OnlineList,BaseViewHolder> {
    public OnlineAdapter(int layoutResId, List<OnlineListModel.DataBean.OnlineList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineListModel.DataBean.OnlineList item) {

        helper.setText(R.id.online_name,item.getName())
                .setText(R.id.class_name,"所属班级:"+item.getScope_txt());
        // Glide's RoundedCorners radius is in pixels of the decoded image, not dp.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(mContext)
                .load(item.getPic_url())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) helper.getView(R.id.online_img));

        //判断摄像头是否开启
        if (item.getOpen_state() == -1){
            helper.setBackgroundRes(R.id.state,R.mipmap.lbwx_no_open);
        }else {
            //  0:离线,1:在线
            if (item.getIs_state() == 0){
                helper.setBackgroundRes(R.id.state,R.mipmap.lbwx_no_online_icon);
            }else {
                helper.setBackgroundRes(R.id.state,R.mipmap.lbwx_online_icon);
            }
        }

        //播放状态
        if (item.isPlaying()){
            // Both branches set the colour and the image, so a recycled row never keeps the
            // previous row's playing look.
            helper.setTextColor(R.id.online_name, Color.parseColor("#FF8E01"));
            helper.setBackgroundRes(R.id.play_state,R.mipmap.lbwx_stop_btn);
        }else {
            helper.setTextColor(R.id.online_name, Color.parseColor("#5a5a5a"));
            helper.setBackgroundRes(R.id.play_state,R.mipmap.lbwx_play_video_btn);
        }

        helper.addOnClickListener(R.id.look_time).addOnClickListener(R.id.online_detail);


    }
}
