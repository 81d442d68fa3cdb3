/*
 * Runs the login screen: it checks the user's agreement, validates an 11-character mobile number,
 * and logs in by password or by SMS code through UserPresenter. Every presenter result comes back
 * through onLoadComplete, which closes the shared loading dialog and then routes by result type. A
 * successful UserModel is saved to SharedPreferencesUtils before the next screen opens. A
 * one-second Timer drives the code-resend countdown on the get-code button. On start, a stored
 * access token triggers an automatic token login, and a privacy dialog appears until the user has
 * accepted it once.
 */
package com.welvivan.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.InputType;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.PermissionActivity;
import com.welvivan.activity.device.DeviceBandActivity;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.home.HomeBlackActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.SmsCodeModel;
import com.welvivan.model.UserModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.UserPresenter;
import com.welvivan.widget.CommonDialog;

import java.util.Timer;
import java.util.TimerTask;

//登录
public class LoginActivity extends PermissionActivity implements ILoadPVListener {

    /**
     * Set at field initialization to the activity itself; the toasts, intents, dialogs and the
     * span colour all use it.
     */
    private Context mContext = this;
    /**
     * Selects the login mode: true sends appLogin with a password, false sends codeLogin with an
     * SMS code, and the click handler flips it.
     */
    private Boolean isPwdLogin = true;
    /**
     * Tracks whether the password field shows plain text, so the eye icon and the transformation
     * method stay in step.
     */
    private Boolean isShowPwd = false;

    /**
     * Seconds left in the resend countdown; the timer thread decrements it and getVcode sets it
     * back to 60 when the timer already exists.
     */
    private int currentTime = 60;

    /**
     * Only the agreement checkbox changes this; getVcode and loginAction stop with a toast while
     * it is false.
     */
    private boolean isAgree = false;

    private UserPresenter mPresenter;

    /**
     * A single loading dialog, created in initUI, that loginAction shows and onLoadComplete
     * cancels.
     */
    private Dialog dialog;

