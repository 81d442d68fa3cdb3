/*
 * Backs the publish screen's picture grid with a list of path strings, in which an empty string
 * marks the add cell. getView inflates a new cell for every position and shows either the add text
 * or the loaded image with its delete button. Taps on the cell and on the delete button go to the
 * OperCallBack with that position. setList swaps the list and redraws the grid.
 */
package com.welvivan.activity.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvivan.R;

import java.util.List;

/**
 * 发布页的图片格子：每项是一张已选图片的路径，最后一项为 "" 即“添加”格。
 * 点格子回调 onClick(position)（最后一项由发布页去添加图片），图片右上角的 × 回调 deletePic(position)。
 */
public class SelectPicAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is stored as is. Changes to it appear at the next redraw, but only setList
     * triggers one.
     */
    private List<String> list;
    private OperCallBack callBack;

    public interface OperCallBack {
        /** 图片点击，最后一项为添加图片 */
        void onClick(int position);

        /** 删除当前图片 */
        void deletePic(int position);
    }

    public SelectPicAdapter(Context context, List<String> list, OperCallBack callBack) {
        mContext = context;
        this.list = list;
        this.callBack = callBack;
    }

    /**
     * Replaces the backing list and asks the grid to rebuild its cells.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null; otherwise this call throws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every cell starts from the freshly inflated layout and no
        // old visibility or listener carries over.
        View item = LayoutInflater.from(mContext).inflate(R.layout.select_pic_item, parent, false);
        ImageView picImg = item.findViewById(R.id.pic_img);
        TextView addTv = item.findViewById(R.id.add_tv);
        TextView deleteBtn = item.findViewById(R.id.delete_btn);
        // Each path must be non-null, because the equals call below would throw on null.
        String path = list.get(position);
        if (path.equals("")) {
            // 添加格
            picImg.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            addTv.setVisibility(View.VISIBLE);
        } else {
            addTv.setVisibility(View.GONE);
            picImg.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).into(picImg);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final position is captured, so the callback gets the index this cell was
                // built for. The add cell reports its own index, and the publish screen recognizes
                // it as the last one.
                callBack.onClick(position);
            }
        });
        // The delete button is visible only on picture cells, so deletePic is reached only for
        // real images.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.deletePic(position);
            }
        });
        return item;
    }
}
