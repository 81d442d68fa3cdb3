package com.welvivan.activity.home;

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
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;

//扫描班级二维码，结果（classCode）以 BACKINPUTINFO 返回给 InputInfoActivity
//相机扫码是设备功能，这里是它的替身：扫到的内容在输入框里输入，点确定返回
public class QrCodeActivity extends AppCompatActivity {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.scan_result_et)
    EditText mScanResultEt;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("扫一扫");
    }

    @OnClick({R.id.left_botton, R.id.submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.submit:
                String classCode = mScanResultEt.getText().toString().trim();
                if (classCode.equals("")) {
                    Toast.makeText(mContext, "请输入班级码", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("classCode", classCode);
                setResult(StaticDataUtils.BACKINPUTINFO, intent);
                finish();
                break;
        }
    }
}
