package com.welvivan.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.AboutUsModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.presenter.AboutUsPresenter;
import com.welvivan.presenter.ILoadPVListener;

// 关于我们：about/index 的 name、logo、content，和当前版本号
public class AboutUsActivity extends AppCompatActivity implements ILoadPVListener {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.content)
    TextView mContent;

    private Context mContext = this;
    private AboutUsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("关于我们");
        mVersion.setText("V" + Utils.getVersionName(mContext));
    }

    private void initApi() {
        mPresenter = new AboutUsPresenter(this);
        mPresenter.getAboutUs();
    }

    @OnClick({R.id.left_botton})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof AboutUsModel) {
            AboutUsModel.DataBean dataBean = ((AboutUsModel) object).getData();
            if (dataBean == null) return;
            mName.setText(dataBean.getName());
            mContent.setText(dataBean.getContent());
            Glide.with(mContext).load(dataBean.getLogo()).into(mLogo);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
