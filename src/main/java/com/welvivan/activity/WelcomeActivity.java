/*
 * Splash screen that decides where the app starts. After a one-second delay it reads the stored
 * access token and bind flag: with no token or a zero flag it opens login, otherwise it asks
 * UserPresenter to log in with the token. The presenter answers through onLoadComplete. An error
 * clears the token and opens login, while a UserModel is saved field by field to shared
 * preferences and then routes to home or login according to its bind flag.
 */
package com.welvivan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.login.LoginActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.UserModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.UserPresenter;

public class WelcomeActivity extends PermissionActivity implements ILoadPVListener {

    private Context mContext = this;
    private UserPresenter userPresenter;
    /**
     * The handler is created while the activity is constructed on the main thread, so the delayed
     * check runs on the UI thread and can start activities.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // initApi runs before initUI because initUI schedules checkToken, whose runnable uses
        // userPresenter.
        initApi();
        initUI();
    }

    private void initUI(){

        ButterKnife.bind(this);
        //状态栏设为白色，并使用深色状态栏文字
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this,true);
        //检测当前是否登录，未登录跳转到登录页面
        checkToken();
    }

    private void initApi(){
        userPresenter = new UserPresenter(this);
    }

    private void checkToken(){
        // The check is posted with a 1000 ms delay, so the splash layout stays visible for at
        // least a second before any navigation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String token = SharedPreferencesUtils.getStringValue(StaticDataUtils.accessToken);
                int isBand = SharedPreferencesUtils.getIntValue(StaticDataUtils.isBand);
                // Either a blank token or an isBand of 0 sends the user to login; a stored token
                // alone is not enough.
                if(token.equals("") || isBand == 0){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    userPresenter.tokenLogin();
                }
            }
        },1000);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops the delayed check from starting an activity after
        // this one is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onLoadComplete(Object object) {
        if(object instanceof HttpErrorModel){
            HttpErrorModel error = (HttpErrorModel)object;
            Toast.makeText(mContext, error.getMsg(), Toast.LENGTH_SHORT).show();
            // Blanking the token makes the next launch take the login path in checkToken without
            // contacting the server.
            SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, "");
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }else if(object instanceof UserModel){
            saveUserInfo((UserModel)object);
        }
    }

    /**
     * Saves the session token plus the current school, class, student and user details,
     * overwriting what was stored before. isBand is written before the branch, so the next
     * launch's checkToken sees the same value that routes here.
     */
    private void saveUserInfo(UserModel userModel){
        SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken,userModel.getData().getAccessToken());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolId,userModel.getData().getSchool().getId());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolName,userModel.getData().getSchool().getName());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolLogo,userModel.getData().getSchool().getLogo());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolOemId,userModel.getData().getSchool().getOem_id());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.classId,userModel.getData().getClassX().getId());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.className,userModel.getData().getClassX().getName());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentId,userModel.getData().getStudent().getId());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentName,userModel.getData().getStudent().getName());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentBirthday,userModel.getData().getStudent().getBirthday());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentHeadPic,userModel.getData().getStudent().getHead_pic());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userAccount,userModel.getData().getUser().getAccount());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userName,userModel.getData().getUser().getName());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userHeadPic,userModel.getData().getUser().getHead_pic());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userMobile,userModel.getData().getUser().getMobile());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userAlias,userModel.getData().getJpushAlias());
        SharedPreferencesUtils.setIntValue(StaticDataUtils.checkLoginTimes,userModel.getData().getCheckLoginTimes());
        SharedPreferencesUtils.setIntValue(StaticDataUtils.isBand,userModel.getData().getIs_bind());
        // Example: getIs_bind() of 0 stores isBand as 0 and opens login, so the next launch also
        // skips the token login.
        if(userModel.getData().getIs_bind() == 0){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }else{
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }
}
