/*
 * Lists a school's cameras page by page and plays the chosen one as a live stream through an
 * EZOpenSDK player drawn on a SurfaceView. Every presenter reply comes back through onLoadComplete
 * and is told apart by its model type, so one chain runs: service state, then SDK token, then
 * camera list, then one online check per camera in turn. Tapping a camera asks for its source
 * config, starts the player on a worker thread, and the player's messages reach handleMessage,
 * which marks playback as running and starts a one-second timer. That timer measures the stream
 * rate, reports it at set intervals and stops playback when the viewing time runs out. Fields such
 * as mStatus, lastPostition, currentCheckOnlinePos and page are the state these steps share.
 */
package com.welvivan.activity.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.LebaoweixiaoApplication;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.CheckLogModel;
import com.welvivan.model.CheckOnlineModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.LiveLogModel;
import com.welvivan.model.OnlineListModel;
import com.welvivan.model.SourceConfModel;
import com.welvivan.model.YsTokenModel;
import com.welvivan.model.shargeStateModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.OnlinePresenter;
import com.welvivan.widget.CommonDialog;
import com.welvivan.widget.ShadowDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Presenter replies arrive through ILoadPVListener, and player status arrives through
 * Handler.Callback; the SurfaceHolder callbacks are left empty.
 */
