/*
 * Binds each leaderboard entry into a row. The row position picks a medal image for the top three
 * places or prints a rank number for the rest. The categ string set by the caller decides whether
 * the four rule name/score cells are filled. The avatar is loaded through Glide with a circular
 * crop, then the name and overall score are written.
 */
package com.welvivan.activity.attence;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.RankListModel;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankListModel.DataBean.ListBean,BaseViewHolder> {
    /**
     * Read on every bind in convert. It starts empty so the equals check has a value before
     * setCateg is called, and a new value only shows on rows bound after the change.
     */
    private String categ = "";
    public RankAdapter(int layoutResId, List<RankListModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public String getCateg() {
        return categ;
    }

    public void setCateg(String categ) {
        this.categ = categ;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListModel.DataBean.ListBean item) {
        // Uses the layout position, so position 0 is first place. Positions 0 to 2 get medal
        // backgrounds with the text cleared; any other position prints position+1, so position 3
        // shows "4".
        switch (helper.getLayoutPosition() ){
            case 0:
                helper.setBackgroundRes(R.id.rank_num,R.mipmap.lbwx_rank_1_brand);
                helper.setText(R.id.rank_num,"");
                break;
            case 1:
                helper.setBackgroundRes(R.id.rank_num,R.mipmap.lbwx_rank_2_brand);
                helper.setText(R.id.rank_num,"");
                break;
            case 2:
                helper.setBackgroundRes(R.id.rank_num,R.mipmap.lbwx_rank_3_brand);
                helper.setText(R.id.rank_num,"");
                break;
            default:
                // The plain background and the number are reset explicitly, because a recycled
                // holder that once showed a medal would otherwise keep it.
                helper.setBackgroundRes(R.id.rank_num,R.mipmap.lbwx_null);
                helper.setText(R.id.rank_num,helper.getLayoutPosition()+1 +"");
                break;
        }

        ImageView selectIcon = helper.getView(R.id.select_icon);
        // For "class" the selector icon is hidden and the rule cells are left as they were. Any
        // other value needs getRuleList() to hold at least four entries, since indices 0 to 3 are
        // read directly.
        if (categ.equals("class")){
            selectIcon.setVisibility(View.INVISIBLE);
        }else {
            selectIcon.setVisibility(View.VISIBLE);
            helper.setText(R.id.text_1,item.getRuleList().get(0).getName() + "\n" + item.getRuleList().get(0).getScore())
                    .setText(R.id.text_2,item.getRuleList().get(1).getName() + "\n" + item.getRuleList().get(1).getScore())
                    .setText(R.id.text_3,item.getRuleList().get(2).getName() + "\n" + item.getRuleList().get(2).getScore())
                    .setText(R.id.text_4,item.getRuleList().get(3).getName() + "\n" + item.getRuleList().get(3).getScore());

        }
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(options)
                .into((ImageView) helper.getView(R.id.user_img));
        helper.setText(R.id.user_name,item.getName())
                .setText(R.id.value,item.getScore() + "");
    }
}
