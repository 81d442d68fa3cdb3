/*
 * Composes a new letter to a chosen recipient, with an option to send it anonymously. On create it
 * asks MailPresenter for the list of recipients. onLoadComplete stores that list and builds a
 * matching list of names for the picker. Tapping the recipient row opens a picker over those names
 * and records the chosen recipient's id. The send button checks that content and a recipient are
 * present, then asks the presenter to add the mail; a success result shows its message and closes
 * the screen.
 */
package com.welvivan.activity.mail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.DirectorListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MailPresenter;

import java.util.ArrayList;
import java.util.List;

public class MailPublishActivity extends AppCompatActivity implements ILoadPVListener {
    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.select_revice)
    TextView mSelectRevice;
    @BindView(R.id.is_anonymity)
    Switch mIsAnonymity;
    @BindView(R.id.content_et)
    EditText mContentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_publish);
        ButterKnife.bind(this);
        initUI();
        initApi();
    }

    private void initUI() {
        mCenterText.setText("写信");
        StatusBarUtil.setColor(MailPublishActivity.this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
    }

    private MailPresenter mPresenter;

    private void initApi() {
        mPresenter = new MailPresenter(this);
        mPresenter.getDirectorIdList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * One handler serves three views: back closes the screen, send validates and submits, and the
     * recipient row opens the picker.
     */
    @OnClick({R.id.left_botton, R.id.send_btn, R.id.select_revice_lv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.send_btn:
                String content = mContentEt.getText().toString().trim();
                // Content is checked first, so when both are missing only the content prompt
                // appears.
                if (content.equals("")) {
                    Toast.makeText(mContext, "请输入信的内容", Toast.LENGTH_SHORT).show();
                } else if (directorId == -1) {
                    Toast.makeText(mContext, "请选择收件人", Toast.LENGTH_SHORT).show();
                } else {
                    // Anonymity is sent as "1" when the switch is on and "0" otherwise, with the
                    // id also as a string. Example: id 7 with the switch on gives addMail("7",
                    // content, "1").
                    anonymity = mIsAnonymity.isChecked() ? 1 : 0;
                    mPresenter.addMail("" + directorId, content, "" + anonymity);
                }

                break;
            case R.id.select_revice_lv:
                // A new picker is built on every tap from whatever names have arrived so far.
                // Before the recipient list loads, it has nothing to show.
                OptionsPickerView recipientPicker = new OptionsPickerView<>(this);
                recipientPicker.setPicker(list);
                recipientPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // Only the first picker level is used. option1 indexes both the names and
                        // the directors, which line up because the names were added in director
                        // order.
                        mSelectRevice.setText(list.get(option1));
                        //返回的分别是三个级别的选中位置
                        for (int i = 0; i < directors.size(); i++) {
                            // Matches only when i equals option1, so this stores
                            // directors.get(option1)'s id. With option1 equal to 2, the third
                            // director's id is stored.
                            if (i == option1) {
                                directorId = directors.get(i).getId();
                            }
                        }

                    }
                });
                recipientPicker.show();
                break;
        }
    }

    /**
     * Recipient id chosen in the picker; it stays -1 until a selection is made.
     */
    private int directorId = -1;
    private int anonymity = 0;
    /**
     * Names shown in the picker, kept in the same order as directors.
     */
    private final ArrayList<String> list = new ArrayList<>();
    private List<DirectorListModel.DataBean> directors = new ArrayList<>();

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof DirectorListModel) {
            // Replaces the director list and appends each name to list in the same order, so a
            // picker index maps to the same director.
            directors = ((DirectorListModel) object).getData();
            for (int i = 0; i < directors.size(); i++) {
                list.add(directors.get(i).getName());
            }

        } else if (object instanceof HttpSuccessModel) {
            Toast.makeText(mContext, ((HttpSuccessModel) object).getMsg(), Toast.LENGTH_SHORT).show();
            // Closes only after the server reports success; on an error the screen stays open with
            // the typed letter.
            finish();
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
