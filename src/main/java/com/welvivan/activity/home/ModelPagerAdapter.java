/*
 * Splits the module list into pages of eight and shows one GridView per page in a ViewPager.
 * setListData builds every page view up front, each with its own ModelItemAdapter, and the pager
 * callbacks then add and remove these prebuilt views by position.
 */
package com.welvivan.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.welvivan.R;
import com.welvivan.model.IndexModel;

import java.util.ArrayList;
import java.util.List;

public class ModelPagerAdapter extends PagerAdapter {
    private Context context;
    //填充视图集合
    private List<View> mViewList = new ArrayList<>();
    private List<IndexModel.DataBean.ListBean> listData;

    public ModelPagerAdapter(Context context) {
        this.context = context;
    }

    public List<IndexModel.DataBean.ListBean> getListData() {
        return listData;
    }

    public void setListData(List<IndexModel.DataBean.ListBean> listData) {
        this.listData = listData;
        // Rounds the page count up: with 19 items, 19/8 = 2 and 19 - 16 = 3 > 0, so there are 3
        // pages; an empty list gives 0 pages.
        int pages = listData.size()/8;
        if (listData.size()-(pages*8)>0){
            pages++;
        }
        for(int pageIndex = 0;pageIndex < pages;pageIndex++){
            List<IndexModel.DataBean.ListBean> list = new ArrayList<>();
            View page = View.inflate(context,R.layout.model_item, null);
            GridView gridView = page.findViewById(R.id.grid_view);
            // Each page covers indices pageIndex*8 up to pageIndex*8+7; for the third of 19 items
            // the loop runs 16..23 but adds only 16, 17 and 18.
            for(int i = pageIndex*8;i<(pageIndex+1)*8;i++){
                if (i<listData.size()){
                    list.add(listData.get(i));
                }
            }
            gridView.setAdapter(new ModelItemAdapter(context,list));
            // Pages are appended to any already in the list.
            mViewList.add(page);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return (view == o);
    }

    //把指定页面加入容器并返回
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Adds the prebuilt view without creating anything, so a page keeps its grid between
        // visits.
        container.addView(mViewList.get(position));

        return mViewList.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the container; the view stays in mViewList for reuse.
        container.removeView(mViewList.get(position));
    }

    // 顺序一致
    @Override
    public int getItemPosition(Object object) {
        // The default result reports every existing page as unchanged, so notifyDataSetChanged
        // does not rebuild pages that are already shown.
        return super.getItemPosition(object);
    }
}
