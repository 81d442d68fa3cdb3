/*
 * Shows help articles in a vertical list, fetched once from MinePresenter.getHelpList when the
 * screen is created. Tapping a row opens WebViewActivity with that article's name as the title and
 * its url. page never changes, so every reply is handled as a first page: the list is emptied
 * before the new items are added. Back closes the screen, and the feedback button opens
 * FeedBackActivity.
 */
package com.welvivan.activity.mine;

import android.content.Context;
import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.home.WebViewActivity;
import com.welvivan.common.Utils;
import com.welvivan.model.HelpListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MinePresenter;

import java.util.ArrayList;
import java.util.List;

public class HelpListActivity extends AppCompatActivity implements ILoadPVListener {


    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Context mContext = this;
    private MinePresenter mPresenter;

    /**
     * Given to the adapter as its starting list, then reassigned to the reply's list in
     * onLoadComplete, so after the first reply it no longer refers to the list passed in initUI.
     */
    private List<HelpListModel.DataBean> datas = new ArrayList<>();
    private HelpListAdapter mAdapter;
    /**
     * Nothing in this class changes it, so each page == 1 branch below always runs.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_list);
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        mCenterText.setText("使用帮助");
        //状态栏亮色且黑色字体
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new HelpListAdapter(R.layout.help_list_item, datas);
        mAdapter.openLoadAnimation();


        mRecyclerView.setAdapter(mAdapter);

        // Needs mAdapter, so it must come after the adapter is created above.
        listItemClick();
    }

    private void initApi() {
        mPresenter = new MinePresenter(this);
        // The only request this screen makes; it is not repeated on resume.
        mPresenter.getHelpList();
    }


    private void listItemClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data at the tapped position, not from
                // the datas field.
                HelpListModel.DataBean article = (HelpListModel.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // 跳进文章详情
                intent.putExtra("title", article.getName());
                intent.putExtra("url", article.getUrl());
                startActivity(intent);
            }

        });
    }

    @OnClick({R.id.left_botton, R.id.feedback})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.feedback:
                Intent intent = new Intent(mContext, FeedBackActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // On error the list is emptied and load-more is ended and switched off, so the list shows
        // nothing and asks for no more pages.
        if (object instanceof HttpErrorModel) {
            if (page == 1) {
                datas.clear();
                mAdapter.replaceData(datas);
            }
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);

        } else if (object instanceof HelpListModel) {
            if (page == 1) {
                datas.clear();
                mAdapter.replaceData(datas);
            }
            // Each item is appended with addData after the clear above, so the list ends up
            // holding exactly this reply's items.
            datas = ((HelpListModel) object).getData();
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }
            // Marks this load-more round as finished in the adapter.
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; mPresenter is always set here because onCreate creates it.
        mPresenter.closeHttp();
    }
}
