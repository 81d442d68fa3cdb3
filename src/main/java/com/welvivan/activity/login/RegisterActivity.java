package com.welvivan.activity.login;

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
import com.welvivan.activity.home.HomeBlackActivity;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.RegisterModel;
import com.welvivan.model.SmsCodeModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.UserPresenter;

import java.util.Timer;
import java.util.TimerTask;

//注册：手机号、验证码、姓名、密码；注册成功后账号还没有班级，去加入班级（HomeBlackActivity）
public class RegisterActivity extends AppCompatActivity implements ILoadPVListener {

    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.get_vcode_btn)
    TextView mGetVcodeBtn;
    @BindView(R.id.input_account_et)
    EditText mAccountEt;
    @BindView(R.id.input_vcode_et)
    EditText mVcodeEt;
    @BindView(R.id.input_name_et)
    EditText mNameEt;
    @BindView(R.id.input_pwd_et)
    EditText mPwdEt;
    @BindView(R.id.input_confirm_et)
    EditText mConfirmEt;

    private UserPresenter mPresenter;

    private int currentTime = 60;       //验证码剩余时间
    private Timer timer = null;
    TimerTask task = new TimerTask() {
        public void run() {
            currentTime--; //递减
            //更新ui
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGetVcodeBtn.setText(currentTime + "s");
                    if (currentTime <= 0) {//到时间了
                        mGetVcodeBtn.setText("获取验证码");
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initUI();
        mPresenter = new UserPresenter(this);
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(RegisterActivity.this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("注册");
    }

    @OnClick({R.id.left_botton, R.id.get_vcode_btn, R.id.register_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;

            case R.id.get_vcode_btn:
                getVcode();
                break;

            case R.id.register_btn:
                String tel = mAccountEt.getText().toString().trim();
                String code = mVcodeEt.getText().toString().trim();
                String name = mNameEt.getText().toString().trim();
                String pwd = mPwdEt.getText().toString();
                String confirmPwd = mConfirmEt.getText().toString();

                if (tel.equals("") || tel.length() != 11) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code.equals("")) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (name.equals("")) {
                    Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.equals("")) {
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (confirmPwd.equals("")) {
                    Toast.makeText(mContext, "请确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!confirmPwd.equals(pwd)) {
                    Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                //密码在 appRegister 里做 MD5
                mPresenter.appRegister(tel, code, name, pwd);
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof SmsCodeModel) {
            Toast.makeText(mContext, ((SmsCodeModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof RegisterModel) {
            RegisterModel model = (RegisterModel) object;
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
            if (model.getCode().equals("200")) {
                Intent intent = new Intent(this, HomeBlackActivity.class);
                intent.putExtra("accountId", model.getData().getAccountId() + "");
                startActivity(intent);
                finish();
            }
        }
    }

    private void getVcode() {
        if (!mGetVcodeBtn.getText().toString().equals("获取验证码")) {
            Toast.makeText(mContext, "请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        String tel = mAccountEt.getText().toString().trim();
        if (tel.equals("") || tel.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        //注册用的验证码（reg=Y）
        mPresenter.sendCodeY(tel);

        if (timer == null) {
            timer = new Timer();
            timer.schedule(task, 0, 1000);//隔一秒执行下
        } else {
            currentTime = 60;
        }
    }

    @Override
    protected void onDestroy() {
        if (null != timer) timer.cancel();
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
