/*
 * Lets the user reorder the home modules and save the order. onCreate builds the list first and
 * then asks MorePresenter for the modules; the response replaces the adapter's data. The up and
 * down buttons in each row swap that module with its neighbour in the adapter's own list. Saving
 * sends the modules' module keys, in the current order, as a JSON array string. A success response
 * shows a toast and closes the screen.
 */
package com.welvivan.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.ModuleListModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MorePresenter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全部模块：module/list 取出模块，上移 / 下移调整顺序，保存时把模块按新顺序
 * 以 module 的 JSON 数组（如 ["notice","live"]）交给 module/customSort。
 */
public class MoreActivity extends AppCompatActivity implements ILoadPVListener {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Context mContext = this;

    private MorePresenter mPresenter;
    private ModuleAdapter mAdapter;

    /**
     * Handed to the adapter at construction. Later responses go through replaceData on the
     * adapter.
     */
    private List<ModuleListModel.DataBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // initUI runs before initApi, so mAdapter already exists when the list response arrives.
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("全部应用");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ModuleAdapter(R.layout.more_module_item, datas);
        mRecyclerView.setAdapter(mAdapter);
        listItemClick();
    }

    private void initApi() {
        mPresenter = new MorePresenter(this);
        mPresenter.getList();
    }

    private void listItemClick() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's backing list is swapped in place, so the new order is both what is
                // displayed and what save sends.
                List<ModuleListModel.DataBean> list = mAdapter.getData();
                // The bounds make up on the first row and down on the last row do nothing. For
                // example, with 4 rows, down at position 3 fails 3 < 3 and is ignored.
                if (view.getId() == R.id.up_btn && position > 0) {
                    Collections.swap(list, position, position - 1);
                    // notifyDataSetChanged redraws all rows, so both swapped rows refresh.
                    mAdapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.down_btn && position < list.size() - 1) {
                    Collections.swap(list, position, position + 1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.left_botton, R.id.save_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.save_btn:
                // With no modules loaded, the save tap returns without sending a request.
                if (mAdapter.getData().size() == 0) {
                    return;
                }
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // Module keys are collected in display order. For example, notice above live
                    // gives ["notice","live"].
                    jsonArray.put(mAdapter.getData().get(i).getModule());
                }
                mPresenter.update(jsonArray.toString());
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof ModuleListModel) {
            List<ModuleListModel.DataBean> list = ((ModuleListModel) object).getData();
            // A null data list leaves the current rows unchanged.
            if (list != null) {
                mAdapter.replaceData(list);
            }
        } else if (object instanceof HttpSuccessModel) {
            Toast.makeText(mContext, ((HttpSuccessModel) object).getMsg(), Toast.LENGTH_SHORT).show();
            // The screen closes only after a success response, so an error keeps the user's order
            // on screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the presenter's requests before the activity is torn down.
        mPresenter.closeHttp();
        super.onDestroy();
    }

    /**
     * Because the class is static, mContext inside it is the adapter's inherited context, not the
     * activity's field.
     */
    static class ModuleAdapter extends BaseQuickAdapter<ModuleListModel.DataBean, BaseViewHolder> {

        ModuleAdapter(int layoutResId, List<ModuleListModel.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModuleListModel.DataBean item) {
            helper.setText(R.id.model_name, item.getName());
            ImageView img = helper.getView(R.id.model_img);
            // A missing or empty icon url falls back to the built-in more icon.
            if (item.getIcon_url() == null || item.getIcon_url().equals("")) {
                img.setImageResource(R.mipmap.lbwx_index_more_icon);
            } else {
                Glide.with(mContext).load(item.getIcon_url()).into(img);
            }
            // Registers the up and down buttons so that their taps reach the child-click listener
            // set in listItemClick, together with the row position.
            helper.addOnClickListener(R.id.up_btn).addOnClickListener(R.id.down_btn);
        }
    }
}
