/*
 * Backs a list of labels. Each row shows a label's small picture, loaded by Glide, and its name,
 * and a tap reports the label's id and name to the OperCallBack given at construction. The row
 * count follows the list's size, and the item id is simply the position.
 */
package com.welvivan.activity.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvivan.R;
import com.welvivan.model.LabelListModel;

import java.util.List;

public class CircleLabelAdapter extends BaseAdapter {
    private Context mContext;
    private List<LabelListModel.DataBean> list;

    public CircleLabelAdapter(Context mContext, List<LabelListModel.DataBean> list, OperCallBack callBack) {
        this.mContext = mContext;
        this.list = list;
        this.operCallBack = callBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private OperCallBack operCallBack;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and bound on every call, whatever convertView holds.
        convertView = View.inflate(mContext, R.layout.label_list_item, null);
        ViewHolder holder = new ViewHolder(convertView);
        final LabelListModel.DataBean model = list.get(position);
        Glide.with(mContext).load(model.getMin_pic()).into(holder.mLabelImg);
        holder.mLabelText.setText(model.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is captured as a final local, so each row's listener reports its own
                // label rather than the last one bound.
                operCallBack.onClick(model.getId(), model.getName());
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.label_img)
        ImageView mLabelImg;
        @BindView(R.id.label_text)
        TextView mLabelText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped label's id and name.
     */
    public interface OperCallBack {
        void onClick(String id, String label_name);
    }
}
