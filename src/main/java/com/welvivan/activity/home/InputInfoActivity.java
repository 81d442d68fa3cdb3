package com.welvivan.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.PermissionActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.RegisterSchoolModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.UserPresenter;
import com.welvivan.widget.CommonDialog;

public class InputInfoActivity extends PermissionActivity implements ILoadPVListener {


    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.input_code_et)
    EditText mInputCodeEt;
    @BindView(R.id.notice_bg)
    RelativeLayout mNoticeBg;
    @BindView(R.id.input_name_et)
    EditText mInputNameEt;
    @BindView(R.id.agree_icon1)
    View mAgreeIcon1;
    @BindView(R.id.agree_icon2)
    View mAgreeIcon2;
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.notice_bg_2)
    RelativeLayout mNoticeBg2;

    private Context mContext = this;
    private Dialog dialog;
    private UserPresenter mPresenter;
    private String sex = "1";
    private String accountId = "";
    private String classCode = "";
    private RegisterSchoolModel registerSchool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_info);
        mPresenter = new UserPresenter(this);
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        mCenterText.setText("加入班级");
        StatusBarUtil.setColor(this, Color.parseColor("#1E93FF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        dialog = CommonDialog.showLoadingDialog(mContext, "加载中");
        accountId = getIntent().getStringExtra("accountId");
    }

    @OnClick({R.id.cancel_btn, R.id.left_botton, R.id.sex_1, R.id.scan, R.id.sex_2, R.id.submit_btn, R.id.submit_btn_2, R.id.submit})
    void click(View v) {
        switch (v.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.scan:
                Intent intent = new Intent(mContext, QrCodeActivity.class);
                startActivityForResult(intent, StaticDataUtils.TOSCAN);
                break;
            case R.id.sex_1:
                sex = "1";
                mAgreeIcon1.setBackgroundResource(R.mipmap.lbwx_select_icon1);
                mAgreeIcon2.setBackgroundResource(R.drawable.lbwx_d2d2d2_border);
                break;
            case R.id.sex_2:
                sex = "2";
                mAgreeIcon1.setBackgroundResource(R.drawable.lbwx_d2d2d2_border);
                mAgreeIcon2.setBackgroundResource(R.mipmap.lbwx_select_icon1);
                break;
            case R.id.cancel_btn:
                mNoticeBg.setVisibility(View.GONE);
                break;
            case R.id.submit_btn:
                mNoticeBg.setVisibility(View.GONE);
                mInputNameEt.setText("");
                mInputCodeEt.setText("");
                break;
            case R.id.submit_btn_2:
                saveUserInfo(registerSchool);
                break;
            case R.id.submit:
                inputAction();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        dialog.cancel();
        if (object instanceof HttpErrorModel) {
            mNoticeTv.setText(((HttpErrorModel) object).getMsg());
            mNoticeBg.setVisibility(View.VISIBLE);
        } else if (object instanceof RegisterSchoolModel) {
            registerSchool = (RegisterSchoolModel) object;
            mNoticeBg2.setVisibility(View.VISIBLE);
        }
    }

    private void inputAction() {
        classCode = mInputCodeEt.getText().toString().trim();
        String name = mInputNameEt.getText().toString().trim();
        if (classCode.equals("")) {
            Toast.makeText(mContext, "请输入班级码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (name.equals("")) {
            Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        mPresenter.registerSchool(accountId, classCode, name, sex);
    }

    private void saveUserInfo(RegisterSchoolModel loginModel) {
        //token
        SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, loginModel.getData().getAccessToken());
        //学校
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolId, loginModel.getData().getSchool().getId());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolName, loginModel.getData().getSchool().getName());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolLogo, loginModel.getData().getSchool().getLogo());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolOemId, loginModel.getData().getSchool().getOem_id());
        //班级
        SharedPreferencesUtils.setStringValue(StaticDataUtils.classId, loginModel.getData().getClassX().getId());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.className, loginModel.getData().getClassX().getName());
        //学生
        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentId, loginModel.getData().getStudent().getId());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentName, loginModel.getData().getStudent().getName());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentBirthday, loginModel.getData().getStudent().getBirthday());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentHeadPic, loginModel.getData().getStudent().getHead_pic());
        //用户
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userAccount, loginModel.getData().getUser().getAccount());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userName, loginModel.getData().getUser().getName());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userHeadPic, loginModel.getData().getUser().getHead_pic());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userMobile, loginModel.getData().getUser().getMobile());
        //jpush
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userAlias, loginModel.getData().getJpushAlias());
        SharedPreferencesUtils.setIntValue(StaticDataUtils.checkLoginTimes, loginModel.getData().getCheckLoginTimes());
        SharedPreferencesUtils.setIntValue(StaticDataUtils.isBand, loginModel.getData().getIs_bind());

        startActivity(new Intent(InputInfoActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //scan
        if (resultCode == StaticDataUtils.BACKINPUTINFO) {
            if (requestCode == StaticDataUtils.TOSCAN) {
                mInputCodeEt.setText(data.getStringExtra("classCode"));
            }
        }
    }
}
