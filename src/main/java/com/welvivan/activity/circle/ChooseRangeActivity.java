/*
 * Lets the user pick one class from a server-provided list and hands that choice back to the
 * screen that started it. onCreate asks a CommonPresenter, which is given this activity as its
 * listener, for the class list. onLoadComplete then either shows an error toast or fills the
 * RecyclerView. Row taps and the first-row default both write the shared class_id and class_name
 * fields. The back and confirm buttons each return those two fields as the activity result.
 */
package com.welvivan.activity.circle;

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
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.ClassListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.presenter.CommonPresenter;
import com.welvivan.presenter.ILoadPVListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseRangeActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ChooseRangeAdapter mAdapter;
    private Context mContext = this;
    private List<ClassListModel.DataBean> dataBeanList = new ArrayList<>();
    private CommonPresenter mPresenter;
    /**
     * The current selection; both stay null until a list with at least one class has loaded, and
     * after that they hold one row's id and name.
     */
    private String class_id, class_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_range);
        initApi();
        initUI();
    }

    private void initUI() {

        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this,true);
        mCenterText.setText("发布范围");
    }

    private void initApi() {

        // The presenter is built with this activity as its ILoadPVListener, which is why both the
        // list and any error arrive through onLoadComplete.
        mPresenter = new CommonPresenter(this);
        mPresenter.getClassList();

    }

    @OnClick({R.id.left_botton, R.id.confirm_tv})
    void click(View view) {
        // Both buttons return the same result under BACKPUBLISH, so backing out still keeps the
        // default or last tapped class; if no class was ever set, both extras are null.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.left_botton:
                intent.putExtra("class_id", class_id);
                intent.putExtra("class_name", class_name);
                setResult(StaticDataUtils.BACKPUBLISH, intent);
                this.finish();
                break;
            case R.id.confirm_tv:
                intent.putExtra("class_id", class_id);
                intent.putExtra("class_name", class_name);
                setResult(StaticDataUtils.BACKPUBLISH, intent);
                this.finish();
                break;
        }
    }


    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof ClassListModel) {
            ClassListModel classListModel = (ClassListModel) object;
            // The field is replaced with the server list so that the item click listener below
            // indexes the same list the adapter shows.
            dataBeanList = classListModel.getData();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mAdapter = new ChooseRangeAdapter(R.layout.class_list_item, dataBeanList);
            mRecyclerView.setAdapter(mAdapter);
            // a tapped class becomes the range
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap only records the choice; the result is passed back only when a button
                    // in click is pressed.
                    class_id = dataBeanList.get(position).getId();
                    class_name = dataBeanList.get(position).getName();
                }
            });
            // the first class is the default range
            if (dataBeanList != null && !dataBeanList.isEmpty()) {
                class_id = classListModel.getData().get(0).getId();
                class_name = classListModel.getData().get(0).getName();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.closeHttp();
    }
}
