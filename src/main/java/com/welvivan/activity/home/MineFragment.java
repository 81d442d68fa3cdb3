/*
 * Shows the profile tab of the home screen. On every resume it fills the avatar, name and account
 * from SharedPreferences, shows or hides the online-pay row from a stored flag, and asks
 * AboutUsPresenter for data that comes back through onLoadComplete. Taps on the bound rows open
 * other activities, web pages or a share action. The avatar opens a bottom sheet whose photo
 * option checks the storage permission first, showing an explanatory dialog when it is missing,
 * and then launches a Matisse single-image picker whose result goes to the host activity.
 */
package com.welvivan.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.camera.OnlinePayXieyiActivity;
import com.welvivan.activity.mine.HelpListActivity;
import com.welvivan.activity.mine.MyKidsActivity;
import com.welvivan.activity.mine.SettingActivity;
import com.welvivan.common.CommonShareUtil;
import com.welvivan.common.GlideLoadEngine;
import com.welvivan.common.PermissionHelper;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.AboutUsModel;
import com.welvivan.presenter.AboutUsPresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class MineFragment extends Fragment implements ILoadPVListener {
    /**
     * Host activity, set in onAttach and used as the Context for Glide, intents, dialogs and the
     * picker; the cast fails with ClassCastException if the fragment is attached to any other
     * activity type.
     */
    private HomeActivity mActivity;
    private View mView;

    @BindView(R.id.user_img)
    ImageView mUserImg;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_account)
    TextView mUserAccount;
    @BindView(R.id.video_pay_lv)
    LinearLayout mVideoPayLv;

    /**
     * Data part of the latest AboutUsModel delivered to onLoadComplete; stays null until the first
     * response arrives.
     */
    private AboutUsModel.DataBean dataBean;
    private AboutUsPresenter mPresenter;

    @Override
    public void onAttach(Activity activity) {
        // Stored before the super call so the field is already set when the rest of the lifecycle
        // runs.
        mActivity = (HomeActivity) activity;
        super.onAttach(activity);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Fills the @BindView fields and wires the @OnClick rows; initUI in onResume depends on
        // these fields being set here first.
        ButterKnife.bind(this, mView);
        return mView;


    }

    /**
     * Reads the cached profile values, so nothing here waits on the network; the pay row is
     * visible only when the stored isOnlinePay string equals "1" and is GONE otherwise, which also
     * removes its space from the layout.
     */
    private void initUI() {
        //加载圆角头像
        Glide.with(mActivity).load(SharedPreferencesUtils.getStringValue(StaticDataUtils.userHeadPic))
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mUserImg);
        mUserName.setText(SharedPreferencesUtils.getStringValue(StaticDataUtils.userName));
        mUserAccount.setText(SharedPreferencesUtils.getStringValue(StaticDataUtils.userAccount));
        mVideoPayLv.setVisibility(SharedPreferencesUtils.getStringValue(StaticDataUtils.isOnlinePay).equals("1") ? View.VISIBLE : View.GONE);
    }

    /**
     * The fragment is passed as the ILoadPVListener, so the response of getAboutUs arrives in
     * onLoadComplete; a new presenter is created on each call.
     */
    private void initApi() {
        mPresenter = new AboutUsPresenter(this);
        mPresenter.getAboutUs();
    }


    /**
     * Both steps run on every resume, not just the first, so values changed while another screen
     * was open are shown on return.
     */
    @Override
    public void onResume() {
        initUI();
        initApi();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the transition to visible restyles the window: a white status bar with the
        // light-status-bar flag set so its icons stay readable.
        if (isVisibleToUser) {
            //设置状态栏的颜色
            try {
                StatusBarUtil.setColor(mActivity, Color.parseColor("#FFFFFF"), 0);
                Utils.setAndroidNativeLightStatusBar(mActivity, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One handler for every clickable row, chosen by view id; the two document rows open
     * WebViewActivity with "title" and "url" extras, and an unmatched id does nothing.
     */
    @OnClick({R.id.help_lv, R.id.setting_lv, R.id.user_img, R.id.video_pay_lv, R.id.user_xieyi, R.id.yinsi_lv, R.id.my_kids_lv, R.id.share_lv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.my_kids_lv:
                Intent kidsIntent = new Intent(mActivity, MyKidsActivity.class);
                startActivity(kidsIntent);
                break;
            case R.id.setting_lv:
                Intent settingIntent = new Intent(mActivity, SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.help_lv:
                Intent intent = new Intent(mActivity, HelpListActivity.class);
                startActivity(intent);
                break;
            case R.id.user_img:
                // The avatar row does not navigate; it opens the picture-source bottom sheet.
                showBottomDialog();
                break;
            case R.id.user_xieyi:
                Intent agreementIntent = new Intent(mActivity, WebViewActivity.class);
                agreementIntent.putExtra("title", "用户协议");
                agreementIntent.putExtra("url", "http://api.school-app.example/h5/agreement/user?code=REZ1JOJP");
                startActivity(agreementIntent);
                break;
            case R.id.yinsi_lv:
                Intent privacyIntent = new Intent(mActivity, WebViewActivity.class);
                privacyIntent.putExtra("title", "隐私策略");
                privacyIntent.putExtra("url", "https://api.school-app.example/h5/agreement?code=REZ1JOJP&v=1");
                startActivity(privacyIntent);
                break;
            case R.id.video_pay_lv:
                Intent payIntent = new Intent(mActivity, OnlinePayXieyiActivity.class);
                startActivity(payIntent);
                break;
            case R.id.share_lv:
                CommonShareUtil.shareToXCX(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Requested through PermissionHelper only after the user confirms the notice dialog shown by
     * showNoticeDialog.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Rebuilt on each avatar tap by showBottomDialog and read by dialogOnClick and choosePhoto,
     * which must therefore run after it.
     */
    Dialog bottomDialog;
    TextView takeVideo, selectPhoto, selectVideo;
    TextView cancelBtn;

    /**
     * The shared publish sheet layout is reused, so the video options are hidden and only "select
     * photo" and "cancel" remain; the sheet is stretched to the screen width and placed at the
     * bottom with its slide animation.
     */
    private void showBottomDialog() {
        bottomDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.bottom_dialog_publish, null);
        bottomDialog.setContentView(contentView);
        // Read only after setContentView, because a view inflated with a null parent has no layout
        // params until the dialog adds it.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        selectPhoto = contentView.findViewById(R.id.select_photo);
        takeVideo = contentView.findViewById(R.id.take_video);
        selectVideo = contentView.findViewById(R.id.select_video);
        takeVideo.setVisibility(View.GONE);
        selectVideo.setVisibility(View.GONE);
        cancelBtn = contentView.findViewById(R.id.cancel_btn);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        bottomDialog.show();
        // Listeners are attached after the fields above are filled; dialogOnClick reads
        // selectPhoto and cancelBtn directly.
        dialogOnClick();

    }

    private void dialogOnClick() {

        selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without the write-storage permission the user first sees an explanation; with it
                // granted the picker opens directly.
                if (ActivityCompat.checkSelfPermission(mActivity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    showNoticeDialog();
                } else {
                    choosePhoto();
                }

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
    }

    /**
     * Opens the Matisse gallery for a single image with camera capture enabled and the UI locked
     * to portrait. Because it starts from the activity, the chosen picture comes back to the
     * activity's onActivityResult under REQUEST_CODE_CHOOSE_PHOTO_ALBUM, not to this fragment.
     */
    private void choosePhoto() {
        Matisse.from(mActivity)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.lanouwx"))
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(1)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return new HashSet<MimeType>() {{
                            add(MimeType.JPEG);
                        }};
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        try {
                            InputStream inputStream = mActivity.getContentResolver().openInputStream(item.getContentUri());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                        return null;
                    }
                })
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                .imageEngine(new GlideLoadEngine())
                .forResult(StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
        // The avatar sheet is closed once the picker has been launched.
        bottomDialog.cancel();
    }

    @Override
    public void onLoadComplete(Object object) {
        // Other response types are ignored, leaving dataBean unchanged.
        if (object instanceof AboutUsModel) {
            dataBean = ((AboutUsModel) object).getData();
        }
    }

    /**
     * Explains why storage access is needed before the system prompt appears; cancel only closes
     * the dialog.
     */
    private void showNoticeDialog() {
        Dialog centerDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_notice, null);
        centerDialog.setContentView(contentView);
        TextView cancelTv = contentView.findViewById(R.id.cancel);
        TextView submitTv = contentView.findViewById(R.id.submit);
        TextView textTv = contentView.findViewById(R.id.text);

        textTv.setText("您即将进行查看本地相册的操作，我们需要获取存储权限以便我们提供程序服务。");

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                centerDialog.cancel();
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes PERMISSIONS_STORAGE with two callbacks: one that opens the picker when
                // access is granted and one that shows a toast when it is denied.
                PermissionHelper.runOnPermissionGranted(mActivity,
                        () -> choosePhoto(),
                        () -> Toast.makeText(mActivity, "请打开相关权限", Toast.LENGTH_SHORT).show(), PERMISSIONS_STORAGE);

                // The notice dialog closes right after the request is made, whatever the outcome.
                centerDialog.cancel();
            }
        });


        // Widened to the screen width like the bottom sheet, but centered instead of pinned to the
        // bottom.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        centerDialog.getWindow().setGravity(Gravity.CENTER);
        centerDialog.show();
    }
}
