/*
 * Shows a paged list of who liked a circle post. The post id comes from the launching intent's
 * "id" extra, and CirclePresenter fetches one page at a time; results come back through
 * onLoadComplete. Pull-to-refresh resets page to 1 and load-more increments it, and both call
 * getList. The shared page field then decides whether a response replaces the adapter's rows or is
 * appended to them. An HttpErrorModel stops the refresh and load animations and takes a load-more's
 * page back.
 */
package com.welvivan.activity.circle;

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
import com.welvivan.model.CirclePriseListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.presenter.CirclePresenter;
import com.welvivan.presenter.ILoadPVListener;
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

public class CirclePraiseListActivity extends AppCompatActivity implements ILoadPVListener {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    /**
     * Created in initUI over datas and filled only through replaceData and addData in
     * onLoadComplete.
     */
    private CirclePraiseAdapter mAdapter;

    private CirclePresenter mPresenter;
    private List<CirclePriseListModel.DataBean> datas = new ArrayList<>();
    /**
     * Post id sent with every list request; initApi overwrites it with the intent extra.
     */
    private String id = "";
    /**
     * One-based page sent with each request; a value of 1 makes onLoadComplete replace the shown
     * rows instead of appending.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_list);
        // initUI runs first so that mAdapter and refreshLayout are bound before initApi issues the
        // first request, since onLoadComplete uses both.
        initUI();
        initApi();
    }
    private void initUI() {
        // Fills the @BindView fields and the back-button click through
        // CirclePraiseListActivity_ViewBinding; they are null until this call.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

        mCenterText.setText("谁点了赞");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);


        mAdapter = new CirclePraiseAdapter(R.layout.notice_praise_item,datas);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        pullAndDown();
    }

    private void initApi() {
        id = getIntent().getStringExtra("id");
        mPresenter = new CirclePresenter(this);
        getList();
    }

    private void getList() {
        // The page is sent as text, e.g. page 3 becomes "3".
        mPresenter.GroupPraiseList(id,page+"");
    }
    private void pullAndDown() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next response clear the list rather than append to it.
                page = 1;

                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The page advances before the request, e.g. after a refresh two load-mores ask
                // for "2" and then "3".
                page++;
                getList();
            }
        });
        //设置全局默认样式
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

    @OnClick({R.id.left_botton})
    void click(View v) {
        switch (v.getId()) {
            case R.id.left_botton:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onLoadComplete(Object msg) {
        if (msg instanceof HttpErrorModel) {
            // Both are finished because the response does not say which gesture started it; the
            // 1000 ms delay keeps the indicator visible briefly.
            refreshLayout.finishLoadMore(1000);
            refreshLayout.finishRefresh(1000);
            // A failed load-more asks for the same page again next time.
            if (page > 1) {
                page--;
            }
        } else if (msg instanceof CirclePriseListModel) {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.finishRefresh(1000);
            // A first-page response clears the old rows before the new page is added below.
            if (page == 1) {
                datas.clear();
                mAdapter.replaceData(datas);
            }
            // The page's rows are added one by one, and an empty page adds nothing.
            datas = ((CirclePriseListModel) msg).getData();
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }
        }
    }
}
