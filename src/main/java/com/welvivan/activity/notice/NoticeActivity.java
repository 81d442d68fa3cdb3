package com.welvivan.activity.notice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.NoticeConfirmModel;
import com.welvivan.model.ParkNoticeListModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.NoticePresenter;
import com.welvivan.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)         TextView mCenterText;
    @BindView(R.id.recycler_view)       RecyclerView mRecyclerView;
    @BindView(R.id.no_read_num)         TextView mNoReadNum;
    @BindView(R.id.no_read_text)        TextView mNoReadText;
    @BindView(R.id.has_read_text)       TextView mHasReadText;
    @BindView(R.id.no_read_view)        View mNoReadView;
    @BindView(R.id.has_read_view)       View mHasReadView;

    private Context mContext = this;
    private int page = 1;
    private String type = "unRead";
    private int confirmPosition = 0;
    private NoticePresenter mPresenter;
    private NoticeAdapter mAdapter;
    private List<ParkNoticeListModel.DataBean.NoticeList> datas = new ArrayList<>();

    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_notice);

    }

    @Override
    protected void onResume() {
        if (null != dialog){
            dialog.dismiss();
        }
        dialog = CommonDialog.showLoadingDialog(mContext, "加载中");
        page = 1;
        datas.clear();
        initApi();
        initUI();
        super.onResume();
    }

    private void initUI(){
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

        mCenterText.setText("校园通知");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new NoticeAdapter(R.layout.park_notice_item, datas);
        mAdapter.openLoadAnimation();
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);

        listItemClick();

        pullAndDown();
    }

    private void initApi(){
        mPresenter = new NoticePresenter(this);
        getNoticeList();
    }

    private void getNoticeList(){
        mPresenter.getNoticeList(type, page);
    }

    @OnClick({R.id.left_botton, R.id.no_read, R.id.has_read})
    void click(View view){
        switch (view.getId()){
            case R.id.left_botton :
                finish();
                break;
            case R.id.no_read :
                type = "unRead";
                mNoReadText.setTextColor(Color.parseColor("#FF8E01"));
                mNoReadView.setVisibility(View.VISIBLE);
                mHasReadText.setTextColor(Color.parseColor("#4a4a4a"));
                mHasReadView.setVisibility(View.GONE);
                page = 1;
                mAdapter.setEnableLoadMore(true);
                getNoticeList();
                break;
            case R.id.has_read :
                type = "already";
                mNoReadText.setTextColor(Color.parseColor("#4a4a4a"));
                mNoReadView.setVisibility(View.GONE);
                mHasReadText.setTextColor(Color.parseColor("#FF8E01"));
                mHasReadView.setVisibility(View.VISIBLE);
                page = 1;
                mAdapter.setEnableLoadMore(true);
                getNoticeList();
                break;
        }
    }

    private void pullAndDown(){
        mAdapter.setUpFetchEnable(true);
        mAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                if (page > 1) {
                    page = 1;
                    getNoticeList();
                    try{
                        mAdapter.setEnableLoadMore(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    dialog.show();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getNoticeList();
                    }
                }, 0);
            }
        }, mRecyclerView);
    }

    private void initEmptyView(){
        View view = getLayoutInflater().inflate(R.layout.no_data_view, null, false);
        mAdapter.setEmptyView(view);
    }

    private void listItemClick(){
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ParkNoticeListModel.DataBean.NoticeList data = (ParkNoticeListModel.DataBean.NoticeList) adapter.getData().get(position);
                confirmPosition = position;
                mPresenter.NoticeConfirm(data.getId());
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParkNoticeListModel.DataBean.NoticeList data = (ParkNoticeListModel.DataBean.NoticeList) adapter.getData().get(position);
                Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                intent.putExtra("notice_id", data.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadComplete(Object httpModel) {
        dialog.dismiss();
        if (httpModel instanceof HttpErrorModel){
            if (page == 1){
                datas.clear();
                mAdapter.replaceData(datas);

                if (mNoReadView.getVisibility() == View.VISIBLE){
                    mNoReadNum.setVisibility(View.GONE);
                    mNoReadNum.setText("0");
                }
                initEmptyView();
            }
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }else if (httpModel instanceof ParkNoticeListModel){
            if (page == 1){
                datas.clear();
                mAdapter.replaceData(datas);
            }
            ParkNoticeListModel model = (ParkNoticeListModel) httpModel;
            datas = model.getData().getList();
            int count = datas.size();
            for (int i=0; i<count; i++){
                mAdapter.addData(datas.get(i));
            }
            mNoReadNum.setVisibility(model.getData().getUnAllNum().equals("0")?View.GONE:View.VISIBLE);
            mNoReadNum.setText(model.getData().getUnAllNum());
            mAdapter.loadMoreComplete();
        }else if(httpModel instanceof NoticeConfirmModel){
            ParkNoticeListModel.DataBean.NoticeList confirmData = mAdapter.getData().get(confirmPosition);
            confirmData.setConfirm_flag("1");
            mAdapter.setData(confirmPosition, confirmData);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != dialog){
            dialog.dismiss();
        }
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
