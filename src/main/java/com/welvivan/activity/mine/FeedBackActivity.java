/*
 * Collects a feedback text, a contact phone number and an optional single photo, then sends them
 * through AboutUsPresenter. Tapping the photo box opens a bottom sheet. Choosing the album goes
 * straight to the Matisse picker when storage permission is held; otherwise an explanatory dialog
 * asks for it first. The picked path comes back in onActivityResult and is uploaded, and the
 * presenter reports back through onLoadComplete. A successful upload stores the returned URL in
 * head_pic and shows it in the photo box. Submitting sends whatever head_pic holds at that moment,
 * and a success reply closes the screen.
 */
package com.welvivan.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.welvivan.activity.PermissionActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.GlideLoadEngine;
import com.welvivan.common.PermissionHelper;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.UploadImgModel;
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
import java.util.List;
import java.util.Set;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

// 意见反馈
public class FeedBackActivity extends PermissionActivity implements ILoadPVListener {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.mobile)
    EditText mMobile;
    @BindView(R.id.add_photo)
    ImageView mAddPhoto;

    /**
     * The activity itself, used for toasts, dialogs and Glide, and cast back to Activity when
     * storage permission is requested in showNoticeDialog.
     */
    private Context mContext = this;
    /**
     * Created in initApi with this activity as its listener, so every reply, including upload
     * results, arrives in onLoadComplete.
     */
    private AboutUsPresenter mPresenter;

    // 上传后的图片地址
    private String head_pic = "";
    /**
     * Both storage permissions are requested together by PermissionHelper, although only
     * WRITE_EXTERNAL_STORAGE is checked before the notice dialog is shown.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // initUI must follow setContentView because ButterKnife looks the views up in the inflated
        // layout. initApi comes after it, so the presenter exists before any button can be tapped.
        initUI();
        initApi();

    }


    private void initUI() {
        // Fills the @BindView fields and wires click() through FeedBackActivity_ViewBinding;
        // mCenterText is still null before this call.
        ButterKnife.bind(this);
        //状态栏亮色且黑色字体
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("意见反馈");
    }

    private void initApi() {
        mPresenter = new AboutUsPresenter(this);
    }


    /**
     * One handler serves back, submit and the photo box, told apart by view id.
     */
    @OnClick({R.id.left_botton, R.id.submit, R.id.add_photo})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.add_photo:
               // 上传图片
                show();

                break;
            case R.id.submit:
                // Both inputs are trimmed, so whitespace-only input counts as empty. Content is
                // checked first, so with both fields blank only the content prompt appears.
                String content = mContent.getText().toString().trim();
                String mobile = mMobile.getText().toString().trim();
                if (content.equals("")) {
                    Toast.makeText(mContext, "请输入意见内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mobile.equals("")) {
                    Toast.makeText(mContext, "请输入联系电话", Toast.LENGTH_SHORT).show();
                    return;
                }

                // head_pic holds the URL from the last successful upload, or its initial value
                // when no photo was uploaded; the reply arrives later in onLoadComplete.
                mPresenter.feedBackAdd(mobile, content, head_pic);
                break;
        }
    }

    /**
     * Kept as a field so the cancel button and takePhoto can dismiss the sheet; every call to
     * show() replaces it with a new dialog.
     */
    Dialog bottomDialog;
    /**
     * 选择照片
     */
    private void show() {

        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        // The view is inflated without a parent; setContentView on the dialog gives it layout
        // params, which is why the width is read and set to the full screen width only after that
        // call.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_publish, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        selectPhoto = contentView.findViewById(R.id.select_photo);
        takeVideo = contentView.findViewById(R.id.take_video);
        selectVideo = contentView.findViewById(R.id.select_video);

        // The shared sheet layout also carries two video entries; hiding them leaves only the
        // photo choice and cancel.
        takeVideo.setVisibility(View.GONE);
        selectVideo.setVisibility(View.GONE);

        cancelBtn = contentView.findViewById(R.id.cancel_btn);



        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        //点击事件
        dialogOnClick();

    }

    /**
     * Reassigned on every show(); dialogOnClick relies on them being set before it runs.
     */
    TextView selectPhoto;
    TextView takeVideo;
    TextView selectVideo;
    TextView cancelBtn;

    private void dialogOnClick() {

        // With permission already granted the picker opens at once; otherwise the notice dialog
        // explains the need before any system request is made.
        selectPhoto.setOnClickListener(view -> {
            //检查读写权限
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 先说明用途再申请权限
                showNoticeDialog();

            } // 有存储的权限
            else {
                // 打开相册
                takePhoto();
            }

        });

        // Cancelling only dismisses the sheet; head_pic and the photo box stay as they were.
        cancelBtn.setOnClickListener(view -> {
            bottomDialog.cancel();
        });
    }

    /**
     * Opens Matisse for a single image with an in-picker capture button, locked to portrait. The
     * result returns to onActivityResult under REQUEST_CODE_CHOOSE_PHOTO_ALBUM.
     */
    private void takePhoto() {
            Matisse.from(FeedBackActivity.this)
                    // 图片、视频、图片和视频
                    .choose(MimeType.ofImage(), false)
                    // 显示拍照按钮
                    .capture(true)
                    // 参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                    .captureStrategy(new CaptureStrategy(true, "com.jsf.piccompresstest"))
                    // 主题  必须是继承MatisseTheme的
                    .theme(R.style.Matisse_Dracula)
                    // 显示选择序号
                    .countable(true)
                    // 可选择的最大数
                    .maxSelectable(1)
                    // 自己继承Filter 添加过滤规则
                    .addFilter(new Filter() {
                        @Override
                        protected Set<MimeType> constraintTypes() {
                            // Only JPEG items are put through filter() below.
                            return new HashSet<MimeType>() {{
                                add(MimeType.JPEG);
                            }};
                        }

                        @Override
                        public IncapableCause filter(Context context, Item item) {
                            try (InputStream is = FeedBackActivity.this.getContentResolver().openInputStream(item.getContentUri())) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(is, null, options);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    })
                    .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                    // 设置大小
                    .thumbnailScale(0.87f)
                    // 图片加载引擎
                    .imageEngine(new GlideLoadEngine())
                    .forResult(StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
        // forResult starts the picker as a separate activity and returns at once, so the sheet is
        // closed while the picker is showing.
        bottomDialog.cancel();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, so backing out of the picker leaves
        // head_pic unchanged.
        if (requestCode == StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {
            // 在onActivityResult()中通过Intent得到所选照片的路径
            final List<String> pathList = Matisse.obtainPathResult(data);
            // maxSelectable(1) limits the list to the one chosen path; the upload reply arrives as
            // an UploadImgModel in onLoadComplete.
            mPresenter.uploadImg(pathList.get(0));
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Replies are told apart by type. An error only shows its message. HttpSuccessModel is the
        // reply to feedBackAdd, so it shows the message and closes the screen. UploadImgModel
        // carries the photo upload result.
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            Toast.makeText(mContext, ((HttpSuccessModel) object).getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        }else if (object instanceof UploadImgModel) {
            UploadImgModel uploadImgModel = (UploadImgModel) object;
            // The status code is compared as the string "200"; any other value shows the failure
            // toast and keeps the previous head_pic.
            if (uploadImgModel.getCode().equals("200")) {
                head_pic = uploadImgModel.getData().getFile_url();
                // head_pic is already set before this posts the Glide load to the UI thread, so a
                // submit made even before the preview appears sends the new URL.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(mContext).load(head_pic).into(mAddPhoto);
                    }
                });

            } else {
                Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shown only while storage permission is missing. The system request is made only if the user
     * taps submit here.
     */
    private void showNoticeDialog() {
        Dialog centerDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notice, null);
        centerDialog.setContentView(contentView);

        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView submit = contentView.findViewById(R.id.submit);
        TextView text = contentView.findViewById(R.id.text);
        text.setText("您即将进行查看本地相册的操作，我们需要获取存储权限以便我们提供程序服务。");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                centerDialog.cancel();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // PermissionHelper asks for PERMISSIONS_STORAGE. The first callback opens the
                // picker when the permission is granted; the second shows a toast when it is
                // refused.
                PermissionHelper.runOnPermissionGranted((Activity) mContext, () -> {

                    takePhoto();
                }, () -> {
                    Toast.makeText(mContext,"请打开相关权限",Toast.LENGTH_SHORT).show();
                }, PERMISSIONS_STORAGE);
                // The dialog is closed right after the request call, whatever the outcome of the
                // request.
                centerDialog.cancel();

            }
        });

        // The params come from setContentView above; the dialog is stretched to full screen width
        // and centred.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        centerDialog.getWindow().setGravity(Gravity.CENTER);
        centerDialog.show();


    }

}
