/*
 * Home tab fragment that shows the current student's profile and a greeting read from
 * SharedPreferences, then fills a module grid and fetches school settings through HomePresenter.
 * Each onResume re-runs initUI, which also opens a loading dialog, and initApi, which starts the
 * request chain. The presenter answers through onLoadComplete, where each result type starts the
 * next request: index modules, then kids count, then school config. The last two results are
 * written to SharedPreferences. The dialog field links initUI to onLoadComplete, which cancels it
 * on every answer.
 */
package com.welvivan.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.mine.EditKidInfoActivity;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.KidsCountModel;
import com.welvivan.model.LanouIndexModel;
import com.welvivan.model.SchoolConfigModel;
import com.welvivan.presenter.HomePresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.widget.CommonDialog;
import com.welvivan.widget.MyGridView;

import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment implements ILoadPVListener {

    /**
     * Set by a cast in onAttach, so a host other than HomeActivity throws ClassCastException; it
     * is the context for intents, dialogs and the status bar.
     */
    private HomeActivity mActivity;
    @BindView(R.id.student_img)
    ImageView mStudentImg;
    @BindView(R.id.student_name)
    TextView mStudentName;
    @BindView(R.id.student_birth)
    TextView mStudentBirth;
    @BindView(R.id.school_name)
    TextView mSchoolName;
    @BindView(R.id.change_kid_btn)
    TextView mChangeKidBtn;
    private View mView;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.welcome_text)
    TextView mWelcomeText;
    private HomeItemAdapter mAdapter;
    @BindView(R.id.input_info_btn)
    TextView mInputInfoBtn;

    /**
     * Replaced on every onResume; onDestroy closes only the one held last.
     */
    private HomePresenter mPresenter;
    /**
     * Holds the dialog from the most recent initUI call, the one onLoadComplete cancels.
     */
    private Dialog dialog;

    @Override
    public void onAttach(Activity activity) {
        mActivity = (HomeActivity)activity;
        super.onAttach(activity);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        // Bind before initUI, since initUI writes into the bound views.
        ButterKnife.bind(this, mView);
        initUI();
        return mView;
    }


    private void initUI() {
        // CircleCrop crops the stored head picture into a circle before it is shown.
        Glide.with(this).load(SharedPreferencesUtils.getStringValue(StaticDataUtils.currentStudentHeadPic)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mStudentImg);
        // Shows the student name and class name joined by a slash, as in "name/class".
        mStudentName.setText(SharedPreferencesUtils.getStringValue(StaticDataUtils.currentStudentName) + "/" + SharedPreferencesUtils.getStringValue(StaticDataUtils.className));
        mStudentBirth.setText("生日:" + SharedPreferencesUtils.getStringValue(StaticDataUtils.currentStudentBirthday));
        mSchoolName.setText(SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolName));
        String welcomeText = "";
        int hour = new Date().getHours();
        // Same rule as elsewhere: hours 0 to 12 give the morning greeting, 13 to 23 the afternoon
        // one.
        if (hour <= 12) {
            welcomeText = "上午好，";
        } else {
            welcomeText = "下午好，";
        }
        // The user name is wrapped in a font tag so Html.fromHtml shows it in orange after the
        // greeting.
        welcomeText += "<font color='#F0750B'>" + SharedPreferencesUtils.getStringValue(StaticDataUtils.userName) + "</font>";

        mWelcomeText.setText(Html.fromHtml(welcomeText));

        dialog = CommonDialog.showLoadingDialog(mActivity, "加载中");
    }

    @Override
    public void onResume() {
        // Re-reads the stored profile values each time the fragment resumes, then restarts the
        // request chain.
        initUI();
        initApi();
        super.onResume();
    }

    private void initApi() {
        // A fresh presenter bound to this listener starts the chain with the module index request.
        mPresenter = new HomePresenter(this);
        mPresenter.getLanouIndexModel();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the fragment becomes visible; the try catches failures such as mActivity
        // still being null when this arrives before onAttach.
        if (isVisibleToUser) {
            try {
                StatusBarUtil.setColor(mActivity, Color.parseColor("#FFFFFF"), 0);
                Utils.setAndroidNativeLightStatusBar(mActivity, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.change_kid_btn, R.id.edit_btn, R.id.input_info_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.change_kid_btn:
                Intent toChangeKidIntent = new Intent(mActivity, ChangeKidActivity.class);
                startActivity(toChangeKidIntent);
                break;
            case R.id.input_info_btn:
                // This button opens ChangeKidActivity, the same screen as change_kid_btn.
                Intent toChangeInfoIntent = new Intent(mActivity, ChangeKidActivity.class);
                startActivity(toChangeInfoIntent);
                break;
            case R.id.edit_btn:
                Intent intent = new Intent(mActivity, EditKidInfoActivity.class);
                // Passes the stored current student id under the "id" key.
                intent.putExtra("id", SharedPreferencesUtils.getStringValue(StaticDataUtils.currentStudentId));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Cancelled on every callback, error results included.
        dialog.cancel();
        // An HttpErrorModel ends the chain, so the grid and stored settings stay unchanged.
        if (object instanceof HttpErrorModel) {
        } else if (object instanceof LanouIndexModel) {
            List<LanouIndexModel.DataBean> list = ((LanouIndexModel) object).getData();
            mAdapter = new HomeItemAdapter(mActivity, list);
            mGridView.setAdapter(mAdapter);
            // Second step of the chain, after the grid is filled.
            mPresenter.getSchoolConut();
        } else if (object instanceof KidsCountModel) {
            // The flag is stored as the text "true" or "false", and the change-kid button is shown
            // only for true.
            SharedPreferencesUtils.setStringValue(StaticDataUtils.isMore, ((KidsCountModel) object).getData().getMore() + "");
            mChangeKidBtn.setVisibility(((KidsCountModel) object).getData().getMore() ? View.VISIBLE : View.GONE);
            // Last request; the SchoolConfigModel branch starts nothing further.
            mPresenter.getSchoolConfig();
        } else if (object instanceof SchoolConfigModel) {
            SharedPreferencesUtils.setStringValue(StaticDataUtils.isOnlinePay, ((SchoolConfigModel) object).getData().getIs_online_pay());
            SharedPreferencesUtils.setStringValue(StaticDataUtils.isParentGroupAdd, ((SchoolConfigModel) object).getData().getIs_parent_group_add());
            SharedPreferencesUtils.setStringValue(StaticDataUtils.pay_type, ((SchoolConfigModel) object).getData().getPay_type());
        }
    }

    @Override
    public void onDestroy() {
        // The try covers mPresenter being null when onResume never ran.
        try {
            mPresenter.closeHttp();
        } catch (Exception e) {
            e.printStackTrace();

        }
        super.onDestroy();
    }
}
