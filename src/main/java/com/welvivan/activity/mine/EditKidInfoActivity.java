/*
 * Lets a parent view and edit one child's profile. On start it reads the "id" extra and asks
 * MinePresenter for the child's details. Every presenter reply comes back through onLoadComplete,
 * which dispatches on the reply's type. A loaded profile fills the views and then requests the
 * kindred list that feeds the relation picker. Tapping the avatar opens a bottom sheet whose photo
 * option checks storage permission, launches the Matisse picker and uploads the chosen image,
 * whose returned URL replaces head_pic. Save sends id, head_pic, sex and the displayed birthday
 * and relation text, and a success reply closes the screen.
 */
package com.welvivan.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.welvivan.activity.PermissionActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.airsaid.pickerviewlibrary.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.GlideLoadEngine;
import com.welvivan.common.PermissionHelper;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.KidInfoModel;
import com.welvivan.model.KindredModel;
import com.welvivan.model.UploadImgModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MinePresenter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Registers itself as the presenter's listener, so every network result for this screen arrives in
 * onLoadComplete.
 */
public class EditKidInfoActivity extends PermissionActivity implements ILoadPVListener {

    private Context mContext = this;

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.kid_img)
    ImageView mKidImg;
    @BindView(R.id.kid_name)
    TextView mKidName;
    @BindView(R.id.class_name)
    TextView mClassName;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.birthday)
    TextView mBirthday;
    @BindView(R.id.relate)
    TextView mRelate;
    @BindView(R.id.card_num)
    TextView mCardNum;
    @BindView(R.id.school_name)
    TextView mSchoolName;

    private MinePresenter mPresenter;
    private String id;
    /**
     * Empty until a KindredModel reply arrives, so opening the relation picker earlier shows no
     * choices.
     */
    private List<KindredModel.DataBean> datas = new ArrayList<>();
    /**
     * Starts empty, takes the loaded profile's URL, then any uploaded URL, and is sent unchanged
     * on save.
     */
    private String head_pic = "";
    /**
     * Uses 1 for the first option and 0 for the second, matching both the picker listener and
     * onLoadComplete; stays 0 until the profile loads.
     */
    private int sex;

    /**
     * Reassigned each time show() builds a new bottom dialog.
     */
    TextView cancelBtn;
    Dialog bottomDialog;
    TextView selectPhoto;
    TextView takeVideo;
    TextView selectVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_kid_info);
        initUI();
        // Must follow initUI, because replies write into views that ButterKnife.bind assigns
        // there.
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("编辑孩子资料");
    }

    private void initApi() {
        // Passed unchanged to both getKidInfo and editKid; if the extra is absent it is null in both
        // calls.
        id = getIntent().getStringExtra("id");
        mPresenter = new MinePresenter(this);
        mPresenter.getKidInfo(id);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.left_botton, R.id.user_img_lv, R.id.select_sex, R.id.birthday_lv, R.id.relate_lr, R.id.save_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.user_img_lv:
                show();
                break;
            case R.id.select_sex:
                OptionsPickerView pvOptions = new OptionsPickerView<>(this);
                ArrayList<String> list = new ArrayList<>();
                list.add("男");
                list.add("女");
                pvOptions.setPicker(list);
                pvOptions.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        mSex.setText(list.get(options1));
                        // Index 0 gives sex 1 and index 1 gives sex 0; for example options1 = 1
                        // shows the second label and stores 0.
                        if (list.get(options1).equals("女")) {
                            sex = 0;
                        } else {
                            sex = 1;
                        }
                    }
                });
                pvOptions.show();
                break;
            case R.id.birthday_lv:
                // Only updates the birthday text; save reads that text, so the yyyy-MM-dd pattern
                // below is the format that gets sent, with month and day zero-padded.
                TimePickerView pvCustomTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                pvCustomTime.setCyclic(true);
                pvCustomTime.setTextSize(5);
                pvCustomTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        mBirthday.setText(format.format(date));
                    }
                });
                pvCustomTime.show();
                break;
            case R.id.relate_lr:
                OptionsPickerView kindred_pvOptions = new OptionsPickerView<>(this);
                ArrayList<String> kindred_list = new ArrayList<>();
                // Names keep the order of datas, but only the chosen name text is kept, so save
                // sends the displayed name rather than any id from the list.
                for (int i = 0 ; i < datas.size(); i++) {
                    kindred_list.add(datas.get(i).getName());
                }
                kindred_pvOptions.setPicker(kindred_list);
                kindred_pvOptions.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        mRelate.setText(kindred_list.get(options1));
                    }
                });
                kindred_pvOptions.show();
                break;
            case R.id.save_btn:
                // Birthday and relation come from the displayed text, so values loaded from the
                // profile are sent as they are when the user changed nothing.
                mPresenter.editKid(id, head_pic, sex, mBirthday.getText().toString(), mRelate.getText().toString());
                break;
        }
    }

    @SuppressLint("InflateParams")
    private void show() {
        // A new dialog is built on every tap. The two video options are hidden, leaving only the
        // photo option and cancel.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_publish, null);
        bottomDialog.setContentView(contentView);
        // Comes after setContentView, which attaches the view with layout params, so this call
        // does not return null; the width is then forced to the full screen width.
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

        // Must run after the fields above are assigned, because dialogOnClick reads selectPhoto
        // and cancelBtn.
        dialogOnClick();

    }

    private void dialogOnClick() {
        selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only write permission is checked here. When it is missing, an explanation dialog
                // appears first and it requests both storage permissions.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showNoticeDialog();
                } else {
                    takePhoto();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
    }

    private void takePhoto() {
        // Allows one image, with camera capture through the given provider authority, portrait
        // only, and Glide for thumbnails. The result comes back to onActivityResult under
        // REQUEST_CODE_CHOOSE_PHOTO_ALBUM.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.jsf.piccompresstest"))
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(1)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        // Limits this filter to JPEG items.
                        return new HashSet<MimeType>() {{
                            add(MimeType.JPEG);
                        }};
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        // Decodes only the image bounds, not the pixels, and always returns null,
                        // so no item is rejected; a missing file is just logged.
                        try (InputStream inputStream = getContentResolver().openInputStream(item.getContentUri())) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(inputStream, null, options);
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
        // Closes the bottom sheet once the picker starts. On the permission-dialog path this is
        // still the sheet from the last show().
        bottomDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. Only the first path is uploaded,
        // matching maxSelectable(1).
        if (requestCode == StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            mPresenter.uploadImg(pathList.get(0));
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) object;
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof KidInfoModel) {
            KidInfoModel model = (KidInfoModel) object;
            head_pic = model.getData().getHead_pic();
            Glide.with(mContext)
                    .load(head_pic)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mKidImg);
            mKidName.setText(model.getData().getName());
            mClassName.setText(model.getData().getClass_name());
            sex = model.getData().getSex();
            if (sex == 1) {
                mSex.setText("男");
            } else {
                mSex.setText("女");
            }
            mBirthday.setText(model.getData().getBirthday());
            mRelate.setText(model.getData().getKindred());
            // Shows the count with the 张 suffix, for example 3 becomes "3张".
            mCardNum.setText(model.getData().getCard_num() + "张");
            mSchoolName.setText(model.getData().getSchool_name());
            // Requested only after a successful profile load, so if that load fails datas stays
            // empty.
            mPresenter.getKindredList();
        } else if (object instanceof KindredModel) {
            KindredModel model = (KindredModel) object;
            // Replaces the whole list, so a later reply overwrites earlier choices.
            datas = model.getData();
        }else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            Toast.makeText(mContext,model.getMsg(), Toast.LENGTH_SHORT).show();
            // A save reply with a message closes the screen right after showing it.
            finish();
        }else if (object instanceof UploadImgModel) {
            UploadImgModel model = (UploadImgModel) object;
            // The code is compared as the string "200". Any other value keeps the previous
            // head_pic and shows a failure toast.
            if (model.getCode().equals("200")) {
                head_pic = model.getData().getFile_url();
                // Posted to the UI thread so that Glide and the ImageView are touched on the main
                // thread, whichever thread delivered the reply. The new URL is also stored under
                // currentStudentHeadPic.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(mContext)
                                .load(head_pic)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(mKidImg);
                        SharedPreferencesUtils.setStringValue(StaticDataUtils.currentStudentHeadPic,head_pic);
                    }
                });
            } else {
                Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Read and write storage are requested together whenever the notice dialog's submit button is
     * pressed.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    /**
     * Explains why storage access is needed, then hands the request to PermissionHelper. If
     * granted it calls takePhoto, otherwise it shows a toast. The dialog closes as soon as the
     * request starts.
     */
    private void showNoticeDialog() {
        //弹出dialog提示用户
        final Dialog centerDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notice, null);
        centerDialog.setContentView(contentView);

        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView submit = contentView.findViewById(R.id.submit);
        TextView text = contentView.findViewById(R.id.text);
        text.setText("您即将进行查看本地相册的操作，我们需要获取存储权限以便我们提供程序服务。");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerDialog.cancel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because mContext is this activity.
                PermissionHelper.runOnPermissionGranted(((Activity) (mContext)), () -> {
                   takePhoto();
                }, () -> {
                    Toast.makeText(mContext, "请打开相关权限", Toast.LENGTH_SHORT).show();
                }, PERMISSIONS_STORAGE);
                centerDialog.cancel();
            }
        });

        // Full screen width with centred gravity, unlike the bottom-anchored photo sheet.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        centerDialog.getWindow().setGravity(Gravity.CENTER);
        centerDialog.show();
    }
}