public class OnlineActivity extends AppCompatActivity implements ILoadPVListener, SurfaceHolder.Callback, Handler.Callback {
    @BindView(R.id.back_video)
    ImageView mBackVideo;
    @BindView(R.id.cam_name)
    TextView mCamName;
    @BindView(R.id.screen_change)
    ImageView mScreenChange;
    @BindView(R.id.video_controll)
    ImageView mVideoControll;
    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_text)
    TextView mProgressText;
    @BindView(R.id.play_rl)
    RelativeLayout mPlayRl;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.online_bg)
    ImageView mOnlineBg;
    @BindView(R.id.error_tv)
    TextView mErrorTv;
    @BindView(R.id.rate_show)
    TextView mRateShow;
    @BindView(R.id.top_title)
    RelativeLayout mTopTitle;
    @BindView(R.id.school_name)
    TextView mSchoolName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.notice_info)
    TextView mNoticeInfo;
    @BindView(R.id.time_notice_view)
    LinearLayout mTimeNoticeView;
    @BindView(R.id.online_num)
    TextView mOnlineNum;

    /**
     * Built over datas in initUI; rows are later appended, replaced or updated by position.
     */
    private OnlineAdapter mAdapter;
    private Context mContext = this;
    /**
     * Fetched from the surface view each time startRealPlay runs.
     */
    private SurfaceHolder mRealPlaySh = null;
    /**
     * Null until the first startRealPlay; stopRealPlay and the touch handlers check for null, but
     * the timer task reads it directly, and the timer is only started after a player exists.
     */
    private EZPlayer mEZPlayer = null;
    /**
     * deviceSerial, channelNo, flowPattern and isSound are filled from each SourceConfModel before
     * playback starts; flowPattern is passed to setVideoLevel, and isSound 1 turns sound on.
     */
    private String deviceSerial = "";
    private int channelNo = 0;
    private int flowPattern = 1;
    private int isSound = 0;
    /**
     * Set from LiveLogModel; while it is non-empty, stopping playback sends playEnd and
     * checkLogin, and then it is cleared again.
     */
    private String logId = "";
    /**
     * Created in initUI with this activity as its callback and handed to each player, so player
     * messages arrive in handleMessage.
     */
    private Handler mHandler = null;
    private OnlinePresenter mPresenter;

    /**
     * Handed to the adapter at construction, then reassigned at each list reply to hold only that
     * page's items.
     */
    private List<OnlineListModel.DataBean.OnlineList> datas = new ArrayList<>();
    /**
     * Holds every loaded page in adapter order; the online-check chain indexes it with
     * currentCheckOnlinePos.
     */
    private List<OnlineListModel.DataBean.OnlineList> totalDatas = new ArrayList<>();
    /**
     * Reset to 1 by pull-to-refresh and raised by load-more; a page-1 reply clears the lists
     * first.
     */
    private int page = 1;
    /**
     * Adapter position of the row marked as playing, or -1 when none is.
     */
    private int lastPostition = -1;
    /**
     * Id of the selected camera, sent with getSourceConf, playStart and checkLogin.
     */
    private String currentId = "";
    /**
     * Per-second rate samples above zero, sent with checkLogin and then replaced by an empty
     * array.
     */
    private JSONArray rateList = new JSONArray();

    private Dialog dialog;
    Dialog bottomDialog;
    private int currentCheckOnlinePos;//当前是从第几个数进行的检测在线；
    private OpenTimeAdapter openTimeAdapter;
    RecyclerView mOpenTime;

    private CustomTouchListener mRealPlayTouchListener = null;      //触屏处理类
    private float mPlayScale = 1.0f;                                //播放缩放倍数
    private float mZoomScale = 0.0f;                                //缩放倍数
    /**
     * Set to 3 only by player message 102 and back to 2 by stopRealPlay; zooming and the periodic
     * checkLogin act only at 3.
     */
    public int mStatus = 2;                                         //2:"停止播放", 3:"播放中" ，
    private boolean isFullscreen = false;
    /**
     * Seconds of viewing allowed, loaded from the source config and lowered by one per timer tick;
     * playback stops when it reaches exactly 0.
     */
    private int currentTime = 60;
    /**
     * Seconds left until the next checkLogin, reloaded from preferences after each check.
     */
    private int checkTime = 0;
    /**
     * Stream byte counter at the previous tick, so each tick's difference is one second of
     * traffic.
     */
    private long lastYsFlow = 0;
    /**
     * Ceiling from the source config; an average sample above it ends playback.
     */
    private int flowRate = 0;
    /**
     * True while the chain of checkOnline requests is running, so a later page does not start a
     * second chain.
     */
    private boolean isGetOnlineState = false;
    private int isOpen = 0;  //是否开放过在线视频，0否1是
    private int isScreen = 1;        //是否禁止截屏，0禁止，1不禁止

    /**
     * Both back buttons close the screen, screen_change toggles orientation, and video_controll
     * toggles playback.
     */
    @OnClick({R.id.back_video, R.id.left_botton, R.id.screen_change, R.id.video_controll})
    void click(View v) {
        switch (v.getId()) {
            case R.id.left_botton:
            case R.id.back_video:
                finish();
                break;
            case R.id.screen_change:
                if (isFullscreen) {
                    // Portrait is requested only when the screen is actually landscape;
                    // onConfigurationChanged then clears isFullscreen and resizes the player.
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        mCamName.setVisibility(View.GONE);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else {
                    mCamName.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.video_controll:
                // Status 2 means stopped, so playback restarts through the same source-config
                // request a row tap uses.
                if (mStatus == 2) {
                    mPresenter.getSourceConf(currentId);
                } else {
                    stopPlay();
                }
                break;
        }
    }

    /**
     * Layout and listeners are set up once here; network loading waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        initUI();
    }

    /**
     * Each resume rebuilds the presenter and restarts loading from the service state, since
     * onPause has already stopped playback.
     */
    @Override
    protected void onResume() {
        initApi();
        super.onResume();
    }

    /**
     * Binds views, sets up the list, the loading dialog, the player handler and the touch zoom
     * listener on the surface.
     */
    private void initUI() {
        ButterKnife.bind(this);
        mCenterText.setText("在线视频");
        mSchoolName.setText(SharedPreferencesUtils.getStringValue(StaticDataUtils.schoolName));
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearManager);
        mAdapter = new OnlineAdapter(R.layout.online_item, datas);
        // Change animations are turned off so that the setData calls that mark a row as playing or
        // update its online state redraw it in place.
        mAdapter.openLoadAnimation();
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);
        listItemClick();
        pullAndDown();

        // Seeds the countdown to the first playback check from stored preferences.
        checkTime = SharedPreferencesUtils.getIntValue(StaticDataUtils.checkLoginTimes);
        mHandler = new Handler(this);

        // Created once here, shown by initApi, and cancelled by the replies that end a loading
        // step.
        dialog = CommonDialog.showLoadingDialog(mContext, "加载中");

        mRealPlayTouchListener = new CustomTouchListener() {
            @Override
            public boolean canZoom(float scale) {
                // Pinch zoom is refused unless a stream is playing.
                if (mStatus != 3) {
                    return false;
                }
                return true;
            }

            @Override
            public void onZoom(float scale) {
                if (mEZPlayer == null) {
                    return;
                }
                startZoom(scale);
            }

            @Override
            public boolean canDrag(int direction) {
                return true;
            }

            @Override
            public void onDrag(int direction, float xOffsetRatio, float yOffsetRatio) {
                if (mEZPlayer == null) {
                    return;
                }
                startDrag(direction, xOffsetRatio, yOffsetRatio);
            }

            @Override
            public void onEnd(int direction) {
                if (mEZPlayer == null) {
                    return;
                }
                // The null check is repeated because stopDrag runs before stopZoom.
                stopDrag(false);
                if (mEZPlayer == null) {
                    return;
                }
                stopZoom();
            }

            @Override
            public void onZoomChange(float rate, CustomRect oRect, CustomRect curRect) {
                if (mStatus == 3) {
                    // A rate just above 1.0 is raised to 1.1, for example 1.05 becomes 1.1, while
                    // exactly 1.0 passes through and clears the zoomed region.
                    if (rate > 1.0f && rate < 1.1) {
                        rate = 1.1f;
                    }
                    setPlayScaleUI(rate, oRect, curRect);
                }
            }

            @Override
            public void onSingleClick() {

            }

            @Override
            public void onDoubleClick(View view, MotionEvent e) {

            }
        };
        // The holder callback is registered here as well as on each startRealPlay.
        mRealPlaySv.setKeepScreenOn(true);
        mRealPlaySv.setOnTouchListener(mRealPlayTouchListener);
        mRealPlaySv.getHolder().addCallback(this);
    }

    /**
     * A new presenter is made on every resume, and the loading chain starts again from the service
     * state.
     */
    private void initApi() {
        mPresenter = new OnlinePresenter(this);
        dialog.show();
        mPresenter.shargeState();
    }

    /**
     * When the service is not open, no request is sent; only the refresh and load-more indicators
     * are stopped.
     */
    private void getList() {
        if (isOpen == 1) {
            mPresenter.getCameraList(page);
        } else {
            refreshLayout.finishLoadMore(1000);
            refreshLayout.finishRefresh(1000);
        }
    }

    private void listItemClick() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's item is read from the adapter's data at the tapped position.
                final OnlineListModel.DataBean.OnlineList item = (OnlineListModel.DataBean.OnlineList) adapter.getData().get(position);
                if (view.getId() == R.id.look_time) {
                    showPlayTime();
                    // mOpenTime is set by showPlayTime, so that dialog must be built before its
                    // list is configured.
                    LinearLayoutManager linearManager = new LinearLayoutManager(OnlineActivity.this);
                    linearManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mOpenTime.setLayoutManager(linearManager);
                    // A camera with no time list shows seven placeholder weekdays from timeList().
                    if (item.getTime_list().size() == 0) {
                        openTimeAdapter = new OpenTimeAdapter(R.layout.open_time_item, timeList());
                    } else {
                        openTimeAdapter = new OpenTimeAdapter(R.layout.open_time_item, item.getTime_list());
                    }
                    openTimeAdapter.openLoadAnimation();
                    mOpenTime.setAdapter(openTimeAdapter);
                } else if (view.getId() == R.id.online_detail) {
                    showDetail(item.getDes());
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Tapping the row that is already playing stops it; tapping any other row
                    // switches to that camera.
                    if (lastPostition != position) {
                        OnlineListModel.DataBean.OnlineList item = (OnlineListModel.DataBean.OnlineList) adapter.getData().get(position);
                        // Cameras that are closed (open_state -1) or offline (is_state 0) are
                        // refused with a toast and leave current playback untouched.
                        if (item.getOpen_state() == -1) {
                            Toast.makeText(mContext, "设备未开放", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (item.getIs_state() == 0) {
                            Toast.makeText(mContext, "设备不在线", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The previously playing row is unmarked before the new one is marked.
                        if (lastPostition != -1) {
                            OnlineListModel.DataBean.OnlineList data = (OnlineListModel.DataBean.OnlineList) adapter.getData().get(lastPostition);
                            data.setPlaying(false);
                            adapter.setData(lastPostition, data);
                        }
                        mCamName.setText(item.getName());
                        currentId = item.getId();
                        // Playback itself starts when the SourceConfModel reply arrives.
                        mPresenter.getSourceConf(currentId);
                        lastPostition = position;
                        item.setPlaying(true);
                        adapter.setData(position, item);
                    } else {
                        stopPlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a full-width dialog at the bottom of the screen and keeps its list in mOpenTime for
     * the caller to fill.
     */
    private void showPlayTime() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_play_time, null);
        bottomDialog.setContentView(contentView);
        // Layout params are read after setContentView, because a view inflated with no parent has
        // none until it is added.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        ImageView mClose = contentView.findViewById(R.id.close_btn);
        mOpenTime = contentView.findViewById(R.id.recycler_view);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Shows the camera description in the same kind of full-width bottom dialog.
     */
    private void showDetail(String des) {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_play_detail, null);
        TextView mDetail = contentView.findViewById(R.id.detail);
        ImageView mClose = contentView.findViewById(R.id.close_btn);
        mDetail.setText(des);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Refresh restarts the whole chain from the service state at page 1; load-more only fetches
     * the next page.
     */
    private void pullAndDown() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.shargeState();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getList();
            }
        });
        // These set static defaults on SmartRefreshLayout rather than on this one layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * Central dispatcher for every presenter reply, which branches on the model's class.
     */
    @Override
    public void onLoadComplete(Object obj) {
        // Refresh and load-more indicators are ended on any reply, whether it succeeds or fails.
        refreshLayout.finishLoadMore(1000);
        refreshLayout.finishRefresh(1000);
        if (obj instanceof HttpErrorModel) {
            dialog.cancel();
            // On the first page, a 400 error other than the bad-parameter one empties the list and
            // shows the server message as the empty view.
            if (page == 1) {
                if (((HttpErrorModel) obj).getCode().equals("400") && !((HttpErrorModel) obj).getMsg().equals("请求参数错误")) {
                    datas.clear();
                    mAdapter.replaceData(datas);
                    initEmptyView(((HttpErrorModel) obj).getMsg(), false);
                }
            }
            // A 410 error shows its message and stops current playback.
            if (((HttpErrorModel) obj).getCode().equals("410")) {
                Toast.makeText(mContext, ((HttpErrorModel) obj).getMsg(), Toast.LENGTH_SHORT).show();
                stopPlay();
            }
        } else if (obj instanceof shargeStateModel) {
            // Only a remaining time of 1 to 3 days shows the expiry notice; for example, 2 shows
            // it with 2, while 0 or 4 hide it.
            if (((shargeStateModel) obj).getData().getDays() > 0 && ((shargeStateModel) obj).getData().getDays() <= 3) {
                ShadowDrawable.setShadowDrawable(mTimeNoticeView, Color.parseColor("#ffffff"), 10, Color.parseColor("#253e3e3e"), 10, 0, 0);
                mTimeNoticeView.setVisibility(View.VISIBLE);
                mNoticeInfo.setText("温馨提示：您的视频服务将于" + ((shargeStateModel) obj).getData().getDays() + "天后到期");
            } else {
                mTimeNoticeView.setVisibility(View.GONE);
            }
            // Stored so getList knows whether pages may be fetched.
            isOpen = ((shargeStateModel) obj).getData().getIsOpen();
            if (((shargeStateModel) obj).getData().getIsOpen() == 0) {        //没开放，不获取列表
                dialog.cancel();
                // When the service is closed, loaded rows are dropped and the check position is
                // reset.
                if (datas.size() > 0) {
                    datas.clear();
                    totalDatas.clear();
                    currentCheckOnlinePos = 0;
                    mAdapter.replaceData(datas);
                }
                // The pay button appears only when the stored online-pay flag is "1".
                if (SharedPreferencesUtils.getStringValue(StaticDataUtils.isOnlinePay).equals("1")) {
                    initEmptyView(((shargeStateModel) obj).getData().getMsg(), true);
                } else {
                    //未开启收费功能
                    initEmptyView(((shargeStateModel) obj).getData().getMsg(), false);
                }
            } else if (((shargeStateModel) obj).getData().getIsOpen() == 1) {
                // An open service moves on to the SDK token, which then leads to the list.
                mPresenter.getYsToken();
            }
        } else if (obj instanceof YsTokenModel) {
            // The SDK is configured and given the access token before any page is fetched; P2P is
            // enabled only when the flag is "1".
            EZOpenSDK.showSDKLog(false);
            EZOpenSDK.enableP2P(((YsTokenModel) obj).getData().getIsP2P().equals("1") ? true : false);
            EZOpenSDK.initLib(LebaoweixiaoApplication.getInstance(), "YOUR_EZVIZ_APP_KEY");
            EZOpenSDK.getInstance().setAccessToken(((YsTokenModel) obj).getData().getAccessToken());
            getList();
        } else if (obj instanceof OnlineListModel) {
            dialog.cancel();
            // A first page replaces everything, so both lists and the check position start over.
            if (page == 1) {
                datas.clear();
                totalDatas.clear();
                currentCheckOnlinePos = 0;
                mAdapter.replaceData(datas);
            }
            // The new page is appended to totalDatas and to the adapter one item at a time,
            // keeping the two in the same order.
            datas = ((OnlineListModel) obj).getData().getList();
            totalDatas.addAll(datas);
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }
            // With 10 rows on page 1, checks run for positions 0 to 9 and then end; when page 2
            // arrives, the position is 10, which is the index of datas.get(0) in totalDatas. If a
            // page arrives while a chain is still running, that chain simply carries on into the
            // new rows, because it compares against totalDatas.size().
            if (page == 1 || !isGetOnlineState) {
                isGetOnlineState = true;
                mPresenter.checkOnline(datas.get(0).getId());
            }
            mOnlineNum.setText("共" + ((OnlineListModel) obj).getData().getAllNum() + "个视频");
        } else if (obj instanceof CheckOnlineModel) {
            try {
                // Each reply updates the row at the current position, and the next camera is then
                // requested, so only one check is in flight at a time.
                totalDatas.get(currentCheckOnlinePos).setIs_state(((CheckOnlineModel) obj).getData().getIs_state());
                totalDatas.get(currentCheckOnlinePos).setPic_url(((CheckOnlineModel) obj).getData().getPicUrl());
                mAdapter.setData(currentCheckOnlinePos, totalDatas.get(currentCheckOnlinePos));
                currentCheckOnlinePos += 1;
                if (currentCheckOnlinePos < totalDatas.size()) {
                    mPresenter.checkOnline(totalDatas.get(currentCheckOnlinePos).getId());
                } else {
                    // When the chain ends, the full list is pushed to the adapter again.
                    isGetOnlineState = false;
                    mAdapter.replaceData(totalDatas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (obj instanceof SourceConfModel) {
            // A reply without a flow pattern is ignored and nothing plays.
            if (((SourceConfModel) obj).getData().getFlowPattern() == null) {
                return;
            }
            try {
                mProgressText.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mErrorTv.setVisibility(View.GONE);
                // If parsing the channel or flow pattern fails, the catch below shows a parameter
                // error instead of playing.
                currentTime = ((SourceConfModel) obj).getData().getTimelong();
                this.deviceSerial = ((SourceConfModel) obj).getData().getDeviceSerial();
                this.channelNo = Integer.parseInt(((SourceConfModel) obj).getData().getChannelNo());
                this.flowPattern = Integer.parseInt(((SourceConfModel) obj).getData().getFlowPattern());
                this.isSound = ((SourceConfModel) obj).getData().getIsSound();
                this.flowRate = ((SourceConfModel) obj).getData().getFlowRate();
                // Keeps the name before "-通道号:" and appends the new channel, so "Gate-通道号:1" with
                // channel 2 becomes "Gate-通道号:2".
                mCamName.setText(mCamName.getText().toString().split("-通道号:")[0] + "-通道号:" + ((SourceConfModel) obj).getData().getChannelNo());
                isScreen = ((SourceConfModel) obj).getData().getIsScreen();
                // Player setup runs off the UI thread; startRealPlay posts its view changes back
                // to the UI thread itself.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        startRealPlay();
                    }
                }).start();
            } catch (Exception e) {
                errormsg("播放参数异常，请重试", 0);
                e.printStackTrace();
            }
        } else if (obj instanceof LiveLogModel) {
            // Kept until playback stops, when it is sent with playEnd.
            this.logId = ((LiveLogModel) obj).getData().getLogId();
        } else if (obj instanceof CheckLogModel) {
            // A check reply reporting no payment ("0") stops playback.
            if (((CheckLogModel) obj).getData().getIsPay().equals("0")) {
                stopPlay();
            }
        }
    }

    /**
     * Stops the stream as a normal stop, hides the controls and unmarks the playing row. With no
     * row selected, the lookup at -1 throws, and the catch only resets the position.
     */
    private void stopPlay() {
        try {
            stopRealPlay(false, false);
            mVideoControll.setVisibility(View.GONE);
            mScreenChange.setVisibility(View.GONE);
            OnlineListModel.DataBean.OnlineList data = (OnlineListModel.DataBean.OnlineList) mAdapter.getData().get(lastPostition);
            data.setPlaying(false);
            mAdapter.setData(lastPostition, data);
            lastPostition = -1;
            checkTime = 0;
        } catch (Exception e) {
            lastPostition = -1;
            e.printStackTrace();
        }
    }

    /**
     * Playback never continues in the background, because every pause stops it.
     */
    @Override
    protected void onPause() {
        stopPlay();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopRealPlay(false, false);
    }

    /**
     * The timer lives until the activity is destroyed, and the presenter's HTTP work is closed
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRealPlay(false, false);
        mPresenter.closeHttp();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Runs every second once started, including while nothing is playing; the counters drop on the
     * timer thread, and the rate and checks run on the UI thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            currentTime--;
            checkTime--;
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    // If the counter reads 51200 now and 25600 before, the difference of 25600
                    // divided by 128 shows "200kb/s".
                    long currentYsFlow = mEZPlayer.getStreamFlow() - lastYsFlow;
                    lastYsFlow = mEZPlayer.getStreamFlow();
                    int rate = (int) (currentYsFlow / 128);
                    mRateShow.setText(rate + "kb/s");
                    if (rate > 0) {
                        rateList.put(rate);
                    }
                    // With samples 100, 200 and 300, the total is 600 and the integer average is
                    // 200; if flowRate is 150, an error is shown and playback stops.
                    if (checkTime <= 0 && mStatus == 3) {
                        checkTime = SharedPreferencesUtils.getIntValue(StaticDataUtils.checkLoginTimes);

                        String streamFetchType = mEZPlayer.getStreamFetchType() + "";
                        mPresenter.checkLogin(rateList.toString(), currentId, streamFetchType);
                        int total = 0;
                        try {
                            for (int i = 0; i < rateList.length(); i++) {
                                total += rateList.getInt(i);
                            }
                            int avg = rateList.length() > 0 ? total / rateList.length() : 0;
                            rateList = new JSONArray();
                            if (avg > flowRate) {
                                errormsg("当前设备参数不正确", 1);
                                stopPlay();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only the tick that reaches exactly 0 acts; leaving fullscreen first returns
                    // the layout to portrait.
                    if (currentTime == 0) {
                        errormsg("休息一下稍后再看吧", 1);
                        Toast.makeText(mContext, "休息一下稍后再看吧", Toast.LENGTH_SHORT).show();
                        if (isFullscreen) {
                            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        }
                        stopPlay();
                    }
                }
            });
        }
    };
    /**
     * Created on the first successful play and reused by later plays, because the task can be
     * scheduled only once.
     */
    private Timer timer = null;

    /**
     * Builds seven placeholder entries, Monday to Sunday, each with type "0" and no times.
     */
    private List<OnlineListModel.DataBean.OnlineList.TimeList> timeList() {
        OnlineListModel.DataBean.OnlineList.TimeList timeList;
        List<OnlineListModel.DataBean.OnlineList.TimeList> timeLists = new ArrayList<OnlineListModel.DataBean.OnlineList.TimeList>();
        for (int i = 1; i <= 7; i++) {
            // TimeList is an inner class, so an outer instance must be built at each level.
            timeList = new OnlineListModel().new DataBean().new OnlineList().new TimeList();
            switch (i) {
                case 1:
                    timeList.setWeek("星期一");
                    timeList.setType("0");
                    timeList.setTimes(null);
                    break;
                case 2:
                    timeList.setWeek("星期二");
                    timeList.setType("0");
                    timeList.setTimes(null);
                    break;
                case 3:
                    timeList.setWeek("星期三");
                    timeList.setType("0");
                    timeList.setTimes(null);
                    break;
                case 4:
                    timeList.setWeek("星期四");
                    timeList.setType("0");
                    timeList.setTimes(null);
                    break;
                case 5:
                    timeList.setWeek("星期五");
                    timeList.setType("0");
                    timeList.setTimes(null);
                    break;
                case 6:
                    timeList.setWeek("星期六");
                    timeList.setType("0");
                    timeList.setTimes(null);
                    break;
                case 7:
                    timeList.setWeek("星期日");
                    timeList.setType("0");
                    timeList.setTimes(null);
                    break;
            }
            timeLists.add(timeList);
        }
        return timeLists;
    }

    /**
     * Portrait gives the player full width and 200dp height with the title shown; landscape fills
     * the screen, hides the title and sets the fullscreen flag.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int width = getWindowManager().getDefaultDisplay().getWidth(); // 获取屏幕宽
        int height = getWindowManager().getDefaultDisplay().getHeight(); // 获取屏幕高
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mPlayRl.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //非全屏
            mBackVideo.setVisibility(View.GONE);
            mTopTitle.setVisibility(View.VISIBLE);
            isFullscreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            linearParams.width = width;
            linearParams.height = dip2px(mContext, 200);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏
            mBackVideo.setVisibility(View.VISIBLE);
            mTopTitle.setVisibility(View.GONE);
            isFullscreen = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            linearParams.width = width;
            linearParams.height = height;
        }
        mPlayRl.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件Layout中
    }

    /**
     * Rounds to the nearest pixel; for example, 200dp at density 1.5 gives 300.5, which becomes
     * 300.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Called on a worker thread; any earlier stream is stopped first as a device change, so no
     * end-of-play report is sent. The result arrives later as a handler message.
     */
    private void startRealPlay() {
        stopRealPlay(false, true);
        runOnUiThread(new Runnable() {      // UI thread
            @Override
            public void run() {
                mOnlineBg.setVisibility(View.GONE);
            }
        });
        try {
            // Sets the stream level before the player is made; handleMessage sets it again once
            // the stream is running.
            LebaoweixiaoApplication.getOpenSDK().setVideoLevel(deviceSerial, channelNo, flowPattern);
        } catch (BaseException e) {
            Log.e("BaseException", e.getMessage());
            e.printStackTrace();
        }

        try {
            mRealPlaySh = mRealPlaySv.getHolder();
            mRealPlaySh.addCallback(this);
            // Failures here show an error and leave the status at stopped.
            mEZPlayer = LebaoweixiaoApplication.getOpenSDK().createPlayer(deviceSerial, channelNo);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.setHandler(mHandler);
            mEZPlayer.startRealPlay();
        } catch (Exception e) {
            errormsg("播放组件加载失败，请重试", 1);
            Log.e("BaseException", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no player exists. isError keeps the cover image hidden so the error text
     * stays visible; isChangeDevice skips the playEnd and checkLogin report.
     */
    private void stopRealPlay(final boolean isError, boolean isChangeDevice) {
        if (mEZPlayer != null) {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    if (isError) {
                        mOnlineBg.setVisibility(View.GONE);
                    } else {
                        mOnlineBg.setVisibility(View.VISIBLE);
                    }
                    mRateShow.setVisibility(View.GONE);
                }
            });
            // The surface is detached before stopping, and the status returns to stopped in either
            // case.
            mEZPlayer.setSurfaceHold(null);
            mEZPlayer.stopRealPlay();
            mStatus = 2;
            if (!isChangeDevice) {
                // The report is sent only when a log id exists, and then the log id and samples
                // are reset so they are not sent twice.
                if (!"".equals(logId)) {
                    mPresenter.playEnd(logId);
                    String streamFetchType = mEZPlayer.getStreamFetchType() + "";
                    mPresenter.checkLogin(rateList.toString(), currentId, streamFetchType);
                    logId = "";
                    rateList = new JSONArray();
                }
            }
            // Screenshot blocking, set at play start when isScreen is 0, is lifted on stop.
            if (isScreen == 0) {
                try {
                    runOnUiThread(new Runnable() {      // UI thread
                        @Override
                        public void run() {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    });
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
            }
        }
    }

    /**
     * Empty hooks called by the touch listener while dragging.
     */
    public void startDrag(int direction, float xOffsetRatio, float yOffsetRatio) {

    }

    public void stopDrag(boolean isZoom) {

    }

    /**
     * The player is given the holder directly, so these callbacks need no work.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * 102 means the stream is running; 103, 112 and 395404 show an error with msg.arg1 as the
     * code. It returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                if (mEZPlayer != null) {
                    // Starting play resets the check countdown and sets status 3, which turns on
                    // zoom and the periodic checks.
                    checkTime = SharedPreferencesUtils.getIntValue(StaticDataUtils.checkLoginTimes);
                    mStatus = 3;
                    runOnUiThread(new Runnable() {      // UI thread
                        @Override
                        public void run() {
                            mProgressText.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                            mVideoControll.setVisibility(View.VISIBLE);
                            mScreenChange.setVisibility(View.VISIBLE);
                            mRateShow.setVisibility(View.VISIBLE);
                        }
                    });
                    try {
                        LebaoweixiaoApplication.getOpenSDK().setVideoLevel(deviceSerial, channelNo, flowPattern);
                    } catch (BaseException e) {
                        Log.e("BaseException1", e.getMessage());
                        e.printStackTrace();
                    }
                    // Allows zoom up to 4 times over the whole surface size.
                    mRealPlayTouchListener.setSacaleRect(4.0f, 0, 0, mRealPlaySv.getWidth(), mRealPlaySv.getHeight());
                    mPresenter.playStart("" + currentId, "" + currentTime);
                    // Resetting this means the first tick's difference is the full counter value
                    // since play began.
                    lastYsFlow = 0;
                    Log.e("lastYsFlow", "" + lastYsFlow);
                    if (timer == null) {
                        timer = new Timer();
                        timer.schedule(task, 0, 1000);
                    }
                    if (isScreen == 0) {
                        try {
                            runOnUiThread(new Runnable() {      // UI thread
                                @Override
                                public void run() {
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("Exception", e.getMessage());
                        }
                    }
                    // Sound is applied after the stream is up.
                    setRealPlaySound();
                }
                break;
            case 103:
                errormsg("播放失败", msg.arg1);
                break;
            case 112:
                errormsg("视频加密，请联系客服！", msg.arg1);
                break;
            case 395404:
                errormsg("当前设备不在线", msg.arg1);
                break;
        }
        return false;
    }

    /**
     * Shows the text as "message,code" and stops as an error and device change, so no end report
     * is sent and the cover stays hidden; the row stays marked as playing.
     */
    private void errormsg(String msg, int code) {
        runOnUiThread(new Runnable() {      // UI thread
            @Override
            public void run() {
                mErrorTv.setText(msg + "," + code);
                mErrorTv.setVisibility(View.VISIBLE);
            }
        });
        stopRealPlay(true, true);
    }

    /**
     * Needs a player; it is called only from message 102 after the null check.
     */
    private void setRealPlaySound() {
        if (isSound == 1) {
            mEZPlayer.openSound();
        } else {
            mEZPlayer.closeSound();
        }
    }

    /**
     * Only records the scale. A move across the 1.01 boundary resets it and stores the new rate,
     * so 1.5 followed by 0.9 becomes 0.9, while 1.5 followed by 2.0 keeps 1.5.
     */
    private void startZoom(float rate) {
        if (mEZPlayer == null) {
            return;
        }
        boolean ozoom = false, zoom = false;
        if (mZoomScale > 1.01) {
            ozoom = true;
        }
        if (rate > 1.01) {
            zoom = true;
        }
        if (mZoomScale != 0 && ozoom != zoom) {
            mZoomScale = 0;
        }
        if (rate != 0 && (mZoomScale == 0 || ozoom != zoom)) {
            mZoomScale = rate;
        }
    }

    /**
     * Clears the recorded scale when a gesture ends.
     */
    private void stopZoom() {
        if (mEZPlayer == null) {
            return;
        }
        if (mZoomScale != 0) {
            mZoomScale = 0;
        }
    }

    /**
     * A rate of 1.0 clears the zoomed region unless the scale is already 1.0; any other rate sets
     * the region from the two rects on every call, and the rate is stored afterwards.
     */
    private void setPlayScaleUI(float rate, CustomRect oRect, CustomRect curRect) {
        if (rate == 1.0f) {
            if (mPlayScale == rate) {
                return;
            }
            try {
                if (mEZPlayer != null) {
                    mEZPlayer.setDisplayRegion(false, null, null);
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }
        } else {
            if (mPlayScale == rate) {
                try {
                    if (mEZPlayer != null) {
                        mEZPlayer.setDisplayRegion(true, oRect, curRect);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                if (mEZPlayer != null) {
                    mEZPlayer.setDisplayRegion(true, oRect, curRect);
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }
        mPlayScale = rate;
    }

    /**
     * Replaces the list's empty view with the message; the optional pay button opens the payment
     * agreement screen and closes this one.
     */
    private void initEmptyView(String msg, final Boolean isShowToPay) {
        View view = getLayoutInflater().inflate(R.layout.no_data_view_online, null, false);
        TextView mNoDataTv = view.findViewById(R.id.no_data_tv);
        Button mToPay = view.findViewById(R.id.to_pay);
        mNoDataTv.setText(msg);
        if (isShowToPay) {
            mToPay.setVisibility(View.VISIBLE);
        } else {
            mToPay.setVisibility(View.GONE);
        }
        mToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OnlinePayXieyiActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mAdapter.setEmptyView(view);
    }
}
