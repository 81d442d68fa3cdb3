/*
 * Hosts four tabs (campus, class circle, messages, mine) in a ViewPager driven by a tab bar, and
 * receives every presenter result through onLoadComplete. Start-up runs a chain: onCreate asks for
 * the message index, that result sets the messages tab badge and starts the version check, and the
 * version result builds an update dialog that is shown only for a newer release. It also registers
 * the push alias, uploads an avatar picked from the album and forwards the stored URL to the mine
 * presenter. Back sends the task to the background.
 */
package com.welvivan.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.welvivan.activity.PermissionActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.welvivan.R;
import com.welvivan.activity.jpush.TagAliasOperatorHelper;
import com.welvivan.common.Contacts;
import com.welvivan.common.DownloadUtils;
import com.welvivan.common.LebaoweixiaoApplication;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.MessageIndexModel;
import com.welvivan.model.UploadImgModel;
import com.welvivan.model.VersionModel;
import com.welvivan.presenter.CommonPresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MessagePresenter;
import com.welvivan.presenter.MinePresenter;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends PermissionActivity implements ILoadPVListener {
    @BindView (R.id.view_pager)
    ViewPager mViewPager;
    @BindView (R.id.tabbar)
    JPTabBar mTabbar;

    /**
     * The activity itself, used for toasts, dialogs, the download helper and the push alias call.
     */
    private Context mContext = this;

    /**
     * Sizes mFragments and is returned by getCount; the title and icon arrays also hold four
     * entries.
     */
    private static final int ITEMPAGER = 4;

    private Fragment[] mFragments = new Fragment[ITEMPAGER];

    /**
     * These annotated arrays feed the tab bar. Entry i of each goes with mFragments[i], so index 2
     * is the messages tab that receives the badge.
     */
    @Titles
    private static final String[] mTitles = {"校园", "班级圈", "消息", "我的"};
    @SeleIcons
    private static final int[] mSelectIcons = {R.mipmap.lbwx_home_on, R.mipmap.lbwx_circle_on, R.mipmap.lbwx_message_on, R.mipmap.lbwx_mine_on};
    @NorIcons
    private static final int[] mNormalIcon = {R.mipmap.lbwx_home_un, R.mipmap.lbwx_circle_un, R.mipmap.lbwx_message_un, R.mipmap.lbwx_mine_un};

    private HomeFragment mHomeFragment;
    private CircleFragment mCircleFragment;
    private MessageFragment mMessageFragment;
    private MineFragment mMineFragment;

    private CommonPresenter mPresenter;
    private MinePresenter minePresenter;
    private MessagePresenter messagePresenter;

    private NormalDialog dialog;

    /**
     * Holds the latest message index result; each new result replaces the list rather than merging
     * into it.
     */
    private List <MessageIndexModel.DataBean> datas = new ArrayList <>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initUI();

        mPresenter = new CommonPresenter(this);
        minePresenter = new MinePresenter(this);
        messagePresenter = new MessagePresenter(this);
        // checkVersion is called only from the MessageIndexModel branch, so the update prompt
        // depends on this request returning.
        messagePresenter.getMessageIndex();


        // Auto wakeup is turned off before JPush is initialised.
        JCollectionAuth.enableAutoWakeup(this, false);
        JPushInterface.init(this);       // 初始化 JPush
        // Runs on each start while the stored flag is anything but "false". This block only ever
        // writes "true", so on its own it keeps re-registering the stored alias with sequence 1.
        if (!SharedPreferencesUtils.getStringValue(StaticDataUtils.isOpenSend).equals("false")) {
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);
            tagAliasBean.setAlias(SharedPreferencesUtils.getStringValue(StaticDataUtils.userAlias));
            tagAliasBean.setAliasAction(true);
            TagAliasOperatorHelper.getInstance().handleAction(mContext, 1, tagAliasBean);
            SharedPreferencesUtils.setStringValue(StaticDataUtils.isOpenSend, "true");
        }
    }

    private void initUI() {
        ButterKnife.bind(this);
        // getItem returns entries of mFragments, so the array filled below must be populated
        // before the pager asks for pages.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);
        mTabbar.setContainer(mViewPager);

        mHomeFragment = new HomeFragment();
        mCircleFragment = new CircleFragment();
        mMessageFragment = new MessageFragment();
        mMineFragment = new MineFragment();

        mFragments[0] = mHomeFragment;
        mFragments[1] = mCircleFragment;
        mFragments[2] = mMessageFragment;
        mFragments[3] = mMineFragment;

        // White status bar with dark icons.
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
    }


    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof VersionModel) {
            try {
                // The dialog is built for every version result, even when the condition below
                // keeps it hidden.
                initDialog(((VersionModel) object).getData().getContent(), ((VersionModel) object).getData().getIsUpdate(), ((VersionModel) object).getData().getAppUrl());

                // Shown only when compareVersion of the server version against the installed
                // version name returns 1, the code is "200" and the download URL is not empty.
                if (Utils.compareVersion(((VersionModel) object).getData().getVersion(), "" + Utils.getVersionName(LebaoweixiaoApplication.applicationContext)) == 1 && ((VersionModel) object).getCode().equals("200") && !((VersionModel) object).getData().getAppUrl().equals("")) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (object instanceof HttpSuccessModel) {
            // Shows the server message and re-runs the mine fragment's onResume so it can refresh.
            Toast.makeText(mContext, ((HttpSuccessModel) object).getMsg(), Toast.LENGTH_SHORT).show();
            mMineFragment.onResume();
        } else if (object instanceof UploadImgModel) {
            // On code "200", the new avatar URL is stored locally first and then sent to the mine
            // presenter; any other code shows an upload-failed toast.
            UploadImgModel uploadImgModel = (UploadImgModel) object;
            if (uploadImgModel.getCode().equals("200")) {
                SharedPreferencesUtils.setStringValue(StaticDataUtils.userHeadPic, uploadImgModel.getData().getFile_url());
                minePresenter.changeHeadPic(uploadImgModel.getData().getFile_url());
            } else {
                Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
            }
        } else if (object instanceof MessageIndexModel) {
            // Sums unread counts across all entries: counts 2, 0 and 5 give a badge of 7 on tab 2.
            mPresenter.checkVersion();
            datas.clear();
            datas = ((MessageIndexModel) object).getData();
            int num = 0;
            for (int i = 0; i < datas.size(); i++) {
                num = num + datas.get(i).getNum();
            }
            mTabbar.setBadgeCount(2, num);
        }
    }

    //    版本更新
    private void initDialog(String content, int isUpdate, final String url) {
        // Neither Back nor an outside tap closes it; only its buttons can.
        dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // isUpdate 0 gives an optional update with "not now" and "update now" buttons; any other
        // value gives a single button.
        if (isUpdate == 0) {
            dialog.content(content).style(NormalDialog.STYLE_TWO)
                    .title("更新")
                    .btnText("暂不更新", "立即更新")
                    .titleTextSize(23);
        } else {
            dialog.content(content).style(NormalDialog.STYLE_TWO)
                    .btnNum(1)
                    .title("更新")
                    .btnText("立即更新")
                    .titleTextSize(23);
        }
        dialog.setOnBtnClickL(
                new OnBtnClickL() {//left btn
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//right btn
                    @Override
                    public void onBtnClick() {
                        // Downloads the APK to a file named appName + ".apk".
                        new DownloadUtils(mContext, url, Contacts.appName + ".apk");
                        dialog.dismiss();
                    }
                });
        // A single-listener registration that starts the same download, dismisses the dialog and
        // then opens the blocking downloading notice.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                new DownloadUtils(mContext, url, Contacts.appName + ".apk");
                dialog.dismiss();
                //更新应用
                updateDialog();
            }
        });
    }

    public void updateDialog() {
        // Non-cancelable notice whose one "downloading" button does nothing when clicked, so it
        // stays on screen.
        NormalDialog dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.content("正在下载最新版App，请更新后使用。").style(NormalDialog.STYLE_TWO)
                .btnNum(1)
                .title("更新")
                .btnText("下载中")
                .titleTextSize(23);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
            }
        });
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album pick is handled. The first selected path is uploaded, and the
        // result comes back as UploadImgModel.
        if (requestCode == StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {
            minePresenter.uploadImg(Matisse.obtainPathResult(data).get(0));

        }
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Passes a 1-based "position" argument, so page 2 gets 3, and returns the same
            // pre-built fragment instance.
            Bundle data = new Bundle();
            data.putInt("position", position + 1);
            mFragments[position].setArguments(data);
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return ITEMPAGER;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves the task to the background instead of finishing the activity, and
            // returning true consumes the key.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