    /**
     * Created on the first code request only; later requests reuse it by resetting currentTime
     * rather than scheduling again.
     */
    private Timer timer = null;
    /**
     * One task instance scheduled once; it runs off the UI thread, so each text update is posted
     * through runOnUiThread.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            currentTime--;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGetVcodeBtn.setText(currentTime + "s");
                    // After zero the task keeps decrementing, but each tick writes the prompt back
                    // over the seconds, so the button reads 获取验证码 again and getVcode's text check
                    // lets a new request through.
                    if (currentTime <= 0) {
                        mGetVcodeBtn.setText("获取验证码");
                    }
                }
            });
        }
    };


    @BindView(R.id.app_name)
    TextView mAppName;
    @BindView(R.id.register)
    LinearLayout mRegister;
    @BindView(R.id.input_account_et)
    EditText mAccountEt;
    @BindView(R.id.input_pwd_et)
    EditText mPwdEt;
    @BindView(R.id.change_login_type)
    TextView mChangeLoginType;
    @BindView(R.id.input_pwd_img)
    ImageView mInputPwdImg;
    @BindView(R.id.agree_icon)
    View mAgreeIcon;
    @BindView(R.id.agree_text)
    TextView mAgreeText;
    @BindView(R.id.pwd_on)
    ImageView mPwdOn;
    @BindView(R.id.get_vcode_btn)
    TextView mGetVcodeBtn;

    /**
     * The presenter must exist before initUI, because initUI may call tokenLogin straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mPresenter = new UserPresenter(this);
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#F1811B"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

        // Built here without being shown, so the login paths only need to call show on it.
        dialog = CommonDialog.showLoadingDialog(mContext, "加载中");

        mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Only the stored string "true" suppresses the privacy dialog; an unset value or "false"
        // shows it on every launch.
        if (!SharedPreferencesUtils.getStringValue(StaticDataUtils.isShowDialog).equals("true")) {
            showDialog();
        }
        // A stored token starts a silent login whose result goes to onLoadComplete; an error there
        // clears the token, so the next launch does not retry it.
        if (!SharedPreferencesUtils.getStringValue(StaticDataUtils.accessToken).equals("")) {
            mPresenter.tokenLogin();
        }

        // The saved password is always written as empty after login, so normally only the account
        // is prefilled.
        String account = SharedPreferencesUtils.getStringValue(StaticDataUtils.account);
        String pwd = SharedPreferencesUtils.getStringValue(StaticDataUtils.password);

        if (!account.equals("")) mAccountEt.setText(account);

        if (!pwd.equals("")) mPwdEt.setText(pwd);

        mAppName.setText("欢迎您登录" + mContext.getString(R.string.app_name) + Utils.getVersionName(mContext));

        // Span offsets are char indices into this literal: the lead clause 我已阅读并同意 is 7 chars, so
        // the first link covers 7 to 17. Any change to the text means the offsets have to be
        // recounted.
        SpannableString spanableInfo = new SpannableString("我已阅读并同意《示例校园用户协议》、《示例校园隐私政策》和《示例校园儿童隐私政策》");
        spanableInfo.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DWebViewActivity.class);
                intent.putExtra("url", "http://api.agreement.example/h5/agreement/user?code=REZ1JOJP");
                startActivity(intent);
            }
        }), 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableInfo.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DWebViewActivity.class);
                intent.putExtra("url", "https://api.agreement.example/h5/agreement?code=REZ1JOJP&v=1");
                startActivity(intent);
            }
        }), 18, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableInfo.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DWebViewActivity.class);
                intent.putExtra("url", "https://api.agreement.example/h5/agreement/child?code=REZ1JOJP");
                startActivity(intent);
            }
        }), 30, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAgreeText.setText(spanableInfo);
        // Without LinkMovementMethod, the ClickableSpans would draw but never receive taps.
        mAgreeText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * A single handler for every bound button, dispatched on the view id.
     */
    @OnClick({R.id.main_view, R.id.change_login_type, R.id.register, R.id.agree_icon_btn, R.id.forget_pwd_btn, R.id.login_btn, R.id.pwd_on, R.id.account_del_btn, R.id.get_vcode_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.main_view:
                // Tapping the background hides the soft keyboard, but only when some view holds
                // focus.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.change_login_type://切换登录方式

                // Switching modes reuses mPwdEt for both the password and the code, swapping the
                // hint, the eye button and the get-code button.
                if (isPwdLogin) {
                    mPwdEt.setHint("请输入验证码"); //如果当前是密码登录，点击之后变为验证码登录模式

                    mPwdOn.setVisibility(View.GONE);
                    mGetVcodeBtn.setVisibility(View.VISIBLE);

                    isPwdLogin = false;
                    isShowPwd = true;
                    mPwdOn.setBackgroundResource(R.mipmap.lbwx_pwd_on);

                    // In code mode, isShowPwd is set true and a visible input type is applied so
                    // the digits typed stay readable.
                    mPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mChangeLoginType.setText("账号密码登录");
                } else {
                    mPwdEt.setHint("请输入6-20位密码");
                    mPwdOn.setVisibility(View.VISIBLE);
                    mGetVcodeBtn.setVisibility(View.GONE);
                    isPwdLogin = true;
                    isShowPwd = false;
                    mPwdOn.setBackgroundResource(R.mipmap.lbwx_pwd_un);
                    // Password mode restores this raw input type and sets isShowPwd false,
                    // matching the closed-eye icon.
                    mPwdEt.setInputType(0x00000081);
                    mChangeLoginType.setText("手机验证码登录");
                }
                // The field is cleared on every switch so a password is never sent as a code, or
                // the reverse.
                mPwdEt.setText("");
                break;
            case R.id.agree_icon_btn://同意用户协议
                // Each tap flips the flag and swaps the checkbox background to match.
                if (isAgree) {
                    isAgree = false;
                    mAgreeIcon.setBackgroundResource(R.drawable.lbwx_d2d2d2_border);
                } else {
                    isAgree = true;
                    mAgreeIcon.setBackgroundResource(R.mipmap.lbwx_user_agree);
                }
                break;
            case R.id.forget_pwd_btn://忘记密码
                Intent intent = new Intent(this, ForgetPWDActivity.class);
                startActivity(intent);
                break;
            case R.id.login_btn://登录
                login();
                break;
            case R.id.register:
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                startActivity(registerIntent);
                break;

            case R.id.get_vcode_btn:
                getVcode();
                break;
            case R.id.pwd_on:
                // Switching the transformation method, rather than the input type, toggles masking
                // without clearing the text.
                try {
                    if (isShowPwd) {
                        isShowPwd = false;
                        mPwdOn.setBackgroundResource(R.mipmap.lbwx_pwd_un);
                        mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        isShowPwd = true;
                        mPwdOn.setBackgroundResource(R.mipmap.lbwx_pwd_on);
                        mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Clears the password or code along with the account, so a stale value cannot be
            // submitted for a new number.
            case R.id.account_del_btn:
                mAccountEt.setText("");
                mPwdEt.setText("");
                break;
        }
    }

    /**
     * Requests an SMS code once three guards pass: the agreement is ticked, no countdown is
     * running, and the mobile number has 11 characters.
     */
    private void getVcode() {
        if (!isAgree) {
            Toast.makeText(mContext, "请先同意用户协议与隐私政策", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button text doubles as the countdown state: anything other than the prompt, such as
        // "42s", means a code was sent recently.
        if (!mGetVcodeBtn.getText().toString().equals("获取验证码")) {
            Toast.makeText(mContext, "请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        String mobile = mAccountEt.getText().toString().trim();
        // Only the length is checked, so "13800000000" passes while a 10-character entry or a
        // blank field is rejected; digits are not validated.
        if (mobile.equals("") || mobile.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The code is requested before the countdown starts, and the presenter's SmsCodeModel
        // reply is shown as a toast in onLoadComplete.
        mPresenter.sendCode(mobile);
        // The first call schedules the task at zero delay and then every 1000 ms; later calls set
        // currentTime back to 60 on the same timer.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(task, 0, 1000);
        } else {
            currentTime = 60;
        }
    }

    private void login() {
        loginAction();
    }

    /**
     * Validation runs in a fixed order (agreement, then mobile, then password or code), and the
     * first failure shows a toast and returns before the dialog appears.
     */
    private void loginAction() {
        String mobile = mAccountEt.getText().toString().trim();
        String pwd = mPwdEt.getText().toString().trim();

        if (!isAgree) {
            Toast.makeText(mContext, "请先同意用户协议与隐私政策", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mobile.equals("") || mobile.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isPwdLogin) {//如果是密码登录逻辑
            if (pwd.equals("")) {
                Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is shown just before the request; onLoadComplete cancels it whatever the
            // outcome.
            dialog.show();
            mPresenter.appLogin(mobile, pwd);
        } else {
            if (pwd.equals("")) {
                Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.show();
            mPresenter.codeLogin(mobile, pwd);
        }
    }

    /**
     * Receives every presenter result, including the automatic token login, sorts it by runtime
     * type, and quietly ignores any other type.
     */
    @Override
    public void onLoadComplete(Object object) {
        // Cancelled even when the token login never showed the dialog, so every path leaves it
        // closed.
        dialog.cancel();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) object;
            // Error code 4007 opens HomeBlackActivity with the account id from the error data, and
            // saves the account without a password.
            if (error.getCode().equals("4007")) {
                SharedPreferencesUtils.setStringValue(StaticDataUtils.account, mAccountEt.getText().toString().trim());
                SharedPreferencesUtils.setStringValue(StaticDataUtils.password, ""); //密码与验证码不保存在本地
                Intent intent = new Intent(this, HomeBlackActivity.class);
                intent.putExtra("accountId", error.getData().getAccountId() + "");
                startActivity(intent);
            } else {
                Toast.makeText(mContext, error.getMsg(), Toast.LENGTH_SHORT).show();
                // Any other error clears the stored token, which stops initUI from trying
                // tokenLogin again on the next start.
                SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, "");
            }
        } else if (object instanceof UserModel) {//登录成功后，将结果保存到本地
            UserModel model = (UserModel) object;
            saveUserInfo(model);
        } else if (object instanceof SmsCodeModel) {
            SmsCodeModel model = (SmsCodeModel) object;
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies the school, class, student, user and push-alias fields from the login result into
     * preferences before navigating, so later screens can read them from there.
     */
    private void saveUserInfo(UserModel model) {
        SharedPreferencesUtils.setStringValue(StaticDataUtils.accessToken, model.getData().getAccessToken());

        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolId, model.getData().getSchool().getId());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolName, model.getData().getSchool().getName());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolLogo, model.getData().getSchool().getLogo());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.schoolOemId, model.getData().getSchool().getOem_id());

        SharedPreferencesUtils.setStringValue(StaticDataUtils.classId, model.getData().getClassX().getId());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.className, model.getData().getClassX().getName());

        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentId, model.getData().getStudent().getId());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentName, model.getData().getStudent().getName());

        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentBirthday, model.getData().getStudent().getBirthday());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentHeadPic, model.getData().getStudent().getHead_pic());

