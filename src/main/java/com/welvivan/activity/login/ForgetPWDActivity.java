/*
 * Lets a user reset a forgotten password with a phone number and an SMS code. getVcode checks the
 * number, asks the presenter to send a code and starts a per-second countdown on the button. The
 * confirm click checks the code and the two password fields, then sends the reset through the same
 * presenter. Replies come back through onLoadComplete, which shows each message as a toast and
 * closes the screen on success. The button's own text doubles as the lock that stops repeat code
 * requests.
 */
package com.welvivan.activity.login;

import android.app.Dialog;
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
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.SmsCodeModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.UserPresenter;
import com.welvivan.widget.CommonDialog;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPWDActivity extends AppCompatActivity implements ILoadPVListener {

    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.get_vcode_btn)
    TextView mGetVcodeBtn;
    @BindView(R.id.input_account_et)
    EditText mAccountEt;
    @BindView(R.id.input_vcode_et)
    EditText mVcodeEt;
    @BindView(R.id.input_pwd_et)
    EditText mPwdEt;
    @BindView(R.id.input_confirm_et)
    EditText mConfirmEt;

    private UserPresenter mPresenter;

    private Dialog dialog;
    private String tel = "";

    /**
     * Seconds left before another code may be requested. It starts at 60 and is set back to 60 on
     * later sends; the task keeps counting below zero once it runs out.
     */
    private int currentTime = 60;       //验证码剩余时间
    private Timer timer = null;
    /**
     * Runs on the Timer's background thread, so the button text is changed through runOnUiThread.
     * For example, the first tick fires right away at delay 0, turning 60 into 59 and showing
     * "59s".
     */
    TimerTask task = new TimerTask() {
        public void run() {
            currentTime--; //递减
            //更新ui
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGetVcodeBtn.setText(currentTime + "s");
                    // At 0 or below, the label goes back to the exact prompt text that getVcode
                    // checks for, which allows another send.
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
        setContentView(R.layout.activity_forget_pwd);
        initUI();
        // The presenter gets this activity, which implements ILoadPVListener, so its results
        // arrive in onLoadComplete.
        mPresenter = new UserPresenter(this);
    }

    private void initUI() {
        // Binding must happen before mCenterText is used on the next lines.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(ForgetPWDActivity.this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("忘记密码");

        dialog = CommonDialog.showLoadingDialog(mContext,"加载中");
    }

    @OnClick({R.id.left_botton, R.id.get_vcode_btn, R.id.confirm_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;

            case R.id.get_vcode_btn:
                getVcode();
                break;

            case R.id.confirm_btn:
                // Kept in the field, unlike the local copy in getVcode, because it is also passed
                // to MD5.MD5Pwd below.
                tel = mAccountEt.getText().toString().trim();
                String code = mVcodeEt.getText().toString().trim();
                String pwd = mPwdEt.getText().toString();
                String confirmPwd = mConfirmEt.getText().toString();

                // Only the length is checked, so "12345678901" passes and "1380013800" (10
                // characters) is rejected.
                if (tel.equals("") || tel.length() != 11) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code.equals("")){
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.equals("")){
                    Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (confirmPwd.equals("")){
                    Toast.makeText(mContext, "请确认新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!confirmPwd.equals(pwd)){
                    Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The new password is passed to the presenter only through MD5.MD5Pwd, together
                // with the phone number.
                mPresenter.forgot(tel,code,MD5.MD5Pwd(tel,pwd));

                break;
        }


    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof SmsCodeModel) {
            Toast.makeText(mContext, ((SmsCodeModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            Toast.makeText(mContext, ((HttpSuccessModel) object).getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    private void getVcode() {
        // Any label other than the exact prompt, such as "37s", means a countdown is running, so
        // the request is refused.
        if (!mGetVcodeBtn.getText().toString().equals("获取验证码")) {
            Toast.makeText(mContext, "请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        String tel = mAccountEt.getText().toString().trim();
        if (tel.equals("") || tel.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The code request is made before the countdown starts, without waiting for a reply.
        mPresenter.sendCode(tel);

        // A TimerTask can be scheduled only once, so the timer is made on the first send. Later
        // sends just reset the shared counter while the same task keeps ticking.
        if (timer==null){
            timer=new Timer();
            timer.schedule(task,0,1000);//隔一秒执行下
        }else {
            currentTime=60;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so the task no longer posts UI updates once the activity is
        // destroyed.
        if (null != timer) timer.cancel();
        super.onDestroy();
    }

}
