/*
 * Address book list screen. It binds a vertical RecyclerView to AddressBookAdapter, asks
 * AddressBookPresenter for the list, and appends each returned group to the adapter when the
 * result arrives through onLoadComplete. An error appears as a toast and leaves the list
 * unchanged. The back button closes the screen.
 */
package com.welvivan.activity.addressbook;

import android.content.Context;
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

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.AddressBookListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.presenter.AddressBookPresenter;
import com.welvivan.presenter.ILoadPVListener;

import java.util.ArrayList;
import java.util.List;

public class AddressBookListActivity extends AppCompatActivity implements ILoadPVListener {

    private Context mContext = this;
    /**
     * Starts empty so the adapter can be created before any data arrives.
     */
    private List<AddressBookListModel.DataBean> datas = new ArrayList<>();
    private AddressBookPresenter mPresenter;

    @BindView(R.id.center_text) TextView mCenterText;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    private AddressBookAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_list);
        initUI();
        // initUI runs first so mAdapter exists before the request can answer.
        initApi();
    }

    private void initUI(){
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this,true);
        mCenterText.setText("通讯录");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is built with the initial datas list; later rows are added through addData.
        mAdapter = new AddressBookAdapter(R.layout.address_item, datas);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initApi(){
        mPresenter = new AddressBookPresenter(this);
        mPresenter.getList();
    }

    @OnClick({R.id.left_botton})
    void click(View v){
        if(v.getId() == R.id.left_botton){
            finish();
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if(object instanceof HttpErrorModel){
            HttpErrorModel error = (HttpErrorModel)object;
            Toast.makeText(mContext, error.getMsg(), Toast.LENGTH_SHORT).show();
        }else if(object instanceof AddressBookListModel){
            // The field now points to the response list, while rows reach the adapter one at a
            // time through addData rather than by swapping its list.
            datas = ((AddressBookListModel)object).getData();
            for(int i=0; i<datas.size(); i++){
                mAdapter.addData(datas.get(i));
            }
            mAdapter.loadMoreComplete();
        }
    }
}
