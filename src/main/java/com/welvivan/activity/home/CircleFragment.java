/*
 * Shows the campus circle feed: a list of posts under a header holding today's date, a publish
 * button and a grid of labels. All loading runs through CirclePresenter, which reports each result
 * to onLoadComplete. Labels are requested first, and their arrival requests the first page of
 * posts. page is the shared cursor: up-fetch and resume reset it to 1, load-more raises it, and a
 * page-1 result rebuilds the header and replaces the list. Likes and deletes remember the clicked
 * position so the later result can update or remove that row.
 */
package com.welvivan.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.circle.CircleDetailActivity;
import com.welvivan.activity.circle.CircleLabelAdapter;
import com.welvivan.activity.circle.CircleLabelListActivity;
import com.welvivan.activity.circle.PublishActivity;
import com.welvivan.common.CommonShareUtil;
import com.welvivan.common.MovieService;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.CircleListModel;
import com.welvivan.model.CirclePraiseModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.LabelListModel;
import com.welvivan.presenter.CirclePresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's listener through onLoadComplete and as the label grid's callback
 * through onClick(labelId, labelName).
 */
public class CircleFragment extends Fragment implements ILoadPVListener, CircleLabelAdapter.OperCallBack {


    private View mView;
    @BindView(R.id.left_botton)
    LinearLayout mLeftButton;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CircleListAdapter mAdapter;
    private Dialog dialog;
    /**
     * Holds the most recently loaded page, not the whole feed: onLoadComplete reassigns it to each
     * page's data, and load-more uses its size to decide whether another page exists.
     */
    private List<CircleListModel.DataBean> circleListDatas = new ArrayList<>();
    private CirclePresenter mPresenter;
    private HomeActivity mActivity;
    private GridView mLabelGridView;
    private CircleLabelAdapter mCircleLabelAdapter;
    private List<LabelListModel.DataBean> labelListDatas = new ArrayList<>();
    /**
     * 1-based page number sent with getGroupList; onLoadComplete reads it to tell a first-page
     * result, which clears the list, from a page that is appended.
     */
    private int page = 1;
    Dialog bottomDialog;
    private TextView downBtn, deleteBtn, cancelBtn;
    /**
     * Index into the adapter's data of the post whose like was tapped, read back when the
     * CirclePraiseModel result arrives.
     */
    private int praisePosition;
    /**
     * Index into the adapter's data of the post chosen from the more menu; the delete result
     * removes the row at this index.
     */
    private int deletePosition;
    private String select_id = "";
    /**
     * Video URL for the bottom sheet's download option, set to empty when the chosen post's first
     * resource is not of type 1.
     */
    private String currentMovieUrl = "";


