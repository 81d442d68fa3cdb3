/*
 * Shows an attendance screen titled with the saved user name and a back button that closes it, and
 * creates an AttencePresenter that reports back through onLoadComplete. Each result is handled by
 * its runtime type. An error model shows its message, a CardStudentModel is ignored, and a success
 * model shows its message and then closes the screen. No request is started here, so any result
 * depends on the presenter or later calls.
 */
package com.welvivan.activity.attence;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.CardStudentModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.presenter.AttencePresenter;
import com.welvivan.presenter.ILoadPVListener;

public class AttenceIndexActivity extends AppCompatActivity implements ILoadPVListener {

    /**
     * The activity itself, kept as the context for the toasts in onLoadComplete.
     */
    private Context mContext = this;
    private AttencePresenter mPresenter;

    @BindView(R.id.center_text)
    TextView mCenterText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attence_index);

        // initUI runs first because ButterKnife.bind fills mCenterText, and the title is set right
        // after.
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

        // The title is the user name read from SharedPreferencesUtils under the
        // StaticDataUtils.userName key, followed by a fixed suffix.
        mCenterText.setText(SharedPreferencesUtils.getStringValue(StaticDataUtils.userName) + "同学考勤");

    }

    private void initApi() {
        // The presenter receives this activity as its ILoadPVListener, which is how results arrive
        // in onLoadComplete.
        mPresenter = new AttencePresenter(this);
    }

    //返回
    @OnClick(R.id.left_botton)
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
            HttpErrorModel model = (HttpErrorModel) object;
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof CardStudentModel) {
            // nothing to show for this model
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();

            // Only a success result closes the screen; errors leave it open.
            finish();
        }
    }
}
