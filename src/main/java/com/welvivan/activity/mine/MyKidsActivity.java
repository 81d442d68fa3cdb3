/*
 * Lists the user's children, reloading them from MinePresenter.getMyKidsList on every onResume, so
 * edits made in EditKidInfoActivity show up on return. A tap on a child view inside a row opens
 * EditKidInfoActivity with that item's id. Each list reply replaces the whole list, and back
 * closes the screen.
 */
package com.welvivan.activity.mine;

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
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.KidsListModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MinePresenter;

import java.util.ArrayList;
import java.util.List;

//我的孩子
public class MyKidsActivity extends AppCompatActivity implements ILoadPVListener {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.my_kids_list)
    RecyclerView mRecyclerView;

    private Context mContext = this;
    private MinePresenter mPresenter;
    private List<KidsListModel.DataBean> datas = new ArrayList<>();
    private MyKidsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_kids);
        // No request is made here; onResume follows onCreate and sends the first one.
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        //状态栏亮色且黑色字体
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("我的孩子");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MyKidsAdapter(R.layout.kid_list_item, datas);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);


        listItemClick();

    }

    private void initApi() {
        mPresenter = new MinePresenter(this);
        mPresenter.getMyKidsList();
    }

    @Override
    protected void onResume() {
        // Builds a new MinePresenter on every resume, replacing the previous one, and fetches the
        // list again.
        initApi();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.closeHttp();
    }

    private void listItemClick() {
        // Fires for clicks on child views within a row, not for a tap on the row as a whole.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                KidsListModel.DataBean kid = (KidsListModel.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, EditKidInfoActivity.class);
                // Only the id is passed, under the key "id"; the edit screen gets nothing else
                // from this list.
                intent.putExtra("id", kid.getId());
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.left_botton)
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
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof KidsListModel) {
            // The list is emptied before the reply's items are added, so repeated resumes do not
            // pile up duplicates.
            datas.clear();
            mAdapter.replaceData(datas);
            datas = ((KidsListModel) object).getData();
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }
            mAdapter.loadMoreComplete();


        }

    }
}