    public CircleFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Activity activity){
        // The host must be a HomeActivity or this cast throws; mActivity is the context used for
        // dialogs, adapters and intents throughout.
        mActivity = (HomeActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mView = inflater.inflate(R.layout.fragment_circle, container, false);

        // Binding must come before initUI, which uses the bound title, back button and
        // RecyclerView.
        ButterKnife.bind(this, mView);

        initUI();
        // initApi must follow initUI because it calls setEnableLoadMore on the adapter that initUI
        // creates.
        initApi();

        return mView;
    }

    private void initUI() {
        mLeftButton.setVisibility(View.GONE);
        mCenterText.setText("校园圈子");

        /**
         * loadding
         */
        dialog = CommonDialog.showLoadingDialog(mActivity, "加载中");

        /**
         * 初始化列表
         */
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        /**
         * 修复列表刷新数据闪烁的方法
         */
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter starts on the empty circleListDatas; rows are added later with addData.
        mAdapter = new CircleListAdapter(R.layout.circle_list_item, circleListDatas);
        mAdapter.setmActivity(mActivity);

        mRecyclerView.setAdapter(mAdapter);

        // The header is added before any data so it sits above the posts; mLabelGridView is
        // assigned only inside initHeaderView, so the label update in onLoadComplete depends on
        // this call.
        initHeaderView();

        //加载更多
        pullAndDown();

        //RecyclerView列表点击事件
        listItemClick();

    }

    private void initApi() {
        // Restarting at page 1 makes the next CircleListModel result clear the list and rebuild
        // the header instead of appending.
        page = 1;
        mAdapter.setEnableLoadMore(true);
        mPresenter = new CirclePresenter(this);
        // Only labels are requested here; onLoadComplete requests the first page of posts once the
        // LabelListModel arrives.
        mPresenter.getSysLabelList();

    }

    @Override
    public void onResume(){
        // When the isPublishCircle preference reads "true", it is set back to "false" before
        // reloading from page 1, so each raising of the flag causes one reload.
        if(SharedPreferencesUtils.getStringValue(StaticDataUtils.isPublishCircle).equals("true")){
            SharedPreferencesUtils.setStringValue(StaticDataUtils.isPublishCircle, "false");
            initApi();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the status bar is painted white with dark icons;
        // any exception is only printed, so a visibility change does not crash.
        if(isVisibleToUser) {
            try {
                StatusBarUtil.setColor(mActivity, Color.parseColor("#FFFFFF"),
                        0); //黑色的状态栏图标
                Utils.setAndroidNativeLightStatusBar(mActivity, true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void getGroupList(){
        mPresenter.getGroupList(page, "");
    }

    private void initHeaderView(){
        View view = getLayoutInflater().inflate(R.layout.circle_header_view, null,false);
        TextView timeText = view.findViewById(R.id.now_time);
        timeText.setText(Utils.getTodayAndWeekday());
        Button toPublishBtn = view.findViewById(R.id.to_publish_btn);
        try {
            // The publish button is hidden only when the isParentGroupAdd preference equals "0";
            // any other value shows it, and an exception while reading it leaves the layout's own
            // visibility.
            if (SharedPreferencesUtils.getStringValue(StaticDataUtils.isParentGroupAdd).equals("0")) {
                toPublishBtn.setVisibility(View.GONE);
            } else {
                toPublishBtn.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mLabelGridView = view.findViewById(R.id.label_grid_view);

        // Built on the current labelListDatas, so a rebuilt header shows the labels already
        // loaded.
        mCircleLabelAdapter = new CircleLabelAdapter(mActivity, labelListDatas, this);
        mLabelGridView.setAdapter(mCircleLabelAdapter);

        toPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PublishActivity.class);
                startActivity(intent);
            }
        });

        if(labelListDatas.size() > 0){
            mCircleLabelAdapter = new CircleLabelAdapter(mActivity, labelListDatas, this);
            mLabelGridView.setAdapter(mCircleLabelAdapter);
        }

        // Each call adds one more header, which is why page-1 refreshes call removeAllHeaderView
        // first.
        mAdapter.addHeaderView(view);
    }

    private void initEmptyView(){
        // Reuses the normal header, then appends the no-data view as a second header so the empty
        // state still shows the date, publish button and labels.
        initHeaderView();
        mLabelGridView.setAdapter(mCircleLabelAdapter);

        View view = getLayoutInflater().inflate(R.layout.no_data_view, null,false);
        mAdapter.addHeaderView(view);
    }

    //列表点击事件
    private void listItemClick(){

        //列表子项点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes getData(), so the same value can be stored and later passed to
                // getData, setData or remove.
                CircleListModel.DataBean item = (CircleListModel.DataBean) adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.vedio_view:
                        Utils.playVideo(mActivity, item.getRes().get(0).getRes());
                        break;
                    case R.id.share_lv:
                        //分享
                        CommonShareUtil.showShare(mActivity, item.getShareUrl(),
                                mActivity.getString(R.string.app_name) + "-校园圈",item.getContent());
                        break;
                    case R.id.like_lv:
                        // The flag sent is the opposite of the current state: "0" when the post is
                        // already liked, "1" when it is not.
                        String flag = item.getPraise().getFlag() ? "0":"1";
                        praisePosition = position;
                        mPresenter.GroupPraise(flag, item.getId());
                        break;
                    case R.id.comment_lv:
                        //评论
                        Intent commentIntent = new Intent(mActivity, CircleDetailActivity.class);
                        commentIntent.putExtra("group_id", item.getId());
                        commentIntent.putExtra("is_comment","true");
                        startActivity(commentIntent);
                        break;
                    case R.id.more_btn:
                        select_id = item.getId();
                        deletePosition = position;
                        // Checking size first avoids reading index 0 of an empty resource list.
                        if(item.getRes().size() > 0 && item.getRes().get(0).getType() == 1){
                            //下载视频
                            currentMovieUrl = item.getRes().get(0).getRes();
                        }else {
                            currentMovieUrl = "";
                        }

                        // select_id, deletePosition and currentMovieUrl are set before the sheet
                        // opens because its buttons read them.
                        showBottomDialog();
                        break;
                    default:
                        break;
                }
            }
        });

        //列表项点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleListModel.DataBean dataBean = (CircleListModel.DataBean) adapter.getData().get(position);
                // is_sync 0 opens the in-app detail; any other value uses sync_info to open an H5
                // page when is_app_h5 is 1, or otherwise calls CommonShareUtil.toXCX with the
                // module.
                if(dataBean.getIs_sync() == 0){
                    //圈子详情
                    Intent intent = new Intent(mActivity, CircleDetailActivity.class);
                    intent.putExtra("group_id", dataBean.getId());
                    intent.putExtra("is_comment","false");
                    startActivity(intent);
                }else{
                    if (dataBean.getSync_info().getIs_app_h5() == 1) {
                        //h5
                        Intent intent = new Intent(mActivity, DWebViewActivity.class);
                        intent.putExtra("title", dataBean.getSync_info().getTitle());
                        intent.putExtra("url", dataBean.getSync_info().getApp_h5_url());
                        startActivity(intent);
                    } else {
                        //小程序
                        CommonShareUtil.toXCX(mActivity, dataBean.getSync_info().getModule());
                    }
                }
            }
        });
    }


    //加载更多
    private void pullAndDown(){

        //下拉刷新
        mAdapter.setUpFetchEnable(true);
        mAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                // A pull at the top reloads only once the list has moved past page 1; on page 1
                // the gesture does nothing.
                if (page > 1) {
                    page = 1;
                    getGroupList();
                    try {
                        // Load-more is enabled again because a short page or an error may have
                        // switched it off.
                        mAdapter.setEnableLoadMore(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    dialog.show();
                }
            }
        });

        //上拉加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {

                // Posting with zero delay runs the check on a later pass of the UI thread instead
                // of inside the adapter's load-more callback.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                            // A full page has exactly 10 posts, and only then is another page
                            // requested; a shorter page has already ended load-more in
                            // onLoadComplete.
                            if (circleListDatas.size() == 10) {
                                page++;
                                getGroupList();
                            }

                    }
                }, 0);
            }
        }, mRecyclerView);
    }

    private void showBottomDialog() {
        // A new dialog and layout are built on each open, and the button fields are reassigned to
        // this instance.
        bottomDialog = new Dialog(mActivity,R.style.BottomDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.bottom_dialog_circle,null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width, and the BOTTOM gravity below anchors it to
        // the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        downBtn = contentView.findViewById(R.id.down_btn);
        deleteBtn = contentView.findViewById(R.id.delete_btn);
        cancelBtn = contentView.findViewById(R.id.cancel_btn);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Listeners are attached after the findViewById calls because they use the buttons just
        // assigned.
        dialogOnClick();
    }

    private void dialogOnClick() {
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始下载
                Intent intent = new Intent(mActivity,MovieService.class);
                // MovieService receives the URL under the key "Movie_Down_Url".
                intent.putExtra("Movie_Down_Url", currentMovieUrl);
                mActivity.startService(intent);
                Toast.makeText(mActivity, "开始下载", Toast.LENGTH_SHORT).show();
                bottomDialog.cancel();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row is not removed here; onLoadComplete removes deletePosition when the
                // HttpSuccessModel arrives.
                mPresenter.DeleteGroup(select_id);

                bottomDialog.cancel();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
    }

    @Override
    public void onLoadComplete(Object object) {
        // Each result, error or success, first cancels the loading dialog.
        dialog.cancel();
        if(object instanceof HttpErrorModel){
            // Error code "404" only ends load-more and keeps the rows already shown; other errors
            // on page 1 also empty the list and show the no-data header.
            if(((HttpErrorModel) object).getCode().equals("404")){
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }else {

                if(page == 1) {
                    circleListDatas.clear();
                    mAdapter.replaceData(circleListDatas);
                    mAdapter.removeAllHeaderView();
                    initEmptyView();
                }
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }
        }else if(object instanceof CircleListModel){
            if(page == 1) {
                circleListDatas.clear();
                mAdapter.replaceData(circleListDatas);
                mAdapter.removeAllHeaderView();
                initHeaderView();
            }
            // Example: a page of 10 posts appends 10 rows and leaves load-more on; a page of 7
            // appends 7 and ends it, since 7 < 10.
            circleListDatas = ((CircleListModel) object).getData();
            for(int i=0; i< circleListDatas.size(); i++){
                mAdapter.addData(circleListDatas.get(i));
            }

            if(circleListDatas.size() < 10){
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }
            mAdapter.loadMoreComplete();

        }else if(object instanceof CirclePraiseModel){
            //点赞成功
            CircleListModel.DataBean item = (CircleListModel.DataBean) mAdapter.getData().get(praisePosition);
            item.setPraise(((CirclePraiseModel) object).getData());
            mAdapter.setData(praisePosition, item);

        }else if(object instanceof LabelListModel){
            /**
             *更新labelgridview
             */
            labelListDatas = ((LabelListModel) object).getData();
            // The grid belongs to the current header, so its adapter is replaced with the new
            // labels; then posts are requested for the current page, which initApi set to 1.
            mCircleLabelAdapter = new CircleLabelAdapter(mActivity, labelListDatas, this);
            mLabelGridView.setAdapter(mCircleLabelAdapter);

            getGroupList();
        }else if(object instanceof HttpSuccessModel){
            Toast.makeText(mActivity, ((HttpSuccessModel) object).getMsg(), Toast.LENGTH_SHORT).show();
            // An HttpSuccessModel is handled as the outcome of DeleteGroup: its message is shown
            // and the row at deletePosition is removed.
            mAdapter.remove(deletePosition);
        }
    }


    @Override
    public void onClick(String labelId, String labelName) {
        Intent labelIntent = new Intent(mActivity, CircleLabelListActivity.class);
        labelIntent.putExtra("label_id", labelId);
        labelIntent.putExtra("name", labelName);
        startActivity(labelIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops the presenter's HTTP work; an exception, such as when mPresenter was never
            // created, is only printed.
            mPresenter.closeHttp();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
