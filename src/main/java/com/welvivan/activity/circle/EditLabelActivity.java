/*
 * Lets the user remove labels from their own set. getGroupLabelList loads the owned labels, which
 * are shown in a KingoitFlowLayout in delete mode. Tapping a tag drops it from myLists and records
 * its id in removeList, but nothing is sent until confirm. Confirm then sends all recorded ids in
 * one removeLabel call. An error toasts its message, and a success toasts and closes the screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.AddLabelListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.presenter.CirclePresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.widget.KingoitFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EditLabelActivity extends AppCompatActivity implements ILoadPVListener, KingoitFlowLayout.ItemClickListener {
    /**
     * The activity itself serves as the Context for toasts.
     */
    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.my_flow_layout)
    KingoitFlowLayout myFlowLayout;

    private CirclePresenter mPresenter;

    /**
     * Labels currently shown; replaced wholesale by the server list when it arrives.
     */
    private List<AddLabelListModel.DataBean.LabelList> myLists = new ArrayList<>();    //拥有的标签
    /**
     * Accumulates tapped label ids until confirm; leaving with the back button discards them.
     */
    private List<String> removeList = new ArrayList<>();    //所有删除掉的id集
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_label);
        initApi();
        initUI();
    }
    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("编辑我的标签");
    }
    private void initApi() {
        mPresenter = new CirclePresenter(this);
        mPresenter.getGroupLabelList();
    }


    @OnClick({R.id.left_botton, R.id.confrim_tv})
    void click(View v) {

        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.left_botton:
                finish();
                break;
            case R.id.confrim_tv:
                // With no taps recorded, confirm only shows a toast and sends no request.
                if(removeList.size() == 0) {
                    Toast.makeText(mContext,"当前没有需要删除的标签",Toast.LENGTH_SHORT).show();
                    break;
                }
                // The ids go as List.toString text, e.g. ids "3" and "7" become "[3, 7]".
                mPresenter.removeLabel(removeList.toString());
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoadComplete(Object msg) {
        if(msg instanceof HttpErrorModel) {
            Toast.makeText(mContext,((HttpErrorModel)msg).getMsg(),Toast.LENGTH_SHORT).show();
        } else if (msg instanceof AddLabelListModel) {
            myLists = ((AddLabelListModel)msg).getData().getMyList();
            // Delete mode is set before showTag so the tags are drawn in that mode.
            myFlowLayout.setDeleteMode(true);
            myFlowLayout.showTag(myLists,this);
        } else if (msg instanceof HttpSuccessModel) {
            Toast.makeText(mContext,((HttpSuccessModel)msg).getMsg(),Toast.LENGTH_SHORT).show();
            // Any success response closes the screen.
            finish();
        }
    }

    @Override
    public void onClick(String name, String id) {
        // Labels are matched by id string equality; each match is removed from the shown list and
        // its id is recorded.
        for (int i = 0; i < myLists.size(); i++) {
            if(myLists.get(i).getId().equals(id)) {
                myLists.remove(i);
                removeList.add(id);
            }
        }
        // Redraws the whole tag set from the shortened list.
        myFlowLayout.showTag(myLists,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to close its HTTP work when the screen goes away.
        mPresenter.closeHttp();
    }
}
