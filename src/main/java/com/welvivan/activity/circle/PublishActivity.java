/*
 * Lets the user write a circle post, attach up to 50 photos or one video, pick a range and a
 * label, and publish it through CirclePresenter. Photo paths live in selectedPhotos with an empty
 * string kept as the last entry, which the grid adapter shows as the add cell. In video mode the
 * list holds only the one video path and resType switches from "0" to "1". Publishing uploads
 * media first, one request at a time, and each result arrives in onLoadComplete, which collects
 * the returned file URLs in objectKey and, once all are in, calls addGroup with them as a JSON
 * array. Pickers, the camera and the range and label screens report back through onActivityResult,
 * which updates the list, resType and the range or label fields that publishing reads.
 */
package com.welvivan.activity.circle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.welvivan.activity.PermissionActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.iceteck.silicompressorr.SiliCompressor;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.GlideEngine;
import com.welvivan.common.GlideLoadEngine;
import com.welvivan.common.ImageUtils;
import com.welvivan.common.PermissionHelper;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.UploadImgModel;
import com.welvivan.presenter.CirclePresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Acts as both the presenter's listener and the grid adapter's callback, so upload results,
 * addGroup results and cell clicks all land in this one instance and share its fields.
 */
public class PublishActivity extends PermissionActivity implements ILoadPVListener, SelectPicAdapter.OperCallBack {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.select_class_name)
    TextView mSelectClassName;
    @BindView(R.id.select_label_name)
    TextView mSelectLabelName;
    @BindView(R.id.id_content_tv)
    EditText mContentTv;
    @BindView(R.id.select_pic_grid_view)
    GridView mSelectPicGridView;
    @BindView(R.id.progress_bg)
    RelativeLayout mProgressBg;
    @BindView(R.id.progress_text)
    TextView mProgressText;
    @BindView(R.id.video_rl)
    RelativeLayout mVideoRl;
    @BindView(R.id.video_view)
    ImageView mVideoView;
    /**
     * The activity itself, used as context for toasts and dialogs and cast to Activity for
     * PermissionHelper.
     */
    private Context mContext = this;
    private CirclePresenter mPresenter;
    private SelectPicAdapter mAdapter;
    /**
     * Paths in grid order. In photo mode the empty add cell sits last while the user edits;
     * publishing removes it for the upload and endUpload puts it back. In video mode the list
     * holds only the video path.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * File URLs returned by successful uploads, in upload order; cleared at the start of each
     * photo or video publish.
     */
    private List<String> objectKey = new ArrayList<>();
    /**
     * Range ids sent with the post; starts with the stored class id, and a chosen range replaces
     * it with a single id.
     */
    private List<String> class_ids = new ArrayList<>();
    private String content = "";
    /**
     * "0" for photos or text only, "1" for video; selects both the publish branch in click and the
     * branch taken in onLoadComplete.
     */
    private String resType = "0";
    private String labelId = "";
    private String labelName = "";
    /**
     * uploadSumNum is how many photos go up; currentNum counts finished uploads and doubles as the
     * index of the next photo to send.
     */
    private int uploadSumNum = 0, currentNum = 0;
    /**
     * Target file of the camera recording, read again when the TAKEVIDEO result arrives and saved
     * across recreation.
     */
    private File takeMovieFile = null;
    /**
     * Confirmation built fresh by initDialog before each use.
     */
    private NormalDialog dialog;
    private String class_name;
    /**
     * Media picker sheet set by show(); the picker and camera paths cancel it after launching.
     */
    Dialog bottomDialog;
    TextView takePhoto, selectPhoto, takeVideo, selectVideo, cancelBtn;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        initUI();
        initApi();
        // The screen may be recreated while the camera records: the file it records into is kept.
        if (savedInstanceState != null && savedInstanceState.getString("takeMovieFile") != null) {
            takeMovieFile = new File(savedInstanceState.getString("takeMovieFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (takeMovieFile != null) {
            outState.putString("takeMovieFile", takeMovieFile.getPath());
        }
    }

    private void initApi() {
        // The presenter reports to this activity through onLoadComplete and is closed in
        // onDestroy.
        mPresenter = new CirclePresenter(this);
    }

    private void initUI() {
        // Binding must come first, since every view used below is injected by ButterKnife.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("发布圈子");
        // Seeds the add cell so the grid starts with one clickable cell and no photos.
        selectedPhotos.add("");
        mAdapter = new SelectPicAdapter(mContext, selectedPhotos, this);
        mSelectPicGridView.setAdapter(mAdapter);
        // The default range comes from shared preferences, so a post can be published without
        // opening the range screen.
        class_ids.add(SharedPreferencesUtils.getStringValue(StaticDataUtils.classId));
        class_name = SharedPreferencesUtils.getStringValue(StaticDataUtils.className);
    }

    @OnClick({R.id.left_botton, R.id.publish_btn, R.id.to_choose_range, R.id.video_delete_btn, R.id.to_choose_label, R.id.progress_bg})
    void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.to_choose_range:
                intent = new Intent(mContext, ChooseRangeActivity.class);
                // The chosen range comes back in onActivityResult under TOCHOOSERANGE.
                startActivityForResult(intent, StaticDataUtils.TOCHOOSERANGE);
                break;
            case R.id.to_choose_label:
                intent = new Intent(mContext, SelectLabelActivity.class);
                // Sends the current labelId, which stays empty until a label has been chosen.
                intent.putExtra("labelId", labelId);
                startActivityForResult(intent, StaticDataUtils.TOCHOOSELABEL);
                break;

            case R.id.publish_btn:
                // 提交发布

                content = mContentTv.getText().toString();
                // The text is kept in a field because photo and video posts call addGroup later
                // from onLoadComplete, which reads it from there.
                if (content.equals("")) {
                    Toast.makeText(mContext, "发布内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (class_ids.size() == 0) {
                    Toast.makeText(mContext, "请选择发布范围", Toast.LENGTH_SHORT).show();
                }
                // Photo mode with real photos, since size 1 is only the add cell. Example: [a, b,
                // c, ""] becomes [a, b, c] with uploadSumNum 3; a is sent here, and onLoadComplete
                // sends b and c and then posts.
                if (resType.equals("0") && selectedPhotos.size() > 1) {


                    // Removing the add cell makes indexes 0 to uploadSumNum - 1 exactly the
                    // photos; endUpload adds it back if the chain fails.
                    selectedPhotos.remove(selectedPhotos.size() - 1);
                    objectKey.clear();
                    currentNum = 0;
                    uploadSumNum = selectedPhotos.size();

                    ImageUtils.compress(selectedPhotos.get(0), 720, 1280, 90);
                    mPresenter.uploadImg(selectedPhotos.get(0), false);
                    mProgressBg.setVisibility(View.VISIBLE);
                    mProgressText.setText("上传图片总数:" + uploadSumNum + "\n当前已完成:" + 0 + "个");
                } else if (resType.equals("1")) {
                    objectKey.clear();
                    uploadSumNum = selectedPhotos.size();
                    File file = new File(selectedPhotos.get(0));
                    long sizeMb = file.length() / 1024 / 1024;
                    Log.e("msg length", sizeMb + "MB");
                    if (sizeMb > 300) {
                        Toast.makeText(mContext, "视频大小超过限制,请上传300M以内的视频", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Compression and the following upload run on a worker thread; the overlay
                    // stays up until onLoadComplete or a failure path ends it.
                    compressVideo(selectedPhotos.get(0));
                    mProgressBg.setVisibility(View.VISIBLE);

                    mProgressText.setText("上传视频中...");
                } else {
                    // Only the add cell, so no media: the post carries an empty JSON array and
                    // shows no overlay, which keeps endUpload from touching the list on error.
                    mPresenter.addGroup("[]", content, labelId, class_ids, resType, class_name);
                }
                break;
            case R.id.video_delete_btn:
                // Returns to photo mode with only the add cell, discarding the video path.
                mSelectPicGridView.setVisibility(View.VISIBLE);
                mVideoRl.setVisibility(View.GONE);
                resType = "0";
                selectedPhotos.clear();
                selectedPhotos.add("");
                mAdapter.setList(selectedPhotos);

                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Shuts down the presenter's HTTP work when the screen goes away, before the superclass
        // teardown.
        mPresenter.closeHttp();
        super.onDestroy();

    }


    /**
     * Builds the bottom sheet with the media choices on each call; its buttons are wired after
     * showing by dialogOnClick, which reads the view fields set here.
     */
    private void show() {
        // 自定义dialog
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_publish, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width is set to the screen width so the sheet spans the whole bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        takePhoto = contentView.findViewById(R.id.take_photo);
        selectPhoto = contentView.findViewById(R.id.select_photo);
        takeVideo = contentView.findViewById(R.id.take_video);
        selectVideo = contentView.findViewById(R.id.select_video);
        cancelBtn = contentView.findViewById(R.id.cancel_btn);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        dialogOnClick();
    }

    private void dialogOnClick() {
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
        selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // size - 1 counts real photos because of the add cell: with 12 photos the size is
                // 13 and 38 more may be picked; at 50 photos the picker is not opened.
                int maxNum = 50 - (selectedPhotos.size() - 1);
                if (maxNum == 0) {
                    Toast.makeText(mContext, "当前选择图片已达到最大数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only CAMERA is checked, but when it is missing the storage permissions are
                // requested along with it before the picker opens.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, "请前往设置打开相关权限", Toast.LENGTH_SHORT).show();
                    PermissionHelper.runOnPermissionGranted((Activity) mContext, () -> {
                                choosePhotos(maxNum);

                            }, () -> Toast.makeText(mContext, "请打开相关权限", Toast.LENGTH_SHORT).show(),
                            PERMISSIONS_STORAGE);

                } else {
                    choosePhotos(maxNum);
                }

            }
        });
        takeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More than the add cell means photos are selected, so the user confirms first;
                // the list is replaced only when a video result arrives.
                if (selectedPhotos.size() > 1) {
                    initDialog(0);
                    dialog.show();
                } else {
                    takeVideoAction();
                }

            }
        });
        selectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择视频
                if (selectedPhotos.size() > 1) {
                    initDialog(1);
                    dialog.show();
                } else {

                    // System content picker limited to videos; the result returns under
                    // REQUEST_VIDEO_CODE.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("video/*");
                    startActivityForResult(intent, StaticDataUtils.REQUEST_VIDEO_CODE);

                    bottomDialog.cancel();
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

    private void choosePhotos(int maxNum) {
        // Matisse image picker with in-picker capture, numbered selection capped at maxNum and
        // portrait orientation; the chosen paths come back under REQUEST_CODE_CHOOSE_PHOTO_ALBUM.
        Matisse.from(PublishActivity.this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanouwx"))
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(maxNum)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        // The filter applies to JPEG items only.
                        return new HashSet<MimeType>() {{
                            add(MimeType.JPEG);
                        }};
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        try (InputStream inputStream = getContentResolver().openInputStream(item.getContentUri())) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // With inJustDecodeBounds only the image header is read for its size,
                            // so no pixel memory is allocated; try-with-resources closes the
                            // stream.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(inputStream, null, options);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Returning null lets the item be selected.
                        return null;
                    }
                })
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                .imageEngine(new GlideLoadEngine())
                .forResult(StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
        // The sheet closes right after the picker launches.
        bottomDialog.cancel();
    }

    /**
     * Returns a path named VID_yyyyMMdd_HHmmss.mp4 in the shared Movies folder, creating the
     * folder when needed and throwing IOException when that fails; the file itself is written
     * later by the camera.
     */
    @SuppressLint("SimpleDateFormat")
    private File createMediaFile() throws IOException {
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                throw new IOException("cannot create " + mediaStorageDir);
            }
        }
        String prefix = "VID_";
        File mediaFile;
        String fileName = prefix + timeStamp;
        String path = mediaStorageDir + File.separator;
        mediaFile = new File(path + fileName + ".mp4");

        return mediaFile;
    }


    /**
     * Each branch matches one launched request: the range and label screens answer with
     * BACKPUBLISH, the pickers and the camera with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A range result without class_id leaves the previous range in place.
        if (resultCode == StaticDataUtils.BACKPUBLISH && requestCode == StaticDataUtils.TOCHOOSERANGE && data.getStringExtra("class_id") != null) {
            class_ids.clear();
            class_ids.add(data.getStringExtra("class_id"));
            class_name = data.getStringExtra("class_name");
            mSelectClassName.setText(class_name);
        } else if (resultCode == StaticDataUtils.BACKPUBLISH && requestCode == StaticDataUtils.TOCHOOSELABEL) {
            labelId = data.getStringExtra("label_id");
            labelName = data.getStringExtra("label_name");
            mSelectLabelName.setText(labelName);
        } else if (requestCode == StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM
                && resultCode == Activity.RESULT_OK) {
            resType = "0";
            // The add cell is taken off, the new paths are appended after the existing ones and
            // the add cell is put back last, so [a, ""] plus b and c becomes [a, b, c, ""].
            selectedPhotos.remove(selectedPhotos.size() - 1);
            selectedPhotos.addAll(Matisse.obtainPathResult(data));

            selectedPhotos.add("");
            mAdapter.setList(selectedPhotos);
        } else if (requestCode == StaticDataUtils.REQUEST_VIDEO_CODE && resultCode == Activity.RESULT_OK) {
            // Switches to video mode: earlier photos are dropped and the document URI is resolved
            // to a file path for the thumbnail and compression.
            resType = "1";
            selectedPhotos.clear();
            Uri uri = data.getData();
            String path = Utils.getRealPathFromDocumentUri(mContext, uri);
            selectedPhotos.add(path);


            mSelectPicGridView.setVisibility(View.GONE);
            mVideoRl.setVisibility(View.VISIBLE);
            initVideo(selectedPhotos.get(0));
        } else if (requestCode == StaticDataUtils.TAKEVIDEO && resultCode == Activity.RESULT_OK) {
            // takeMovieFile was set by takeVideoAction before launch, or restored in onCreate if
            // the screen was recreated while recording.
            resType = "1";
            selectedPhotos.clear();
            selectedPhotos.add(takeMovieFile.getPath());

            mSelectPicGridView.setVisibility(View.GONE);
            mVideoRl.setVisibility(View.VISIBLE);
            initVideo(selectedPhotos.get(0));
        }
    }

    /**
     * Runs SiliCompressor on a worker thread and starts the video upload from that thread with the
     * compressed path. A null or empty result, or any exception, shows a toast and calls endUpload
     * on the UI thread, which in video mode only hides the overlay.
     */
    private void compressVideo(String filePath) {
        new Thread() {
            public void run() {
                super.run();
                try {
                    String compressedPath = SiliCompressor.with(mContext).compressVideo(filePath, "/storage/emulated/0/DCIM/Camera");
                    if (compressedPath == null || compressedPath.equals("")) {
                        Log.e("comPressPath", "压缩失败");
                        runOnUiThread(() -> {
                            Toast.makeText(mContext, "视频压缩失败", Toast.LENGTH_SHORT).show();
                            endUpload();
                        });
                    } else {
                        Log.e("comPressPath", compressedPath);
                        mPresenter.uploadImg(compressedPath, true);
                    }
                } catch (Exception e) {
                    Log.e("comPressPath", e.getMessage() + "压缩失败");
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        Toast.makeText(mContext, "视频压缩失败", Toast.LENGTH_SHORT).show();
                        endUpload();
                    });
                }
            }
        }.start();
    }

    /**
     * Ends a failed upload or post: hides the overlay and, for photos, gives back the add cell that
     * publishing took off, so that publish can be pressed again.
     */
    private void endUpload() {
        // A visible overlay shows that publishing removed the add cell; a failed text-only post
        // never shows it, so nothing is appended in that case.
        if (resType.equals("0") && mProgressBg.getVisibility() == View.VISIBLE) {
            selectedPhotos.add("");
            mAdapter.setList(selectedPhotos);
        }
        mProgressBg.setVisibility(View.GONE);
    }

    /**
     * Decodes a preview frame with Utils.getVideoPic on a worker thread and posts the bitmap to
     * mVideoView on the UI thread; a failure is only logged and the view keeps its previous image.
     */
    private void initVideo(String path) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Utils.getVideoPic(path, 1);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mVideoView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Single callback for every presenter result, told apart by type: an error from any request, a
     * success of addGroup, or an upload result.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
            endUpload();
        } else if (object instanceof HttpSuccessModel) {

            Toast.makeText(mContext, ((HttpSuccessModel) object).getMsg(), Toast.LENGTH_SHORT).show();
            // Marks in shared preferences that a post was published, then closes the screen.
            SharedPreferencesUtils.setStringValue(StaticDataUtils.isPublishCircle, "true");
            finish();
        } else if (object instanceof UploadImgModel) {
            UploadImgModel model = (UploadImgModel) object;
            if (model.getCode().equals("200")) {
                // URLs are appended in completion order; since the next photo is sent only after
                // the previous one succeeds, this matches photo order.
                objectKey.add(model.getData().getFile_url());
                if (resType.equals("0")) {
                    currentNum += 1;
                    mProgressText.setText("上传图片总数:" + uploadSumNum + "\n当前已完成:" + currentNum + "个");
                    // With uploadSumNum 3, the third success makes currentNum 3 and posts; after
                    // the first success currentNum is 1, the index of the second photo, which is
                    // sent next.
                    if (currentNum == uploadSumNum) {

                        JSONArray jsonArray = new JSONArray();
                        for (int a = 0; a < objectKey.size(); a++) {
                            jsonArray.put(objectKey.get(a));
                        }
                        String objectKeyString = jsonArray.toString();

                        mPresenter.addGroup(objectKeyString, content, labelId, class_ids, resType, class_name);
                    } else {
                        ImageUtils.compress(selectedPhotos.get(currentNum), 720, 1280, 90);
                        mPresenter.uploadImg(selectedPhotos.get(currentNum), false);
                    }
                } else if (resType.equals("1")) {
                    JSONArray jsonArray = new JSONArray();
                    for (int a = 0; a < objectKey.size(); a++) {
                        jsonArray.put(objectKey.get(a));
                    }
                    String objectKeyString = jsonArray.toString();
                    mPresenter.addGroup(objectKeyString, content, labelId, class_ids, resType, class_name);
                }
            } else {
                // A non-200 upload stops the chain: no further photo is sent, and objectKey keeps
                // the partial URLs until the next publish clears them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, ((UploadImgModel) object).getMsg(), Toast.LENGTH_SHORT).show();
                        endUpload();
                    }
                });
            }
        }

    }

    /**
     * @param position
     * @description 图片点击回调，最后一项为添加图片
     */
    @Override
    public void onClick(int position) {
        if (position == selectedPhotos.size() - 1) {

            // Without CAMERA, the notice dialog explains the need and requests the permissions
            // before the sheet opens.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                showNoticeDialog();
            } else {
                show();
            }
        } else {
            // The preview starts at the tapped index within the full list.
            showPicView(selectedPhotos, position);
        }

    }

    /**
     * @param position
     * @description 当前图片删除回调
     */
    @Override
    public void deletePic(int position) {
        // A single-entry list gets an add cell appended; otherwise the entry at position is
        // removed and later entries shift down by one.
        if (selectedPhotos.size() == 1) {
            selectedPhotos.add("");
            mAdapter.setList(selectedPhotos);
        } else {
            selectedPhotos.remove(position);
            mAdapter.setList(selectedPhotos);
        }

    }

    /**
     * Wraps each path in a LocalMedia in list order, so currentPosition points to the same item in
     * the PictureSelector preview; deletions made inside the preview are ignored here.
     */
    private void showPicView(List<String> photos, int currentPosition) {
        ArrayList<LocalMedia> arrayList = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(photos.get(i));
            arrayList.add(media);
        }
        PictureSelector.create(mContext)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                }).startActivityPreview(currentPosition, false, arrayList);
    }

    /**
     * Prepares the output file before launching so the camera writes straight into it through a
     * FileProvider URI; if the file can't be prepared the sheet closes and nothing launches.
     */
    private void takeVideoAction() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri videoUri = null;
        try {
            takeMovieFile = createMediaFile();
            videoUri = FileProvider.getUriForFile(mContext, "com.lanouwx", takeMovieFile);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "无法创建视频文件", Toast.LENGTH_SHORT).show();
            bottomDialog.cancel();
            return;
        }

        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        // Quality 1 is the MediaStore high-quality setting, and the duration limit is given in
        // seconds, here 30.
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);


        startActivityForResult(takeVideoIntent, StaticDataUtils.TAKEVIDEO);
        bottomDialog.cancel();
    }

    // videoSource 0: 录像, 其他: 选择视频
    private void initDialog(int videoSource) {
        // A new NormalDialog is built on each call and stored in dialog, which the caller then
        // shows. Confirm starts recording or the video picker and cancel only dismisses; the
        // selected photos stay until a video result replaces them.
        dialog = new NormalDialog(this);
        dialog.content("当前存在选中图片，是否清空图片后继续录像")
                .style(NormalDialog.STYLE_TWO)
                .title("录像").btnText("取消", "确定").titleTextSize(23);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (videoSource == 0) {
                            takeVideoAction();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("video/*");
                            startActivityForResult(intent, StaticDataUtils.REQUEST_VIDEO_CODE);

                            bottomDialog.cancel();
                        }

                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Storage read and write plus camera, requested together wherever the media sheet or the photo
     * picker needs permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};


    /**
     * Explains why the permissions are needed. Confirming requests PERMISSIONS_STORAGE and opens
     * the media sheet once they are granted, or toasts otherwise; the notice closes right after
     * the request starts.
     */
    private void showNoticeDialog() {
        // 自定义dialog
        Dialog noticeDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notice, null);
        noticeDialog.setContentView(contentView);

        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView submit = contentView.findViewById(R.id.submit);
        TextView text = contentView.findViewById(R.id.text);

        text.setText("您即将进行查看本地相册和拍照的操作，我们需要获取存储和相机权限以便我们提供程序服务。");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.cancel();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 确定就是获取权限
                PermissionHelper.runOnPermissionGranted((Activity) mContext, () -> {
                            show();

                        }, () -> Toast.makeText(mContext, "请打开相关权限", Toast.LENGTH_SHORT).show(),
                        PERMISSIONS_STORAGE);
                noticeDialog.cancel();
            }
        });

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        noticeDialog.getWindow().setGravity(Gravity.CENTER);
        noticeDialog.show();
    }

}