        SharedPreferencesUtils.setStringValue(StaticDataUtils.userAccount, model.getData().getUser().getAccount());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userName, model.getData().getUser().getName());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userHeadPic, model.getData().getUser().getHead_pic());
        SharedPreferencesUtils.setStringValue(StaticDataUtils.userMobile, model.getData().getUser().getMobile());

        SharedPreferencesUtils.setStringValue(StaticDataUtils.userAlias, model.getData().getJpushAlias());
        SharedPreferencesUtils.setIntValue(StaticDataUtils.checkLoginTimes, model.getData().getCheckLoginTimes());

        SharedPreferencesUtils.setStringValue(StaticDataUtils.account, mAccountEt.getText().toString().trim());
        // The password is stored as empty in every case, whichever login mode was used.
        SharedPreferencesUtils.setStringValue(StaticDataUtils.password, ""); //密码与验证码不保存在本地

        SharedPreferencesUtils.setIntValue(StaticDataUtils.isBand, model.getData().getIs_bind());

        // An is_bind of 0 opens device binding with the mobile number and leaves this activity on
        // the back stack; any other value opens HomeActivity and finishes the login screen.
        if (model.getData().getIs_bind() == 0){
            Intent intent = new Intent(this, DeviceBandActivity.class);
            intent.putExtra("mobile", mAccountEt.getText().toString().trim());
            startActivity(intent);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }


    }

    /**
     * Cancels the countdown timer so its thread stops, then closes the presenter's HTTP work,
     * before the activity itself is torn down.
     */
    @Override
    protected void onDestroy() {
        if (null != timer) timer.cancel();
        mPresenter.closeHttp();
        super.onDestroy();
    }

    /**
     * Passes span taps to a plain click listener so each agreement link can open its own page.
     */
    private class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        /**
         * Only the link colour is set and super is not called, so the base ClickableSpan styling,
         * including its underline, is not applied.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(LoginActivity.this.mContext.getResources().getColor(R.color.color_f0750b));
        }
    }

    /**
     * Shows the privacy policy in a full-width centred dialog; the button the user picks decides
     * whether it appears on later launches.
     */
    private void showDialog() {
        final Dialog centerDialog = new Dialog(mContext, R.style.BottomDialog);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_yinsi, null);
        centerDialog.setContentView(view);

        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        WebView webView = view.findViewById(R.id.webview);

        initYinsi(webView);

        // Cancel stores "false", so initUI will show the dialog again next time; submit stores
        // "true", which suppresses it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.setStringValue(StaticDataUtils.isShowDialog, "false");
                centerDialog.cancel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.setStringValue(StaticDataUtils.isShowDialog, "true");
                centerDialog.cancel();
            }
        });

        // The width comes from the inflated root's layout params after setContentView, stretching
        // the dialog to the screen width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);

        centerDialog.getWindow().setGravity(Gravity.CENTER);
        centerDialog.show();
    }

    /**
     * Configures the dialog's WebView and loads the same privacy page that the second agreement
     * link opens.
     */
    private void initYinsi(WebView webView) {
        // Any exception thrown by a settings call is printed and then skipped, so the page still
        // loads with whatever settings were applied before it.
        try {
            webView.getSettings().setDisplayZoomControls(false); //隐藏缩放控件
            webView.getSettings().setSupportZoom(true);//是否支持缩放
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setJavaScriptEnabled(true); // 是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()); // 设置UserAgent
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 设置js可以直接打开窗口，如window.open()，默认为false
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setUseWideViewPort(true);

            // Clearing the cache each time makes the page load fresh on every launch the dialog
            // appears.
            webView.clearCache(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true from onConsoleMessage marks page console messages as handled, so the
        // WebView does not log them itself.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });
        registerForContextMenu(webView);
        webView.loadUrl("https://api.agreement.example/h5/agreement?code=REZ1JOJP&v=1");
    }


}
