/*
 * Shows a paged ranking list that can switch between the "self", "school" and "class" categories
 * and can be filtered by a year-month range. Every request goes through getRankList, which reads
 * the shared fields start_date, end_date, categ and page. The category tabs, the date dialog's
 * confirm button and scrolling to the top all set page to 1 and fetch again, while load-more
 * raises page when the last page held ten rows. onLoadComplete clears the list for page 1, appends
 * the new rows and ends load-more when fewer than ten rows come back. Tapping a row outside the
 * class category expands it and collapses the row expanded before.
 */
package com.welvivan.activity.attence;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airsaid.pickerviewlibrary.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.home.WebViewActivity;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.RankListModel;
import com.welvivan.presenter.AttencePresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.widget.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RankActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.self_tv)
    TextView mSelfTv;
    @BindView(R.id.self_iv)
    ImageView mSelfIv;
    @BindView(R.id.school_tv)
    TextView mSchoolTv;
    @BindView(R.id.school_iv)
    ImageView mSchoolIv;
    @BindView(R.id.class_tv)
    TextView mClassTv;
    @BindView(R.id.class_iv)
    ImageView mClassIv;
    @BindView(R.id.list_name)
    TextView mListName;
    // 时间
    @BindView(R.id.time_string)
    TextView mTimeStr;

    private Context mContext = this;
    private AttencePresenter mPresenter;
    private RankAdapter mAdapter;

    Dialog bottomDialog;
    TextView startTime;
    TextView endTime;
    TextView reset;
    TextView confirm;

    private Dialog dialog;

    /**
     * Empty strings send no date range; confirm sets both to yyyy-MM text taken from the dialog
     * labels, and reset empties them again.
     */
    private String start_date = "";
    private String end_date = "";
    /**
     * Sent with every request and given to the adapter; the value "class" also turns off row
     * expansion in listItemClick.
     */
    private String categ = "self";
    /**
     * Page index counted from 1; in onLoadComplete, page 1 means the list is replaced rather than
     * extended.
     */
    private int page = 1;

    /**
     * This is the adapter's first backing list, but each successful response points datas at that
     * page's list, so its size is the size of the latest page only.
     */
    private List<RankListModel.DataBean.ListBean> datas = new ArrayList<>();
    /**
     * Set from each RankListModel response; until one arrives, the rules button passes an empty
     * url.
     */
    private String rule_url = "";

    /**
     * Position of the expanded row, or -1 when none is expanded; scrolling back to the top resets
     * it.
     */
    private int lastPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);

        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.parseColor("#FF8E01"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // setCateg runs before setAdapter, so the first rows are drawn for the starting category.
        mAdapter = new RankAdapter(R.layout.rank_list_item, datas);
        mAdapter.openLoadAnimation();
        mAdapter.setCateg(categ);
        mRecyclerView.setAdapter(mAdapter);

        // One loading dialog is created here; it is shown before each request and cancelled at the
        // start of onLoadComplete.
        dialog = CommonDialog.showLoadingDialog(mContext, "加载中");

        pullAndDown();
        listItemClick();

        // Builds bottomDialog, which select_rl clicks rely on being non-null.
        initShow();
    }

    private void initApi() {
        // The presenter must exist before the branches below, because changeType and getRankList
        // both call it.
        mPresenter = new AttencePresenter(this);
        // With no "categ" extra, the default "self" list is fetched and the tab styling from the
        // layout is left as it is.
        if (getIntent().getStringExtra("categ") == null) {
            getRankList();
            dialog.show();
        } else {
            String categStr = getIntent().getStringExtra("categ");
            categ = categStr;
            // For "self" and "class", changeType restyles the tabs and fetches the first page in
            // one step.
            switch (categStr) {
                case "self":
                    mListName.setText("学生");
                    changeType(15, 13, 13, View.VISIBLE, View.GONE, View.GONE);
                    break;
                case "class":
                    mListName.setText("班级");
                    changeType(13, 13, 15, View.GONE, View.GONE, View.VISIBLE);
                    break;
            }
        }
    }

    private void getRankList() {
        mPresenter.getRankList(start_date, end_date, categ, page);
    }

    private void listItemClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Class rows never expand.
                if (!categ.equals("class")) {
                    RankListModel.DataBean.ListBean bean = (RankListModel.DataBean.ListBean) adapter.getData().get(position);

                    // Tapping the same row again toggles it, and the current visibility of info_2
                    // decides which way.
                    if (lastPosition == position) {
                        if (adapter.getViewByPosition(mRecyclerView, position, R.id.info_2).getVisibility() == View.VISIBLE) {
                            adapter.getViewByPosition(mRecyclerView, position, R.id.info_1).setBackgroundColor(Color.parseColor("#FFFFFF"));
                            adapter.getViewByPosition(mRecyclerView, position, R.id.info_2).setVisibility(View.GONE);
                            adapter.getViewByPosition(mRecyclerView, position, R.id.view_1).setVisibility(View.GONE);
                            adapter.getViewByPosition(mRecyclerView, position, R.id.view_2).setVisibility(View.VISIBLE);
                        } else {
                            adapter.getViewByPosition(mRecyclerView, position, R.id.info_1).setBackgroundColor(Color.parseColor("#F3F3F3"));
                            adapter.getViewByPosition(mRecyclerView, position, R.id.info_2).setVisibility(View.VISIBLE);
                            adapter.getViewByPosition(mRecyclerView, position, R.id.view_1).setVisibility(View.VISIBLE);
                            adapter.getViewByPosition(mRecyclerView, position, R.id.view_2).setVisibility(View.GONE);
                        }
                    } else {
                        // The previous row is collapsed only when its views can still be found;
                        // getViewByPosition returns null for a row that is not laid out, and that
                        // row is skipped.
                        if (lastPosition != -1 && adapter.getViewByPosition(mRecyclerView, lastPosition, R.id.info_1) != null) {
                            adapter.getViewByPosition(mRecyclerView, lastPosition, R.id.info_1).setBackgroundColor(Color.parseColor("#FFFFFF"));
                            adapter.getViewByPosition(mRecyclerView, lastPosition, R.id.info_2).setVisibility(View.GONE);
                            adapter.getViewByPosition(mRecyclerView, lastPosition, R.id.view_1).setVisibility(View.GONE);
                            adapter.getViewByPosition(mRecyclerView, lastPosition, R.id.view_2).setVisibility(View.VISIBLE);
                        }

                        // Expanded style: info_1 gets a grey background, info_2 and view_1 are
                        // shown and view_2 is hidden. Collapsed is the reverse, with a white
                        // background.
                        adapter.getViewByPosition(mRecyclerView, position, R.id.info_1).setBackgroundColor(Color.parseColor("#F3F3F3"));
                        adapter.getViewByPosition(mRecyclerView, position, R.id.info_2).setVisibility(View.VISIBLE);
                        adapter.getViewByPosition(mRecyclerView, position, R.id.view_1).setVisibility(View.VISIBLE);
                        adapter.getViewByPosition(mRecyclerView, position, R.id.view_2).setVisibility(View.GONE);
                    }
                    lastPosition = position;
                }
            }
        });
    }

    private void pullAndDown() {
        // The up-fetch listener fires when the list is scrolled to its top.
        mAdapter.setUpFetchEnable(true);
        mAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                // Reloads only after later pages have been loaded. For example, with page 3
                // loaded, reaching the top sets page to 1, forgets the expanded row and requests
                // page 1 again; on page 1 nothing happens.
                if (page > 1) {
                    page = 1;
                    lastPosition = -1;

                    getRankList();

                    try {
                        // Turns load-more back on, since onLoadComplete may have turned it off at
                        // the end of the list.
                        mAdapter.setEnableLoadMore(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialog.show();
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A zero delay still defers the request until the current main-thread work, such
                // as the layout pass, has finished.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Because datas holds only the last page, this tests whether that page was
                        // full. Ten rows on page 2 lead to a request for page 3; seven rows
                        // request nothing.
                        if (datas.size() == 10) {
                            page++;
                            getRankList();// 这里的作用是获取下一页数据
                        }
                    }
                }, 0);
            }
        }, mRecyclerView);
    }


    //-----------------------------------按钮点击--------------------------------------
    @OnClick({R.id.left_botton, R.id.self_lv, R.id.select_rl, R.id.rule_btn, R.id.school_lv, R.id.class_lv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:  //返回
                finish();
                break;
            case R.id.select_rl:  //选择时间
                // bottomDialog was built by initShow during initUI.
                bottomDialog.show();
                break;
            case R.id.rule_btn:  //规则说明
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "规则说明");
                // The url stays empty until the first RankListModel has arrived.
                intent.putExtra("url", rule_url);
                startActivity(intent);
                break;
            case R.id.self_lv:  //个人
                // categ is set before changeType, because changeType hands it to the adapter and
                // the request reads it.
                categ = "self";
                mListName.setText("学生");
                changeType(15, 13, 13, View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.school_lv:  //学校
                categ = "school";
                mListName.setText("学生");
                changeType(13, 15, 13, View.GONE, View.VISIBLE, View.GONE);
                break;
            case R.id.class_lv:  //班级 textSize indicatorShow
                categ = "class";
                mListName.setText("班级");
                changeType(13, 13, 15, View.GONE, View.GONE, View.VISIBLE);
                break;
        }
    }

    /**
     * Marks the chosen tab with text size 15 and a visible indicator, and the others with 13 and
     * hidden indicators, then fetches page 1 of the new category. An exception is printed and
     * ignored, so a failure in an early step skips the request and the loading dialog.
     */
    private void changeType(int selfTextSize, int schoolTextSize, int classTextSize, int selfIndicator, int schoolIndicator, int classIndicator) {
        try {
            page = 1;

            mSelfTv.setTextSize(selfTextSize);
            mSelfIv.setVisibility(selfIndicator);
            mSchoolTv.setTextSize(schoolTextSize);
            mSchoolIv.setVisibility(schoolIndicator);
            mClassTv.setTextSize(classTextSize);
            mClassIv.setVisibility(classIndicator);

            mAdapter.setEnableLoadMore(true);
            mAdapter.setCateg(categ);

            getRankList();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShow() {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);

        // The layout is inflated with no parent, so its layout params are read only after
        // setContentView has attached it.
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_rank, null);
        bottomDialog.setContentView(contentView);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Widens the sheet to the full screen width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;

        contentView.setLayoutParams(layoutParams);

        startTime = contentView.findViewById(R.id.start_time);
        endTime = contentView.findViewById(R.id.end_time);
        reset = contentView.findViewById(R.id.reset);
        confirm = contentView.findViewById(R.id.confirm);

        // Gravity.BOTTOM places the dialog at the bottom edge of the screen.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        dialogOnClick();
    }

    private void dialogOnClick() {
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new year-month picker is built on each tap; the same formatter turns the
                // picked date into a four-digit year, a dash and a two-digit month.
                final TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH);

                pvTime.setCyclic(true);
                pvTime.setTextSize(5);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                        String end = endTime.getText().toString().trim();

                        // While the end label still shows its default text, any start is accepted.
                        // Otherwise, a true result from Utils.decideYearMonth for (new start, end)
                        // rejects the choice with a toast.
                        if (!end.equals("排行结束时间") && Utils.decideYearMonth(sdf.format(date), end)) {
                            Toast.makeText(mContext, "当前选择的开始时间大于结束时间", Toast.LENGTH_SHORT).show();
                        } else {
                            startTime.setText(sdf.format(date));
                            // The sheet reopens only after an accepted choice; after a rejected
                            // one it stays closed.
                            bottomDialog.show();
                        }
                    }
                });

                // The sheet is closed so the picker appears alone.
                bottomDialog.cancel();
                pvTime.show();
            }
        });

        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH);
                pvTime.setCyclic(true);
                pvTime.setTextSize(5);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                        String start = startTime.getText().toString().trim();

                        // Same rule in reverse: the start must be chosen, and
                        // decideYearMonth(start, new end) must be false, for the end to be
                        // accepted.
                        if (!start.equals("排行开始时间") && Utils.decideYearMonth(start, sdf.format(date))) {
                            Toast.makeText(mContext, "当前选择的结束时间小于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            endTime.setText(sdf.format(date));
                            bottomDialog.show();
                        }
                    }
                });

                bottomDialog.cancel();
                pvTime.show();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the filter and labels but does not fetch again; the next request
                // sends no dates.
                start_date = "";
                end_date = "";
                mTimeStr.setText("筛选");
                startTime.setText("排行开始时间");
                endTime.setText("排行结束时间");
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String start = startTime.getText().toString().trim();
                String end = endTime.getText().toString().trim();

                // Both labels must have moved off their default text before the range can be
                // applied.
                if (start.equals("排行开始时间") || end.equals("排行结束时间")) {
                    Toast.makeText(mContext, "请选择正确的时间段", Toast.LENGTH_SHORT).show();
                } else {
                    start_date = start;
                    end_date = end;
                    mTimeStr.setText(start_date + " -- " + end_date);

                    // Going back to page 1 makes the response replace the list instead of adding
                    // to it.
                    page = 1;
                    getRankList();
                    dialog.show();
                    bottomDialog.cancel();
                }
            }
        });
    }

    @Override
    public void onLoadComplete(Object object) {
        // The loading dialog is cancelled first for every result, whatever its type.
        dialog.cancel();

        if (object instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) object;
            // An error with code "404" only shows its message and keeps the list. Any other error
            // is treated as "no more data": on page 1 the list is emptied, and load-more is ended
            // and turned off.
            if (model.getCode().equals("404")) {
                Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                // 没有更多了
                if (page == 1) {
                    datas.clear();
                    mAdapter.replaceData(datas);
                }

                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }
        } else if (object instanceof RankListModel) {
            RankListModel model = (RankListModel) object;

            // The rules url is replaced on every successful response.
            rule_url = model.getData().getRuleUrl();

            if (page == 1) {
                datas.clear();
                mAdapter.replaceData(datas);
            }

            // datas now refers to the new page's rows, which are added to the adapter one at a
            // time.
            datas = model.getData().getList();

            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }

            // 没有更多了
            if (datas.size() < 10) {
                // A short page, for example 4 rows, marks the end of the list and turns load-more
                // off.
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }

            // Finishes the current load-more round, so a full page lets the next one start.
            mAdapter.loadMoreComplete();
        }
    }
}
