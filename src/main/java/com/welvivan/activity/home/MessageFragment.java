package com.welvivan.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.message.MessageListActivity;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.MessageIndexModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MessagePresenter;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment implements ILoadPVListener {
    private View mView;
    private HomeActivity mActivity;
    @BindView(R.id.left_botton)
    LinearLayout mLeftButton;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MessagePresenter mPresenter;
    private MessageAdapter mAdapter;
    private List<MessageIndexModel.DataBean> datas = new ArrayList<>();

    public MessageFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = (HomeActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, mView);
        initUI();
        return mView;
    }

    private void initUI() {
        mLeftButton.setVisibility(View.GONE);
        mCenterText.setText("消息");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MessageAdapter(R.layout.message_index_item, datas);
        mAdapter.setmActivity(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        listItemClick();
    }

    private void initApi() {
        mPresenter = new MessagePresenter(this);
        mPresenter.getMessageIndex();
    }

    @Override
    public void onResume() {
        initApi();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initApi();
            try {
                StatusBarUtil.setColor(mActivity, Color.parseColor("#FFFFFF"), 0);
                Utils.setAndroidNativeLightStatusBar(mActivity, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.no_data_view, null, false);
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(view);
    }

    private void listItemClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MessageIndexModel.DataBean dataBean = (MessageIndexModel.DataBean) baseQuickAdapter.getData().get(position);
                Intent intent = new Intent(mActivity, MessageListActivity.class);
                intent.putExtra("module", dataBean.getModule());
                intent.putExtra("title", dataBean.getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            if (!((HttpErrorModel) object).getCode().equals("404")) {
                //无数据返回处理
                datas.clear();
                mAdapter.replaceData(datas);
                initEmptyView();
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }
        } else if (object instanceof MessageIndexModel) {
            mAdapter.removeAllHeaderView();
            datas.clear();
            mAdapter.replaceData(datas);
            datas = ((MessageIndexModel) object).getData();
            int badgeCount = 0;
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
                badgeCount += datas.get(i).getNum();
            }
            mActivity.mTabbar.setBadgeCount(2, badgeCount);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        try {
            mPresenter.closeHttp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
