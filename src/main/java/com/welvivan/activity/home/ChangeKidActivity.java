/*
 * Lets the user choose which of their children becomes the current one. MinePresenter loads the
 * children, and onLoadComplete appends them to ChangeKidsAdapter. The adapter marks the row whose
 * id matches the stored current student id. Item taps move that mark and remember the chosen
 * student and school ids. Submitting a different child calls changeKid, and the success reply
 * shows a message and calls the application's outLogin.
 */
package com.welvivan.activity.home;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.LebaoweixiaoApplication;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.KidsListModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MinePresenter;

import java.util.ArrayList;
import java.util.List;

public class ChangeKidActivity extends AppCompatActivity implements ILoadPVListener {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.my_kids_list)
    RecyclerView mRecyclerView;
    private Context mContext = this;

    private MinePresenter mPresenter;
    private ChangeKidsAdapter mAdapter;

    private List<KidsListModel.DataBean> datas = new ArrayList<>();
    private String student_id = "";
    private String school_id = "";

    /**
     * Row whose select mark is showing. A value of -1 means no tap has happened yet, and in that
     * case the adapter's recorded row is used.
     */
    private int lastPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_kid);
        // The list request is sent before the adapter exists. The reply is handled in
        // onLoadComplete, which needs the mAdapter that initUI sets up.
        initApi();
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this,true);
        mCenterText.setText("切换宝宝");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ChangeKidsAdapter(R.layout.change_kid_list_item,datas);
        mAdapter.openLoadAnimation();
        // The adapter starts with the stored current student id, so that child's row shows the
        // mark when it is first bound.
        mAdapter.setStudentId(SharedPreferencesUtils.getStringValue(StaticDataUtils.currentStudentId));
        mRecyclerView.setAdapter(mAdapter);
        listItemClick();
    }

    private void initApi(){
        mPresenter = new MinePresenter(this);
        mPresenter.getMyKidsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void listItemClick(){
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                KidsListModel.DataBean dataBean = (KidsListModel.DataBean) baseQuickAdapter.getData().get(position);
                student_id = dataBean.getId();
                school_id = dataBean.getSchool_id();
                mAdapter.setStudentId(student_id); //行重新显示时按所选宝宝标记
                // On the first tap, the previously marked row comes from the adapter's position,
                // which is recorded while binding the row that matched the stored id, or 0 if no
                // row matched. For example, with the current child in row 2, tapping row 0 hides
                // row 2's mark, shows row 0's and sets lastPosition to 0; a later tap on row 1
                // then hides row 0's mark.
                if(lastPosition != -1){
                    // A row that yields no view is skipped. The setStudentId call above still lets
                    // that row draw correctly when it is bound again.
                    View v = mAdapter.getViewByPosition(mRecyclerView, lastPosition, R.id.select_btn);
                    if(v != null) v.setVisibility(View.GONE);
                }else {
                    lastPosition = mAdapter.getPosition();
                    View v = mAdapter.getViewByPosition(mRecyclerView, lastPosition, R.id.select_btn);
                    if(v != null) v.setVisibility(View.GONE);
                }
                View selectBtn = mAdapter.getViewByPosition(mRecyclerView, position, R.id.select_btn);
                selectBtn.setVisibility(View.VISIBLE);
                lastPosition = position;
            }
        });
    }

    @OnClick({R.id.left_botton, R.id.cancel_btn,R.id.submit_btn})
    void click(View view){
        switch (view.getId()){
            case R.id.left_botton:
                finish();
                break;
            case R.id.submit_btn:
                // Submitting needs a tapped child that differs from the current one, and the
                // stored id is read again at this point.
                if(student_id.equals("") || student_id.equals(SharedPreferencesUtils.getStringValue(StaticDataUtils.currentStudentId))){
                    Toast.makeText(mContext, "请选择不同的宝宝", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.changeKid(student_id,school_id);
                break;
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if(object instanceof HttpErrorModel){
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        }else if(object instanceof KidsListModel){
            KidsListModel listModel = (KidsListModel) object;
            // Each returned child is appended through addData so the adapter displays it. An empty
            // list adds nothing.
            datas = listModel.getData();
            for (int i=0;i<datas.size();i++){
                mAdapter.addData(datas.get(i));
            }
            mAdapter.loadMoreComplete();
        }else if(object instanceof HttpSuccessModel){
            HttpSuccessModel successModel = (HttpSuccessModel) object;
            Toast.makeText(mContext, successModel.getMsg(), Toast.LENGTH_SHORT).show();
            // Any success reply is treated as a finished switch: the server message is shown and
            // outLogin is called.
            LebaoweixiaoApplication.getInstance().outLogin();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
