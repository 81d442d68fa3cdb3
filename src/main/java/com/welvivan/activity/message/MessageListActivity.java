/*
 * Shows a paged, pull-to-refresh list of messages for one module passed in the intent, and opens a
 * detail screen when an item is tapped. onCreate binds the views and wires the list and refresh
 * callbacks. Every onResume resets to page 1 and asks a new MessagePresenter for data, and the
 * presenter answers through onLoadComplete, which either appends a page or handles an error. The
 * page field and the datas list are shared by the refresh callbacks, the request and the response
 * handler, so each response is read against the page last requested.
 */
package com.welvivan.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.circle.CircleDetailActivity;
import com.welvivan.activity.notice.NoticeDetailActivity;
import com.welvivan.common.CommonShareUtil;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.MessageListModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MessagePresenter;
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

public class MessageListActivity extends AppCompatActivity implements ILoadPVListener {

    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private MessageListAdapter mAdapter;
    /**
     * Starts as the list the adapter is created with; onLoadComplete later points it at each
     * response's rows.
     */
    private List<MessageListModel.DataBean> datas = new ArrayList<>();
    /**
     * 1-based page number sent with each request: refresh and onResume reset it to 1, and each
     * load-more raises it by one.
     */
    private int page = 1;

    private MessagePresenter mPresenter;
    private String module = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initUI();
    }

    private void initUI(){
        ButterKnife.bind(this);

        // module is sent with every request and also chooses which screen an item click opens.
        module = getIntent().getStringExtra("module");
        mCenterText.setText(getIntent().getStringExtra("title"));

        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this,true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new MessageListAdapter(R.layout.message_list_item,datas);
        mRecyclerView.setAdapter(mAdapter);

        pullAndDown();

        listItemClick();
    }

    /**
     * Pulling down restarts at page 1, and pulling up asks for the next page; for example, after
     * the first load the page becomes 2 and the request is (module, 2).
     */
    private void pullAndDown(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getMessageList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getMessageList();
            }
        });

        // These creators are set statically on SmartRefreshLayout, so the classic header and
        // footer become defaults for refresh layouts created afterwards, not only this one.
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

    private void initApi(){
        mPresenter = new MessagePresenter(this);

        getMessageList();
    }

    /**
     * Each return to the screen clears the rows and reloads page 1. The presenter the refresh
     * callbacks rely on is first created here, after onCreate.
     */
    @Override
    public void onResume() {
        page = 1;
        datas.clear();
        initApi();
        super.onResume();
    }

    private void getMessageList(){
        mPresenter.getMessageList(module,page);
    }

    /**
     * Installs the no-data layout as the adapter's empty view; it is called only when a non-404
     * error arrives for page 1.
     */
    private void initEmptyView(){
        View emptyView = getLayoutInflater().inflate(R.layout.no_data_view, null, false);
        mAdapter.setEmptyView(emptyView);
    }

    private void listItemClick(){
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageListModel.DataBean dataBean = (MessageListModel.DataBean)adapter.getData().get(position);

                // The item is marked read before any navigation, so it stays marked even when no
                // screen opens or starting one fails.
                mPresenter.setRead(dataBean.getId());

                Intent intent = null;
                try {
                    // An is_app_h5 value of 0 routes by module: notice and group open their native
                    // detail screens with the content id, and any other module shows
                    // CommonShareUtil's dialog instead of starting a screen.
                    if(dataBean.getIs_app_h5() == 0){
                        switch (module) {
                            case "notice":
                                intent = new Intent(mContext, NoticeDetailActivity.class);
                                intent.putExtra("notice_id", dataBean.getContent().getId());
                                break;
                            case "group":
                                intent = new Intent(mContext, CircleDetailActivity.class);
                                intent.putExtra("is_comment", "false");
                                intent.putExtra("group_id", dataBean.getContent().getId());
                                break;
                            default:
                                CommonShareUtil.initDialog(mContext, module);
                                break;
                        }
                    }else{
                        // A non-zero flag opens the item's H5 URL in DWebViewActivity under this
                        // list's title; an empty URL falls back to the dialog instead.
                        if(dataBean.getApp_h5_url().equals("")){
                            CommonShareUtil.initDialog(mContext, module);
                        }else{
                            intent = new Intent(mContext, DWebViewActivity.class);
                            intent.putExtra("title", getIntent().getStringExtra("title"));
                            intent.putExtra("url", dataBean.getApp_h5_url());
                        }
                    }

                    if(intent != null){
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.left_botton})
    void click(View v){
        switch (v.getId()) {
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object responseData) {
        // A 404 error keeps the current rows and just shows the server message, while any other
        // error on page 1 empties the list and shows the empty view. Both paths stop the refresh
        // and load-more animations after 1000 ms.
        if(responseData instanceof HttpErrorModel){
            HttpErrorModel errorModel = (HttpErrorModel)responseData;
            if(errorModel.getCode().equals("404")){
                Toast.makeText(mContext, errorModel.getMsg(), Toast.LENGTH_SHORT).show();
                refreshLayout.finishLoadMore(1000);
                refreshLayout.finishRefresh(1000);
            }else{
                if (page == 1) {
                    datas.clear();
                    mAdapter.replaceData(datas);

                    initEmptyView();
                }
                refreshLayout.finishLoadMore(1000);
                refreshLayout.finishRefresh(1000);
            }
        }else if(responseData instanceof MessageListModel){
            refreshLayout.finishLoadMore(1000);
            refreshLayout.finishRefresh(1000);

            if (page == 1) {
                datas.clear();
                mAdapter.replaceData(datas);
            }
            // Rows are appended one at a time, so page 2's rows follow page 1's; for page 1 the
            // list was emptied just above.
            datas = ((MessageListModel)responseData).getData();
            for(int i=0;i<datas.size();i++){
                mAdapter.addData(datas.get(i));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.closeHttp();
    }
}
