/*
 * Shows a greeting screen whose only action forwards the launching intent's "accountId" extra to
 * InputInfoActivity. onCreate sets the layout and then calls initUI, which binds the views, makes
 * the status bar white with dark icons and picks a morning or afternoon greeting from the current
 * hour.
 */
package com.welvivan.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;

import java.util.Date;

public class HomeBlackActivity extends AppCompatActivity {

    @BindView(R.id.welcome_text)
    TextView mWelcomeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_black);
        initUI();
    }

    private void initUI(){
        // Binding has to happen before mWelcomeText is touched below; until then the field is
        // null.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this,true);
        String welcomeText = "";
        // Date.getHours gives the local hour 0 to 23; 12 still counts as morning, so 12:59 shows
        // the first greeting and 13:00 the second.
        int hour = new Date().getHours();
        if(hour <= 12){
            welcomeText += "上午好!";
        }else{
            welcomeText += "下午好!";
        }
        mWelcomeText.setText(Html.fromHtml(welcomeText));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.to_input_info})
    void click(View view){
        switch (view.getId()){
            case R.id.to_input_info:
                String accountId = getIntent().getStringExtra("accountId");
                Intent toIntent = new Intent(this,InputInfoActivity.class);
                // Appending "" turns a missing extra into the text "null" rather than a null
                // extra.
                toIntent.putExtra("accountId",accountId+"");
                startActivity(toIntent);
                break;
        }
    }
}
