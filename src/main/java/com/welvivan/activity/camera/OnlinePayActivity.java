/*
 * Shows the video billing screen: the user's profile and billing state, a horizontal list of
 * plans, a payment-method toggle and an agreement checkbox. Each onResume creates an
 * OnlinePresenter and asks for the live state. When that reply reaches onLoadComplete, the header
 * is filled and the plan list is requested; the plan reply fills the adapter and takes the first
 * plan as chosen. The pay button sends mealId and payMode through pay or pay2. A PayH5Model reply
 * then opens the returned URL, and a YsPayModel with code 200 goes to CommonShareUtil.shareToXCX.
 */
package com.welvivan.activity.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.common.CommonShareUtil;
import com.welvivan.common.Contacts;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.LiveStateModel;
import com.welvivan.model.MealListModel;
import com.welvivan.model.PayH5Model;
import com.welvivan.model.YsPayModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.OnlinePresenter;
import com.welvivan.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class OnlinePayActivity extends AppCompatActivity implements ILoadPVListener {

    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.user_img)
    ImageView mUserImg;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.open_type)
    TextView mOpenType;
    @BindView(R.id.notice_info)
    TextView mNoticeInfo;
    @BindView(R.id.wx_select_iv)
    ImageView mWxSelectIv;
    @BindView(R.id.ali_select_iv)
    ImageView mAliSelectIv;
    @BindView(R.id.ali_pay)
    LinearLayout mAlipay;
    @BindView(R.id.xieyi)
    LinearLayout mXieyi;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    private Dialog dialog;
    /**
     * Id of the chosen plan. It stays empty until plans arrive or one is tapped, and the pay
     * button sends it as it stands.
     */
    private String mealId = "";
    /**
     * Payment method code passed to the presenter. The wx_pay row sets "2" and the ali_pay row
     * sets "1".
     */
    private String payMode = "2";
    private OnlinePresenter mPresenter;
    private OnlinePayAdapter mAdapter;
    @BindView(R.id.agree_icon)
    View mAgreeIcon;
    @BindView(R.id.agree_text)
    TextView mAgreeText;

    /**
     * The adapter is built on this list. Each plan reply rebinds this field to the reply's own
     * list, and from then on the adapter receives the items through addData.
     */
    private List<MealListModel.DataBean> datas = new ArrayList<>();
    /**
     * Position of the highlighted plan, used to reset that row's background when another plan is
     * tapped. It starts at 0, the plan whose id is taken when the list arrives.
     */
    private int lastPosition = 0;
    /**
     * Agreement checkbox state. It starts true, and pay is refused with a toast while it is false.
     */
    private boolean isAgree = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pay);
        initUI();
    }

    private void initUI(){
        ButterKnife.bind(this);
        mCenterText.setText("视频计费");
        StatusBarUtil.setColor(this, Color.parseColor("#FF8E01"),0);
        Utils.setAndroidNativeLightStatusBar(this,true);

        // When appName is "ltwx" and the stored pay_type is "1", the Alipay and agreement rows are
        // hidden and the agreement link is never set up. isAgree stays true in that case, so
        // paying is not blocked.
        if (Contacts.appName.equals("ltwx") && SharedPreferencesUtils
                .getStringValue(StaticDataUtils.pay_type).equals("1")){
            mAlipay.setVisibility(View.GONE);
            mXieyi.setVisibility(View.GONE);
        }else {
            mAlipay.setVisibility(View.VISIBLE);
            mXieyi.setVisibility(View.VISIBLE);

            SpannableString sp = new SpannableString("我已阅读并同意《服务协议》");
            // The span covers indices 7 to 13, the last six characters 《服务协议》 of this 13-character
            // string. The bounds must change if the text changes.
            sp.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DWebViewActivity.class);
                    String url = "https://api.example/h5/index?id=11";
                    intent.putExtra("url",url);
                    startActivity(intent);
                }
            }), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAgreeText.setText(sp);
            // LinkMovementMethod is what passes taps on the TextView to the ClickableSpan; without
            // it the span only changes the colour.
            mAgreeText.setMovementMethod(LinkMovementMethod.getInstance());
        }





        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts out sharing datas and keeps that list after datas is rebound in
        // onLoadComplete.
        mAdapter = new OnlinePayAdapter(R.layout.meal_list_item,datas);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        listItemClick();

        // Created hidden. It is shown only when pay is pressed and is cancelled by every
        // onLoadComplete call.
        dialog = CommonDialog.showLoadingDialog(mContext,"加载中");

    }

    private void initApi(){
        mPresenter = new OnlinePresenter(this);
        mPresenter.getLiveState();

    }
    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from the payment page asks for the state again and,
        // through onLoadComplete, reloads the plans.
        initApi();
        super.onResume();
    }

    private void listItemClick() {


        // Each tap touches only two rows: the row at lastPosition goes back to the unselected
        // background, and the tapped row gets the selected one. getViewByPosition returns null for
        // a row that is not laid out, so the old row is null-checked.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //上一个item状态改变
                View lastSelectView = adapter.getViewByPosition(mRecyclerView,lastPosition,R.id.select_view);

                if (lastSelectView != null) {
                    lastSelectView.setBackgroundResource(R.drawable.lbwx_meal_unselect_btn);
                }

                MealListModel.DataBean item = (MealListModel.DataBean)adapter.getData().get(position);
                // The button text and mealId follow the tapped plan; a plan with total_fee 30
                // shows "立即以30元计费".
                mPayBtn.setText("立即以" + item.getTotal_fee() + "元计费");
                mealId = item.getId();
                lastPosition = position;

                View selectView = adapter.getViewByPosition(mRecyclerView,position,R.id.select_view);
                selectView.setBackgroundResource(R.drawable.lbwx_meal_select_btn);


            }
        });
    }

    @OnClick({R.id.left_botton,R.id.wx_pay,R.id.ali_pay,R.id.pay_btn,R.id.agree_icon})
    void click(View view){
        switch (view.getId()){
            case R.id.left_botton:
                finish();
                break;
            case R.id.wx_pay:
                // payMode flips only when the other method is currently chosen, so tapping the row
                // already chosen changes nothing.
                if (payMode.equals("1")){
                    mWxSelectIv.setBackgroundResource(R.mipmap.lbwx_payway_select);
                    mAliSelectIv.setBackgroundResource(R.mipmap.lbwx_payway_unselect);
                    payMode = "2";
                }
                break;
            case R.id.ali_pay:
                if (payMode.equals("2")){
                    mWxSelectIv.setBackgroundResource(R.mipmap.lbwx_payway_unselect);
                    mAliSelectIv.setBackgroundResource(R.mipmap.lbwx_payway_select);
                    payMode = "1";
                }
                break;
            case R.id.pay_btn:
                if (!isAgree){
                    Toast.makeText(mContext,"请勾选服务协议",Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.show();
                // pay_type is read fresh on every tap: "1" calls pay and any other value calls
                // pay2. The dialog shown above is closed when the reply reaches onLoadComplete.
                String payType = SharedPreferencesUtils.getStringValue(StaticDataUtils.pay_type);
                if (payType.equals("1")){
                    mPresenter.pay(mealId,payMode);
                }else {
                    mPresenter.pay2(mealId,payMode);
                }



                break;
            case R.id.agree_icon:
                // Toggles isAgree and swaps the checkbox image to match.
                if (isAgree){
                    isAgree = false;
                    mAgreeIcon.setBackgroundResource(R.drawable.lbwx_d2d2d2_border);
                }else {
                    isAgree = true;
                    mAgreeIcon.setBackgroundResource(R.mipmap.lbwx_user_agree);
                }

                break;
        }
    }

    @Override
    public void onLoadComplete(Object model) {
        // Closed before any type check, so every reply, error or not, dismisses the loading
        // dialog.
        dialog.cancel();
        if (model instanceof HttpErrorModel){
            return;
        }

        if (model instanceof LiveStateModel){

            // The header comes from stored preferences and is redrawn on each state reply.
            Glide.with(mContext)
                    .load(SharedPreferencesUtils.getStringValue(StaticDataUtils.userHeadPic))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mUserImg);
            mUserName.setText(SharedPreferencesUtils.getStringValue(StaticDataUtils.userName));
            mAccount.setText("计费账号:" + SharedPreferencesUtils.getStringValue(StaticDataUtils.userAccount));

            LiveStateModel liveStateModel = (LiveStateModel)model;

            // "0" means not billed or expired. "1" shows the date range and the days left on two
            // lines, in smaller, centred text. "2" is pre-billing. Any other value leaves both
            // texts as they were.
            switch (liveStateModel.getData().getState()){
                case "0":
                    mOpenType.setText("未计费或到期");
                    mNoticeInfo.setText("当前未开通视频计费");
                    break;
                case "1":
                    mOpenType.setText("计费中");
                    mNoticeInfo.setText( "开放时间:"
                            + liveStateModel.getData().getStart_date() + "-"
                            + liveStateModel.getData().getEnd_date() + "\n"
                            + "还剩" + liveStateModel.getData().getExpireDay() + "天到期");

                    mNoticeInfo.setTextSize(12);
                    mNoticeInfo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    break;
                case "2":
                    mOpenType.setText("预计费中");
                    mNoticeInfo.setText("当前处于预计费状态");
                    break;
                default:
                    break;
            }
            // Plans are requested only after a state reply, which fixes the order of the two
            // loads.
            mPresenter.getLiveMealList();
        }
        else if (model instanceof MealListModel){
            // Clearing datas and passing it to replaceData empties the adapter's own list. datas
            // is then pointed at the reply's list and its items are added one by one.
            datas.clear();
            mAdapter.replaceData(datas);
            datas = ((MealListModel) model).getData();
            // An empty reply leaves the adapter empty and keeps the earlier mealId and button
            // text.
            if (datas.size() > 0){
                mPayBtn.setText("立即以" + datas.get(0).getTotal_fee() + "元计费");
                mealId = datas.get(0).getId();

                for (int i = 0;i<datas.size();i++) {
                    mAdapter.addData(datas.get(i));
                }

            }
            mAdapter.loadMoreComplete();
        }
        else if (model instanceof PayH5Model){

            // Opens the returned pay URL in DWebViewActivity with the title "支付"; returning from
            // it triggers onResume and a fresh state load.
            Intent intent = new Intent(mContext, DWebViewActivity.class);
            intent.putExtra("title","支付");
            intent.putExtra("url",((PayH5Model) model).getData().getPayUrl());
            startActivity(intent);


        }else if (model instanceof YsPayModel){
            YsPayModel model1 = (YsPayModel) model;
            // Only code 200 hands the mini-program ids and paths to shareToXCX; other codes end
            // here with no message.
            if (model1.getCode() == 200) {
                CommonShareUtil.shareToXCX(mContext,
                        model1.getData().getWxOriginalId(),
                        model1.getData().getPayType(),
                        model1.getData().getWxPath(),
                        model1.getData().getAliPath());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is set in onResume, which runs before the activity can be destroyed.
        mPresenter.closeHttp();
    }


    /**
     * Wraps a plain click listener as a span, so part of the agreement text can be tapped, and
     * draws that part in color_f0750b.
     */
    private class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法,设置字体颜色
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set. super.updateDrawState is not called, so ClickableSpan's
            // default underline is not drawn.
            ds.setColor(mContext.getResources().getColor(R.color.color_f0750b));
        }
    }
}
