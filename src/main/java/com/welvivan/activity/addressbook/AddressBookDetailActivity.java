/*
 * Shows one address-book contact. The intent extras "id" and "type" decide which presenter request
 * is made: "director" fetches a manager record and hides the class row, and any other type fetches
 * a teacher record. Results arrive through onLoadComplete. It fills in the avatar, name and phone,
 * and for teachers a comma-separated list of classes. The call button dials whatever number the
 * mobile field shows.
 */
package com.welvivan.activity.addressbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.ManagerDetailModel;
import com.welvivan.model.TeacherDetailModel;
import com.welvivan.presenter.AddressBookPresenter;
import com.welvivan.presenter.ILoadPVListener;

public class AddressBookDetailActivity extends AppCompatActivity implements ILoadPVListener {
    private Context mContext = this;
    private AddressBookPresenter mPresenter;

    @BindView(R.id.center_text) TextView mCenterText;
    @BindView(R.id.user_img) ImageView mUserImg;
    @BindView(R.id.user_name) TextView mUserName;
    @BindView(R.id.mobile) TextView mMobile;
    @BindView(R.id.class_info) LinearLayout mClassInfo;
    @BindView(R.id.class_name) TextView mClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_detial);
        // initUI must run before initApi, because the director branch hides mClassInfo, a bound
        // view.
        initUI();
        initApi();
    }

    private void initUI(){
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this,true);
        mCenterText.setText("个人信息");
    }

    private void initApi(){
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        mPresenter = new AddressBookPresenter(this);
        // The match is exact and case-sensitive; only "director" takes the manager path.
        if(type.equals("director")){
            mPresenter.getManangerDetail(id);
            mClassInfo.setVisibility(View.GONE);
        }else{
            mPresenter.getTeacherDetail(id);
        }
    }

    @OnClick({R.id.left_botton, R.id.call})
    void click(View v){
        if(v.getId() == R.id.left_botton){
            finish();
        }else if(v.getId() == R.id.call){
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The number is read from the displayed text, so it is whatever the field holds at the
            // moment of the tap.
            Uri data = Uri.parse("tel:" + mMobile.getText().toString());
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // An error only shows a toast; the fields keep their layout values.
        if(object instanceof HttpErrorModel){
            HttpErrorModel error = (HttpErrorModel)object;
            Toast.makeText(mContext, error.getMsg(), Toast.LENGTH_SHORT).show();
        }else if(object instanceof ManagerDetailModel){
            // CircleCrop draws the avatar as a circle.
            Glide.with(mContext).load(((ManagerDetailModel)object).getData().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mUserImg);
            mUserName.setText(((ManagerDetailModel)object).getData().getName());
            mMobile.setText(((ManagerDetailModel)object).getData().getMobile());
        }else if(object instanceof TeacherDetailModel){
            Glide.with(mContext).load(((TeacherDetailModel)object).getData().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mUserImg);
            mUserName.setText(((TeacherDetailModel)object).getData().getName());
            mMobile.setText(((TeacherDetailModel)object).getData().getMobile());
            // Example: classes A and B build "A,B," in the loop; the substring below drops the
            // trailing comma to show "A,B".
            String className = "";
            for(int i=0; i<((TeacherDetailModel)object).getData().getClassList().size(); i++){
                className += (((TeacherDetailModel)object).getData().getClassList().get(i).getName() + ",");
            }
            // An empty class list leaves className empty, so the class row is hidden instead.
            if(className.length() > 0) {
                mClassName.setText(className.substring(0, className.length() - 1));
            }else{
                mClassInfo.setVisibility(View.GONE);
            }
        }
    }
}
