/*
 * Grid adapter that turns LanouIndexModel.DataBean entries into module tiles. getView inflates a
 * tile for a position, fills icon, name and note from the bean, and adds a click listener that
 * opens a native screen chosen by the module string or a web page. Rows are looked up by position
 * in the list only; getItem does not expose them.
 */
package com.welvivan.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.addressbook.AddressBookListActivity;
import com.welvivan.activity.attence.RankActivity;
import com.welvivan.activity.camera.OnlineActivity;
import com.welvivan.activity.notice.NoticeActivity;
import com.welvivan.common.CommonShareUtil;
import com.welvivan.model.LanouIndexModel;

import java.util.List;

public class HomeItemAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Held as passed in; getCount and getView read it directly, so it must be non-null.
     */
    private List<LanouIndexModel.DataBean> list;

    public HomeItemAdapter(Context context, List<LanouIndexModel.DataBean> list){
        mContext = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; row data is reached only through list inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row gets its own
        // ViewHolder and listener.
        View item = View.inflate(mContext, R.layout.home_model_item,null);
        ViewHolder viewHolder = new ViewHolder(item);
        final LanouIndexModel.DataBean model = list.get(position);
        // An empty icon URL falls back to the bundled icon; any other value is loaded through
        // Glide.
        if(model.getIcon_url().equals("")){
            viewHolder.mModelImg.setBackgroundResource(R.mipmap.lbwx_index_more_icon);
        }else{
            Glide.with(mContext).load(model.getIcon_url()).into(viewHolder.mModelImg);
        }
        viewHolder.mModelName.setText(model.getName());
        viewHolder.mModelDes.setText(model.getNote());
        // The listener captures the final model, so each tile routes by its own bean.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // is_app_h5 equal to 0 means a native screen picked by module name; any other
                // value opens the web page branch.
                if(model.getIs_app_h5() == 0){
                    switch (model.getModule()){
                        case "notice":
                            Intent toNoticeIntent = new Intent(mContext, NoticeActivity.class);
                            mContext.startActivity(toNoticeIntent);
                            break;
                        case "contact":
                            Intent toContactIntent = new Intent(mContext, AddressBookListActivity.class);
                            mContext.startActivity(toContactIntent);
                            break;
                        case "rank":
                            Intent toRankIntent = new Intent(mContext, RankActivity.class);
                            mContext.startActivity(toRankIntent);
                            break;
                        case "live":
                            Intent toLiveIntent = new Intent(mContext, OnlineActivity.class);
                            mContext.startActivity(toLiveIntent);
                            break;
                        case "more":
                            Intent toMoreIntent = new Intent(mContext, MoreActivity.class);
                            mContext.startActivity(toMoreIntent);
                            break;
                        // Module names not matched above are passed to CommonShareUtil.initDialog
                        // along with the context.
                        default:
                            CommonShareUtil.initDialog(mContext,model.getModule());
                            break;
                    }
                }else{
                    // The web screen receives the bean's name as "title" and its app_h5_url as
                    // "url".
                    Intent toWebIntent = new Intent(mContext, DWebViewActivity.class);
                    toWebIntent.putExtra("title",model.getName());
                    toWebIntent.putExtra("url",model.getApp_h5_url());
                    mContext.startActivity(toWebIntent);
                }

            }
        });
        return item;
    }

    /**
     * Holds one row's three views, filled by ButterKnife from the inflated row.
     */
    class ViewHolder{
        @BindView(R.id.model_img)
        ImageView mModelImg;
        @BindView(R.id.model_name)
        TextView mModelName;
        @BindView(R.id.model_des)
        TextView mModelDes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
