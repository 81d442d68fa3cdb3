/*
 * Feeds a NineGridAdapter image grid from a list of circle detail resources. Each cell's URL is
 * the toString of the resource's getRes value. Every call to getView builds a fresh center-cropped
 * ImageView that Glide loads into.
 */
package com.welvivan.activity.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvivan.R;
import com.welvivan.model.CircleDetailModel;
import com.w4lle.library.NineGridAdapter;

import java.util.List;

public class NineGirdAdapter extends NineGridAdapter {

    /**
     * Kept here because getCount and getItem read it directly; a null list yields zero cells.
     */
    private  List<CircleDetailModel.DataBean.ResBean> list;

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    /**
     * Only stored and returned by its accessors; nothing else in this class reads it.
     */
    private int picNum = 0;

    public NineGirdAdapter(Context mContext, List<CircleDetailModel.DataBean.ResBean> list) {
        super(mContext, list);
        this.list = list;
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public String getUrl(int index) {
        // A null resource gives a null URL, which Glide then loads as nothing.
        return null == getItem(index) ? null : getItem(index).toString();
    }

    @Override
    public Object getItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException.
        return null == list ? null : list.get(position).getRes();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView) {

        // A new view is built for each position; the convertView is not reused.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);// 裁剪缩放充满视图
        // A placeholder shows while loading, and thumbnail(0.1f) loads a tenth-size version first.
        Glide.with(context)
                .load(getUrl(position))
                .placeholder(R.mipmap.lbwx_loading_bg)
                .thumbnail(0.1f)
                .into(imageView);

        return imageView;
    }

}
