/*
 * Shows one label's page of campus circle posts: a header with the label's logo, background and
 * name, then a paged list of posts that can be liked, commented on, shared, deleted or opened.
 * Loading is chained: onCreate requests the label info, and when onLoadComplete receives it the
 * header is filled and page 1 of posts is requested. Every presenter response comes back through
 * onLoadComplete, which dispatches on the model's type. Clicks that start a request record the
 * affected row in deletePosition or praisePosition, so that the response can update that row.
 */
package com.welvivan.activity.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.home.CircleListAdapter;
import com.welvivan.common.CommonShareUtil;
import com.welvivan.common.Utils;
import com.welvivan.model.CircleListModel;
import com.welvivan.model.CirclePraiseModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.LabelInfoModel;
import com.welvivan.presenter.CirclePresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class CircleLabelListActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Bottom sheet for a post's more button; each call to show builds a new one.
     */
    Dialog bottomDialog;

    private ImageView labelBg;
    private ImageView labelLogo;
    private TextView labelNameTv;

    /**
     * Row to remove once the presenter confirms a delete. It is set when the more button opens the
     * dialog.
     */
    private int deletePosition;

    /**
     * Row whose like state is replaced when the like response arrives.
     */
    private int praisePosition;

    private Context mContext = this;
    private Dialog dialog;

    private CircleListAdapter mAdapter;

    private List<CircleListModel.DataBean> circleListDatas = new ArrayList<>();
    private CirclePresenter mPresenter;
    /**
     * Page number sent to the presenter. Page 1 means the list is being rebuilt rather than
     * appended to.
     */
    private int page = 1;
    /**
     * Id of the post the delete dialog acts on.
     */
    private String select_id = "";
    /**
     * Label id from the launching intent's "label_id" extra; the label info request and the post
     * list request both use it.
     */
    private String labelId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_label_list);
        // initUI has to run first, because it creates the adapter and header views that the
        // responses started by initApi fill in.
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        mCenterText.setText("校园圈子");
        labelId = getIntent().getStringExtra("label_id");
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        // The loading dialog is created here and cancelled by whichever response reaches
        // onLoadComplete first.
        dialog = CommonDialog.showLoadingDialog(mContext, "加载中");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CircleListAdapter(R.layout.circle_list_item, circleListDatas);
        mAdapter.setmActivity(this);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);
        // The header is added before any data arrives, so it stays above the posts.
        initHeaderView();
        /**
         * 上拉，下拉
         */
        pullAndDown();
        /**
         * 列表项点击
         */
        listItemClick();

    }

    private void initApi() {
        mPresenter = new CirclePresenter(this);
        // Only the label info is requested here; the post list follows from onLoadComplete.
        mPresenter.labelInfo(labelId);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private void getGroupList() {

        mPresenter.getGroupList(page, labelId);
    }


    private void initHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.circle_label_header_view, null, false);
        labelBg = headerView.findViewById(R.id.label_bg);
        labelLogo = headerView.findViewById(R.id.label_logo);
        labelNameTv = headerView.findViewById(R.id.label_name);


        mAdapter.addHeaderView(headerView);
    }

    private void initEmptyView() {

        // On a page-1 error, the no-data layout is added as another header below the label header.
        View headerView = getLayoutInflater().inflate(R.layout.no_data_view, null, false);
        mAdapter.addHeaderView(headerView);
    }

    private void listItemClick() {

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the adapter's data list, so the bean is the post whose
                // child view was tapped.
                CircleListModel.DataBean bean = (CircleListModel.DataBean) adapter.getData().get(position);

                switch (view.getId()) {

                    case R.id.comment_lv://评论
                        Intent intent = new Intent(mContext, CircleDetailActivity.class);
                        intent.putExtra("group_id", bean.getId());
                        intent.putExtra("is_comment", "true");
                        startActivity(intent);
                        break;
                    case R.id.like_lv://点赞
                        // Flag "1" is sent when the post is not yet liked and "0" when it is, so
                        // the request toggles the current state.
                        String flag = "0";
                        if (bean.getPraise().getFlag()) {

                        } else {
                            flag = "1";

                        }
                        praisePosition = position;
                        mPresenter.GroupPraise(flag, bean.getId());

                        break;
                    case R.id.share_lv://分享
                        CommonShareUtil.showShare(mContext, bean.getShareUrl(), mContext.getString(R.string.app_name) + "-校园圈", bean.getContent());
                        break;
                    case R.id.praise_recycler_view://点赞列表
                        Intent intent2 = new Intent(mContext, CirclePraiseListActivity.class);
                        intent2.putExtra("id", bean.getId());
                        startActivity(intent2);
                        break;
                    case R.id.vedio_view://视频播放
                        // Only the first media item is played.
                        Utils.playVideo(mContext, bean.getRes().get(0).getRes());
                        break;

                    case R.id.more_btn:

                        // The post id and row are saved before the dialog opens, because the
                        // delete button's listener and the later response read them.
                        select_id = bean.getId();
                        deletePosition = position;
                        show();
                        break;
                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleListModel.DataBean bean = (CircleListModel.DataBean) adapter.getData().get(position);
                // A post with a non-zero is_sync value opens its sync target: a web page when
                // is_app_h5 is 1, otherwise the module passed to toXCX. Other posts open the
                // detail screen with is_comment "false", whereas the comment button passes "true".
                if (bean.getIs_sync() != 0) {


                    if (bean.getSync_info().getIs_app_h5() == 1) {

                        Intent intent = new Intent(mContext, DWebViewActivity.class);
                        intent.putExtra("title", bean.getSync_info().getTitle());
                        intent.putExtra("url", bean.getSync_info().getApp_h5_url());
                        startActivity(intent);

                    } else {
                        CommonShareUtil.toXCX(mContext, bean.getSync_info().getModule());
                    }

                } else {
                    Intent intent = new Intent(mContext, CircleDetailActivity.class);
                    intent.putExtra("group_id", bean.getId());
                    intent.putExtra("is_comment", "false");
                    startActivity(intent);
                }


            }
        });
    }

    private void pullAndDown() {
        //上拉刷新
        mAdapter.setUpFetchEnable(true);
        mAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                // Pulling down reloads only when later pages have been loaded; on page 1 it does
                // nothing. It resets to page 1, re-enables load more (a short page may have turned
                // it off) and shows the loading dialog until the response arrives.
                if (page > 1) {
                    page = 1;
                    getGroupList();
                    try {
                        mAdapter.setEnableLoadMore(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialog.show();
                }
            }
        });
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Posting with zero delay defers the page increment and the request to a later
                // pass of the main thread's loop, instead of running them inside the adapter's
                // callback.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getGroupList();
                    }
                }, 0);

            }
        }, mRecyclerView);
    }

    private void show() {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_circle, null);
        bottomDialog.setContentView(contentView);
        final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Setting the width to the screen width makes the sheet span the full screen. The
        // BottomDialog style and BOTTOM gravity place it at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        deleteBtn = contentView.findViewById(R.id.delete_btn);
        cancelBtn = contentView.findViewById(R.id.cancel_btn);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        // Has to come after the lookups above, since it attaches listeners to the buttons they
        // just found.
        dialogOnClick();
    }

    private TextView deleteBtn;
    private TextView cancelBtn;

    private void dialogOnClick() {
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is not removed here. Removal waits for the HttpSuccessModel response,
                // which uses deletePosition.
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

    @OnClick({R.id.left_botton})
    void click(View v) {
        // Only the back button is bound, and tapping it closes the screen.
        switch (v.getId()) {
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object model) {
        // Any response ends the loading state, whatever its type.
        dialog.cancel();
        if (model instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) model;
            // Error code "404" only shows the message and ends the current load-more round,
            // leaving load more enabled. Any other code empties the list and adds the no-data view
            // when on page 1, and on any page turns load more off.
            if (errorModel.getCode().equals("404")) {
                Toast.makeText(mContext, errorModel.getMsg(), Toast.LENGTH_SHORT).show();
                mAdapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    circleListDatas.clear();
                    mAdapter.replaceData(circleListDatas);
                    initEmptyView();
                }
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }

        } else if (model instanceof CircleListModel) {//圈子列表

            // Page 1 replaces the list; later pages append to it. A page with fewer than 10 posts
            // is taken as the last: 7 posts on page 3 end load more and disable it, while 10 posts
            // leave it enabled for page 4.
            if (page == 1) {
                circleListDatas.clear();
                mAdapter.replaceData(circleListDatas);
            }
            CircleListModel listModel = (CircleListModel) model;
            circleListDatas = listModel.getData();
            for (int i = 0; i < circleListDatas.size(); i++) {
                mAdapter.addData(circleListDatas.get(i));
            }
            if (circleListDatas.size() < 10) {
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }
            mAdapter.loadMoreComplete();


        } else if (model instanceof CirclePraiseModel) {//点赞
            // The returned praise data replaces the saved row's data, and setData redraws just
            // that row.
            CircleListModel.DataBean bean = mAdapter.getData().get(praisePosition);
            CirclePraiseModel praiseModel = (CirclePraiseModel) model;
            bean.setPraise(praiseModel.getData());
            mAdapter.setData(praisePosition, bean);
        } else if (model instanceof HttpSuccessModel) {
            // HttpSuccessModel is treated as the delete confirmation: its message is shown and the
            // saved row is removed.
            HttpSuccessModel successModel = (HttpSuccessModel) model;
            Toast.makeText(mContext, successModel.getMsg(), Toast.LENGTH_SHORT).show();

            mAdapter.remove(deletePosition);
        } else if (model instanceof LabelInfoModel) {
            // Filling the header and then requesting the posts is the second step of the loading
            // chain started in initApi.
            LabelInfoModel infoModel = (LabelInfoModel) model;
            Glide.with(mContext).load(infoModel.getData().getMax_pic()).into(labelLogo);
            Glide.with(mContext).load(infoModel.getData().getBg_pic()).into(labelBg);
            labelNameTv.setText(infoModel.getData().getName());
            getGroupList();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closeHttp is wrapped so that a failure while stopping requests is printed rather than
        // thrown from onDestroy.
        try {
            mPresenter.closeHttp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
