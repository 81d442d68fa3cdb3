/*
 * Shows a paged list of users who praised a notice, which is picked by the "id" intent extra.
 * onCreate runs initUI before initApi, so mAdapter and refreshLayout are set before the first
 * request for page 1 is sent. Pull-to-refresh resets page to 1 and load-more adds 1, and both ask
 * the presenter for that page. The presenter reports back through onLoadComplete. There an error
 * rolls the page back, and a success on page 1 clears the old rows before the new page's items are
 * appended.
 */
package com.welvivan.activity.notice;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.NoticePriseListModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.NoticePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NoticePraiseListActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text) TextView mCenterText;
    @BindView(R.id.recycler_view)RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
    private NoticePresenter mPresenter;
    private NoticePraiseAdapter mAdapter;
    /**
     * Starts as the list object handed to the adapter; each successful response then replaces this
     * reference with that response's item list.
     */
    private List<NoticePriseListModel.DataBean> datas = new ArrayList<NoticePriseListModel.DataBean>();
    private String id = "";
    /**
     * 1-based page number. Refresh sets it to 1, load-more adds 1, and a failed load-more takes
     * the 1 back off.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_praise_list);
        initUI();
        initApi();
    }

    private void initUI(){
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);//状态栏字体颜色
        mCenterText.setText("园区通知");

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NoticePraiseAdapter(R.layout.notice_praise_item, datas);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);

        pullAndDown();
    }

    private void initApi(){
        // If the extra is absent, getStringExtra returns null, which replaces the empty default
        // and is passed to the presenter as is.
        id = getIntent().getStringExtra("id");
        mPresenter = new NoticePresenter(this);

        getList();
    }

    private void getList()
    {
        // The page goes out as a decimal string, e.g. page 3 is sent as "3".
        mPresenter.NoticePraiseList(id, ""+page);
    }

    private void pullAndDown(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                page = 1;
                getList();

            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Incremented before the request so the presenter asks for the next page; the
                // error branch of onLoadComplete decrements it again, so the next load-more
                // repeats the same page.
                page ++;
                getList();
            }
        });

        // These are static setters, so the header and footer creators apply to SmartRefreshLayout
        // app-wide, not only to this screen's layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });

    }

    /**
     * Only the back button is bound here; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.left_botton})
    void click(View v){
        switch (v.getId()){
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Error path: both spinners stop after 1000 ms. On page 1 the page stays 1; on a later
        // page it steps back one.
        if(object instanceof HttpErrorModel){
            refreshLayout.finishLoadMore(1000);
            refreshLayout.finishRefresh(1000);
            if(page > 1){
                page--;
            }
        }else if(object instanceof  NoticePriseListModel){
            refreshLayout.finishLoadMore(1000);
            refreshLayout.finishRefresh(1000);
            // A page-1 response comes from the first load or a refresh, so the old rows are
            // dropped first; responses for later pages are appended after the rows already shown.
            if(page == 1){
                datas.clear();
                mAdapter.replaceData(datas);
            }
            // Items are added one at a time with addData, so rows from earlier pages stay in
            // place; an empty page adds nothing.
            datas = ((NoticePriseListModel)object).getData();
            for (int i =0 ;i<datas.size();i++)
                mAdapter.addData(datas.get(i));
        }
    }
}
