/*
 * Lists the user's own labels as tags in a flow layout and returns the tapped one to the caller.
 * The list is fetched in every onResume, so it reloads after a return from the edit screen.
 * onLoadComplete handles each presenter result by its type: an error shows a toast; a label list
 * redraws the tags and the current-label line; an add result shows a toast and reloads on code
 * "200". Tapping a tag sets the result with label_id and label_name under BACKPUBLISH and finishes
 * the screen.
 */
package com.welvivan.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.AddLabelListModel;
import com.welvivan.model.AddLabelModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.presenter.CirclePresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.widget.KingoitFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签：group/labelList 的我的标签，点一个就带 label_id / label_name 以 BACKPUBLISH 返回发布页；
 * 输入名称可新建标签（group/labelAdd），“编辑”进入 EditLabelActivity 删除标签，回来时重新取列表。
 */
public class SelectLabelActivity extends AppCompatActivity implements ILoadPVListener, KingoitFlowLayout.ItemClickListener {

    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.current_label)
    TextView mCurrentLabel;
    @BindView(R.id.label_flow_layout)
    KingoitFlowLayout mFlowLayout;
    @BindView(R.id.add_label_et)
    EditText mAddLabelEt;

    private CirclePresenter mPresenter;

    /**
     * Replaced wholesale by each list response, and can become null if the response carries no
     * list.
     */
    private List<AddLabelListModel.DataBean.LabelList> myLists = new ArrayList<>();    //拥有的标签
    /**
     * The label id currently chosen on the publish screen. It is matched against each returned
     * label id to fill the current-label line.
     */
    private String labelId = "";    //发布页当前选中的标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_label);
        labelId = getIntent().getStringExtra("labelId");
        // A missing extra is replaced so that labelId always holds a string.
        if (labelId == null) {
            labelId = "";
        }
        // The presenter is created before onResume makes the first list request.
        mPresenter = new CirclePresenter(this);
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("选择标签");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again after a return from EditLabelActivity, so deleted
        // labels disappear without extra signalling.
        mPresenter.getGroupLabelList();
    }

    @OnClick({R.id.left_botton, R.id.edit_label_tv, R.id.add_label_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.edit_label_tv:
                Intent intent = new Intent(mContext, EditLabelActivity.class);
                startActivity(intent);
                break;
            case R.id.add_label_btn:
                // Trimming makes a name of only spaces count as empty, so it is rejected with the
                // toast.
                String name = mAddLabelEt.getText().toString().trim();
                if (name.equals("")) {
                    Toast.makeText(mContext, "请输入标签名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.addLabel(name);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadComplete(Object msg) {
        if (msg instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) msg).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (msg instanceof AddLabelListModel) {
            myLists = ((AddLabelListModel) msg).getData().getMyList();
            // This activity is passed as the item listener, so tag taps arrive at onClick below.
            mFlowLayout.showTag(myLists, this);
            // The line is cleared first, so it stays empty when the chosen label is no longer in
            // the list.
            mCurrentLabel.setText("");
            if (myLists != null) {
                // The loop has no break, so with duplicate ids the last match wins. For example,
                // ids "3","5","5" with labelId "5" show the name of the third label.
                for (int i = 0; i < myLists.size(); i++) {
                    if (myLists.get(i).getId().equals(labelId)) {
                        mCurrentLabel.setText("当前标签：" + myLists.get(i).getName());
                    }
                }
            }
        } else if (msg instanceof AddLabelModel) {
            AddLabelModel model = (AddLabelModel) msg;
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
            // The code is compared as the string "200". On success the input is cleared and the
            // list is fetched again, which redraws the tags with the new label.
            if ("200".equals(model.getCode())) {
                mAddLabelEt.setText("");
                mPresenter.getGroupLabelList();
            }
        }
    }

    @Override
    public void onClick(String name, String id) {
        Intent intent = new Intent();
        intent.putExtra("label_id", id);
        intent.putExtra("label_name", name);
        // The caller reads label_id and label_name from this intent when the result code is
        // BACKPUBLISH.
        setResult(StaticDataUtils.BACKPUBLISH, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the presenter's pending requests once the screen is gone.
        mPresenter.closeHttp();
    }
}
