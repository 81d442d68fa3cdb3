/*
 * Settings screen: on creation it binds the views, shows the app version and cache size, and
 * restores the push switch from preferences. Taps go through one click handler to other screens,
 * logout, cache clearing, the version check or an account-cancel dialog. The presenters report
 * back through onLoadComplete, which picks its branch by the result's type.
 */
package com.welvivan.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.jpush.TagAliasOperatorHelper;
import com.welvivan.common.Contacts;
import com.welvivan.common.DataCleanManager;
import com.welvivan.common.DownloadUtils;
import com.welvivan.common.LebaoweixiaoApplication;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.VersionModel;
import com.welvivan.presenter.CommonPresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.UserPresenter;

/**
 * 设置界面
 */
public class SettingActivity extends AppCompatActivity implements ILoadPVListener {

    /**
     * Kept so inner listeners and dialogs can use the activity as a Context without qualifying
     * this.
     */
    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.cache_tv)
    TextView mCacheTv;
    @BindView(R.id.switch_btn)
    Switch mSwitch;
    /**
     * Used only for checkVersion; this screen handles the answer in onLoadComplete.
     */
    private CommonPresenter mPresenter;
    private NormalDialog dialog;
    private UserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initUI must run after setContentView, because ButterKnife.bind looks the views up in the
        // inflated layout.
        initUI();
        mPresenter = new CommonPresenter(this);
        userPresenter = new UserPresenter(this);
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this,true);
        mCenterText.setText("设置");
        mVersion.setText(Utils.getVersionName(mContext));
        try {
            // Reading the cache size may throw; the failure is only printed and the label keeps
            // its layout text.
            mCacheTv.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String openSend = SharedPreferencesUtils.getStringValue(StaticDataUtils.isOpenSend);
        // The preference is written as ""+isChecked below, so only a stored "true" checks the switch;
        // setChecked runs before the listener is attached, so restoring the state sends no alias
        // request.
        mSwitch.setChecked(openSend.equals("true"));
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                // Action is 2 when the switch turns on and 3 when it turns off; it goes out with
                // the user's saved alias, the alias flag set, and the literal 1 passed to
                // handleAction.
                int action = 3;
                if (isChecked) {
                    action = 2;
                }
                tagAliasBean.setAction(action);
                tagAliasBean.setAlias(SharedPreferencesUtils.getStringValue(StaticDataUtils.userAlias));
                tagAliasBean.setAliasAction(true);
                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);
                SharedPreferencesUtils.setStringValue(StaticDataUtils.isOpenSend,""+isChecked);
            }
        });
    }

    /**
     * One handler serves all seven bound views; the binding class forwards each click here and the
     * branch is chosen by view id.
     */
    @OnClick({R.id.clean_data_lv, R.id.cancel_btn, R.id.change_pwd_lv, R.id.out_login_btn, R.id.now_version_lv, R.id.about_us_lv,R.id.left_botton})
    void click(View view) {
        switch (view.getId()) {
            case R.id.about_us_lv:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.change_pwd_lv:
                startActivity(new Intent(mContext, ChangePwdActivity.class));
                break;
            case R.id.out_login_btn:
                // Logout blanks token, account and password before the application logs out, the
                // same steps used when a success result arrives.
                SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, "");
                SharedPreferencesUtils.setStringValue(StaticDataUtils.account, "");
                SharedPreferencesUtils.setStringValue(StaticDataUtils.password, "");
                LebaoweixiaoApplication.getInstance().outLogin();
                break;
            case R.id.now_version_lv:
                mPresenter.checkVersion();
                break;
            case R.id.clean_data_lv:
                // The size is read again after clearing so the label shows what is left; the toast
                // appears even if that read fails.
                DataCleanManager.clearAllCache(mContext);
                try {
                    mCacheTv.setText(DataCleanManager.getTotalCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(mContext, "清除成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.left_botton:
                finish();
                break;
            case R.id.cancel_btn:
                showNoticeDialog();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object result) {
        if (result instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) result;
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
        }  else if (result instanceof VersionModel) {
            VersionModel versionModel = (VersionModel) result;
            if (versionModel.getCode().equals("200")) {
                // The dialog is built only on the "200" path: another code may come without data.
                initDialog(versionModel.getData().getContent(),versionModel.getData().getIsUpdate(),versionModel.getData().getAppUrl());
                // The server version is compared with the installed version name; only a result of
                // exactly 1 shows the update dialog, any other value gives the up-to-date toast.
                int compared = Utils.compareVersion(versionModel.getData().getVersion(), ""+Utils.getVersionName(LebaoweixiaoApplication.applicationContext));
                if (compared == 1) {
                    //弹窗更新
                    dialog.show();
                } else {
                    Toast.makeText(mContext, "当前为最新版本", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, versionModel.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (result instanceof HttpSuccessModel) {
            // A success result gets the same cleanup as the logout button: saved credentials are
            // blanked and the application logs out.
            SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, "");
            SharedPreferencesUtils.setStringValue(StaticDataUtils.account, "");
            SharedPreferencesUtils.setStringValue(StaticDataUtils.password, "");
            LebaoweixiaoApplication.getInstance().outLogin();
        }
    }

    /**
     * An isUpdate value of 0 gives a two-button dialog with a decline button; any other value gives a
     * single update button only.
     */
    private void initDialog(String msg,int isUpdate,final String appUrl) {
        dialog = new NormalDialog(this);
        if (isUpdate == 0) {
            dialog.content(msg)
                    .style(NormalDialog.STYLE_TWO)
                    .title("更新")
                    .btnText("暂不更新","立即更新")
            .titleTextSize(23);
        } else {
            dialog.content(msg)
                    .style(NormalDialog.STYLE_TWO)
                    .btnNum(1)
                    .title("更新")
                    .btnText("立即更新")
            .titleTextSize(23);
        }
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The download file is named from Contacts.appName plus ".apk"; e.g. an
                        // appName of X gives X.apk.
                        new DownloadUtils(mContext, appUrl, Contacts.appName + ".apk");
                        dialog.dismiss();
                    }
                });

        // This call passes one listener per button: the first only dismisses, the second downloads
        // and dismisses.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        new DownloadUtils(mContext, appUrl, Contacts.appName + ".apk");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 注销账号确认弹窗
     */
    private void showNoticeDialog() {
        final Dialog centerDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notice, null, false);
        centerDialog.setContentView(contentView);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView submit = contentView.findViewById(R.id.submit);
        TextView text = contentView.findViewById(R.id.text);
        cancel.setText("取消");
        submit.setText("确认");
        text.setText("您即将即将注销账号，确认需要继续此操作吗。");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                centerDialog.cancel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only asks the presenter to cancel the account; the dialog stays open and
                // the outcome comes back through onLoadComplete.
                userPresenter.userCancel();
            }
        });

        // Layout params are read after setContentView has attached the view; the width is set to
        // the full screen width in pixels.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        centerDialog.getWindow().setGravity(Gravity.CENTER);
        centerDialog.show();
    }
}
