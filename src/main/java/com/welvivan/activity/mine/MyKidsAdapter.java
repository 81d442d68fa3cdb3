/*
 * Binds each KidsListModel.DataBean row to one list item: it loads the head picture circle-cropped
 * through Glide, fills the name/class, birthday and school text, and registers the edit button as
 * a child click so the host's item-child listener gets it with the row position.
 */
package com.welvivan.activity.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.KidsListModel;

import java.util.List;

public class MyKidsAdapter extends BaseQuickAdapter<KidsListModel.DataBean, BaseViewHolder>{

    public MyKidsAdapter(int layoutResId, List<KidsListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KidsListModel.DataBean item) {
        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.kids_img));
        // Name and class share one label joined by a slash, e.g. "Amy" and "Class 2" show as
        // "Amy/Class 2".
        helper.setText(R.id.kids_infos,item.getName() + "/" +item.getClass_name())
              .setText(R.id.kid_year,item.getBirthday())
                .setText(R.id.school_name,item.getSchool_name());

        helper.addOnClickListener(R.id.edit_btn);
    }

}
