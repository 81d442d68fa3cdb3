/*
 * Lets the user change the password by checking three input fields on the device and sending the
 * old and new passwords as hashes through MinePresenter. onCreate sets the layout, binds the
 * views, and only then creates the presenter, so the click handler always finds both ready. The
 * presenter reports back through onLoadComplete. An error result only shows its message, while a
 * success shows its message and closes the screen. onDestroy shuts the presenter down.
 */
package com.welvivan.activity.mine;

import android.content.Context;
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
import com.welvivan.common.MD5;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MinePresenter;

// 修改密码：原密码、新密码、确认新密码；密码和登录、忘记密码一样按 MD5.MD5Pwd(手机号, 密码) 提交
public class ChangePwdActivity extends AppCompatActivity implements ILoadPVListener {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R.id.new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.confirm_pwd_et)
    EditText mConfirmPwdEt;

    private Context mContext = this;
    private MinePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        initUI();
        initApi();
    }

    private void initUI() {
        // Binding has to come before the next lines, which use mCenterText; until bind runs the
        // @BindView fields are still null.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("修改密码");
    }

    private void initApi() {
        // The activity passes itself as the ILoadPVListener, so the result of changePwd comes back
        // through onLoadComplete below.
        mPresenter = new MinePresenter(this);
    }

    @OnClick({R.id.left_botton, R.id.confirm_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.confirm_btn:
                String oldPwd = mOldPwdEt.getText().toString();
                String pwd = mNewPwdEt.getText().toString();
                String confirmPwd = mConfirmPwdEt.getText().toString();

                // The checks run in order and each returns at its first failure, so only one toast
                // shows at a time; with both old and new empty, only the old-password prompt
                // appears.
                if (oldPwd.equals("")) {
                    Toast.makeText(mContext, "请输入原密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.equals("")) {
                    Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (confirmPwd.equals("")) {
                    Toast.makeText(mContext, "请确认新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is exact and the texts are not trimmed, so a trailing space in
                // only one of the fields counts as a mismatch.
                if (!confirmPwd.equals(pwd)) {
                    Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both hashes use the same stored mobile number as the prefix; for example, mobile
                // 13800000000 with new password abc hashes the string 13800000000abc.
                String mobile = SharedPreferencesUtils.getStringValue(StaticDataUtils.userMobile);
                mPresenter.changePwd(MD5.MD5Pwd(mobile, oldPwd), MD5.MD5Pwd(mobile, pwd));
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Result types other than these two are ignored. Only a success calls finish, so after an
        // error the typed fields stay and the user can correct them and retry.
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            Toast.makeText(mContext, ((HttpSuccessModel) object).getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // mPresenter is always set here because initApi runs in onCreate, and it is shut down
        // before the superclass tears the activity down.
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
