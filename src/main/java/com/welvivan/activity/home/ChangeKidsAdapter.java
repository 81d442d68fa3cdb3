/*
 * Binds each child item to a row that shows a round photo, name with class, birthday and school,
 * and shows a select mark only on the row whose id equals studentId.
 */
package com.welvivan.activity.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.KidsListModel;

import java.util.List;

public class ChangeKidsAdapter extends BaseQuickAdapter<KidsListModel.DataBean, BaseViewHolder> {

    private String studentId = "";
    /**
     * Layout position of the last bound row that matched studentId. ChangeKidActivity reads it on
     * the first tap; it is 0 until a row matches.
     */
    private int position = 0;

    public ChangeKidsAdapter(int layoutResId, List<KidsListModel.DataBean> data) {
        super(layoutResId, data);
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, KidsListModel.DataBean item) {
        //这里要判断是否是当前选中的宝宝的studentid
        if(item.getId().equals(studentId)){
            // Rows are reused, so every bind sets the mark either shown or hidden and never keeps
            // the state left by an earlier item.
            helper.setVisible(R.id.select_btn,true);
            position = helper.getLayoutPosition();
        }else {
            helper.setVisible(R.id.select_btn,false);
        }
        Glide.with(mContext).load(item.getHead_pic()).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).
                into((ImageView)helper.getView(R.id.kids_img));
        // For example, name "A" and class "B" give "A/B".
        helper.setText(R.id.kids_infos,item.getName()+"/"+item.getClass_name());
        helper.setText(R.id.kid_year,item.getBirthday());
        helper.setText(R.id.school_name,item.getSchool_name());
    }

}
