/*
 * Verifies a device binding by SMS code for the phone number passed in the intent's "mobile"
 * extra. Button clicks go to click(View), which asks UserPresenter either to send a code or to
 * submit the typed code. Replies come back through onLoadComplete and are handled according to
 * their model class. One Timer drives a 60-second countdown on the code button, and the button's
 * own label acts as the lock that blocks a new request while the countdown runs.
 */
package com.welvivan.activity.device;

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
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.SmsCodeModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.UserPresenter;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceBandActivity extends AppCompatActivity implements ILoadPVListener {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.mobile_et)
    TextView mMobileEt;
    @BindView(R.id.vcode_et)
    EditText mVcodeEt;
    @BindView(R.id.get_vcode_btn)
    TextView mGetVcodeBtn;
    private Context mContext = this;
    private UserPresenter mPresenter;

    private String mobile = "";
    /**
     * Seconds left in the countdown. The timer thread decrements it and the UI thread reads it;
     * getVcode sets it back to 60 on every request after the first.
     */
    private int currentTime = 60;
    /**
     * Created on the first code request and reused after that, because a TimerTask can be
     * scheduled only once. It is cancelled in onDestroy.
     */
    private Timer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_band);
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this,true);
        mCenterText.setText("设备绑定验证");
        mobile = getIntent().getStringExtra("mobile");
        mMobileEt.setText(mobile);
    }

    private void initApi(){
        mPresenter = new UserPresenter(this);
    }

    @OnClick({R.id.left_botton,R.id.submit,R.id.get_vcode_btn})
    void click(View view){
        switch (view.getId()){
            case R.id.left_botton:
                finish();
                break;
            case R.id.get_vcode_btn:
                getVcode();
                break;
            case R.id.submit:
                // The input is trimmed, so a code made only of spaces counts as empty and is
                // rejected with a toast before any request is sent.
                String vcode = mVcodeEt.getText().toString().trim();
                if(vcode.equals("")){
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.deivceBand(vcode);
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // An error reply shows its message. A binding reply with code "200" opens HomeActivity and
        // closes this screen. An SMS reply with code "200" shows the server message. Any other
        // code or type is ignored without a message.
        if(object instanceof HttpErrorModel){
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        }else if(object instanceof HttpSuccessModel){
            HttpSuccessModel successModel = (HttpSuccessModel) object;
            if(successModel.getCode().equals("200")){
                startActivity(new Intent(DeviceBandActivity.this, HomeActivity.class));
                finish();
            }
        }else if(object instanceof SmsCodeModel){
            SmsCodeModel smsCodeModel = (SmsCodeModel) object;
            if(smsCodeModel.getCode().equals("200")){
                Toast.makeText(mContext, smsCodeModel.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getVcode(){
        // The button shows its idle label only when no countdown is on screen, so comparing the
        // label is what blocks repeat requests until the count reaches zero.
        if(!mGetVcodeBtn.getText().toString().equals("获取验证码")){
            Toast.makeText(mContext, "请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.sendCode(mobile);
        // The first request schedules the task with no delay and a one-second period, so the label
        // turns to 59s at once. Later requests keep the running timer and only reset the count to
        // 60.
        if(timer == null){
            timer = new Timer();
            timer.schedule(task,0,1000);
        }else {
            currentTime = 60;
        }
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            currentTime--;
            // run() executes on the Timer's background thread, so the view updates are posted to
            // the UI thread.
            DeviceBandActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGetVcodeBtn.setText(currentTime+"s后重新获取");
                    mGetVcodeBtn.setBackgroundResource(R.drawable.lbwx_f3f3f3);
                    mGetVcodeBtn.setTextColor(Color.parseColor("#969696"));
                    // Each tick first draws the grey counting state. Once the count is at or below
                    // zero, the same tick restores the orange idle label, and that lets getVcode
                    // proceed again. The task keeps ticking and repeats this restore until a new
                    // request resets the count.
                    if(currentTime<=0){
                        mGetVcodeBtn.setText("获取验证码");
                        mGetVcodeBtn.setBackgroundResource(R.drawable.lbwx_ff8e02);
                        mGetVcodeBtn.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from posting view updates after the screen is gone. timer is null
        // if no code was ever requested.
        if(timer != null){
            timer.cancel();
        }
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
