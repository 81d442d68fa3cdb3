/*
 * Lists the user's mailbox letters and opens a letter's detail on tap. The list is built in
 * onCreate, but the presenter is created and page one is requested in every onResume. Coming back
 * from a letter therefore reloads the list and its read marks. Results arrive in onLoadComplete: a
 * list result replaces every row. An error whose code is not "404" clears the rows, shows the
 * empty view and turns off loading more.
 */
package com.welvivan.activity.mail;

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
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.MailListModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MailPresenter;

import java.util.ArrayList;
import java.util.List;

public class MailListActivity extends AppCompatActivity implements ILoadPVListener {
    private Context mContext = this;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MailListAdapter mAdapter;
    /**
     * Rows given to the adapter when it is built. onLoadComplete later points this field at each
     * response's list.
     */
    private List<MailListModel.DataBean> datas = new ArrayList<>();
    @BindView(R.id.center_text)
    TextView mCenterText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_list);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        mCenterText.setText("园长信箱");
        StatusBarUtil.setColor(MailListActivity.this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MailListAdapter(R.layout.mail_list_item, datas);
        mRecyclerView.setAdapter(mAdapter);
        listItemClick();
    }

    private void initApi() {
        mPresenter = new MailPresenter(this);
        getList();
    }

    private void getList() {
        // Always asks for page 1 with an empty keyword; neither field changes anywhere in this
        // class.
        mPresenter.getList(keyword, page);
    }

    private MailPresenter mPresenter;
    private int page = 1;
    private String keyword = "";

    @Override
    public void onResume() {
        // Runs on first show and on each return, and each time it builds a new MailPresenter.
        initApi();
        super.onResume();

    }

    private void initEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.no_data_view, null, false);
        // Installed only after a non-"404" error, so until then an empty result shows no empty
        // view.
        mAdapter.setEmptyView(emptyView);
    }

    private void listItemClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter has no header, so the click position indexes its data directly.
                MailListModel.DataBean mail = (MailListModel.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, MailDetailActivity.class);
                // The id is passed as a string; MailDetailActivity reads it back with
                // getStringExtra.
                intent.putExtra("id", "" + mail.getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.left_botton})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            // An error with code "404" leaves the current rows and load state untouched.
            if (!((HttpErrorModel) object).getCode().equals("404")) {
                datas.clear();
                mAdapter.replaceData(datas);
                initEmptyView();
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }
        } else if (object instanceof MailListModel) {
            // Clearing before adding keeps a reload on resume from appending the same letters
            // again.
            datas.clear();
            mAdapter.replaceData(datas);
            datas = ((MailListModel) object).getData();
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }
            mAdapter.loadMoreComplete();

        }

    }

    @Override
    public void onDestroy() {
        try {
            // Exceptions from closing requests are printed rather than thrown, so they do not stop
            // super.onDestroy.
            mPresenter.closeHttp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
