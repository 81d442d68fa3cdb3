/*
 * Shows one week of food menus: a grid of the week's days on top and a list with one row per day
 * below. initApi asks FoodClassPresenter for the week chosen by curWeek, and the presenter answers
 * through onLoadComplete, which turns the returned JSON into FoodData rows keyed by each day's
 * date. The weekDay list is used both for the request and for reading the response, so it must
 * hold the current week before the answer is parsed. The previous and next buttons move curWeek
 * and repeat the request.
 */
package com.welvivan.activity.foodcourse;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.DateUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.FoodCourseListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.presenter.FoodClassPresenter;
import com.welvivan.presenter.ILoadPVListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodActivity extends AppCompatActivity implements ILoadPVListener, WeekAdapter.OperCallBack {

    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.grid_view)
    GridView mWeekView;
    @BindView(R.id.info_recycler_view)
    RecyclerView mInfoRecyclerView;
    private WeekAdapter mWeekAdapter;
    private FoodAdapter mAdapter;
    private FoodClassPresenter mPresenter;

    /**
     * Days of the shown week; initApi replaces this list with a new one, and onLoadComplete uses
     * its dates as keys into the response.
     */
    private List<DateUtils.WeekDay> weekDay = new ArrayList<DateUtils.WeekDay>();
    /**
     * Backing list handed to FoodAdapter; its rows are rebuilt for each response.
     */
    private List<FoodCourseListModel.FoodData> datas = new ArrayList<FoodCourseListModel.FoodData>();
    /**
     * Day offset passed to DateUtils; the buttons change it in steps of 7, so 0 is the starting
     * week, -7 the week before and 7 the week after.
     */
    private int curWeek = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet);
        // initUI must run first: it binds the views and creates mWeekAdapter, which initApi
        // reaches through initWeekData.
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("营养餐谱");
        // The adapter starts with the empty weekDay list; initWeekData later hands it the filled
        // list, because initApi replaces the field rather than filling it.
        mWeekAdapter = new WeekAdapter(mContext, weekDay, this);
        mWeekView.setAdapter(mWeekAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mInfoRecyclerView.setLayoutManager(manager);
        mAdapter = new FoodAdapter(R.layout.food_list_item, datas);
        mAdapter.openLoadAnimation();
        mInfoRecyclerView.setAdapter(mAdapter);
    }

    private void initApi() {
        mPresenter = new FoodClassPresenter(this);

        // The week string becomes the weeks request parameter, and weekDay is reassigned before
        // the request starts so the response loop reads the days of the same week.
        String weekStr = DateUtils.getWeekDay(curWeek).toString();
        weekDay = DateUtils.getWeekDayData(curWeek);
        mPresenter.getFoodList(weekStr);
        initWeekData();
    }

    @OnClick({R.id.left_botton, R.id.l_btn, R.id.n_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.l_btn:
                // Steps back one week; initApi fetches it and refreshes the day grid.
                curWeek -= 7;
                initApi();
                break;
            case R.id.n_btn:
                curWeek += 7;
                initApi();
                break;
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object bean) { //处理onload的基本数据
        // The presenter delivers either an HttpErrorModel, shown as a toast, or the parsed
        // JSONObject of the food list.
        if (bean instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) bean).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (bean instanceof JSONObject) {
            try {
                JSONObject dataJson = ((JSONObject) bean).getJSONObject("data");
                // Rows of the previous week are removed before the new week's rows are appended.
                datas.clear();
                mAdapter.replaceData(datas);
                // Builds one row per day, in weekDay order: data is an object keyed by each day's
                // date, and each value has an id and a labelList array of entries with id,
                // content, name and pic.
                for (int i = 0; i < weekDay.size(); i++) {
                    FoodCourseListModel foodCourseListModel = new FoodCourseListModel();
                    FoodCourseListModel.FoodData model = foodCourseListModel.new FoodData();
                    // getJSONObject throws if a date key is absent, which jumps to the catch; rows
                    // already added for earlier days stay in the list.
                    JSONObject dateJson = dataJson.getJSONObject(weekDay.get(i).date);
                    model.setId(dateJson.getInt("id"));
                    List<FoodCourseListModel.FoodData.LabelListBean> labelList = new ArrayList<FoodCourseListModel.FoodData.LabelListBean>();
                    for (int j = 0; j < dateJson.getJSONArray("labelList").length(); j++) {
                        FoodCourseListModel model1 = new FoodCourseListModel();
                        FoodCourseListModel.FoodData.LabelListBean labelListBean = model1.new FoodData().new LabelListBean();
                        JSONObject foodJson = (JSONObject) dateJson.getJSONArray("labelList").get(j);
                        labelListBean.setId(foodJson.getInt("id"));
                        labelListBean.setContent(foodJson.getString("content"));
                        labelListBean.setName(foodJson.getString("name"));
                        labelListBean.setPic(foodJson.getString("pic"));
                        labelList.add(labelListBean);
                    }
                    model.setLabelList(labelList);
                    mAdapter.addData(model);
                }
                mAdapter.loadMoreComplete();
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures show the message of HttpErrorModel.createError().
                Toast.makeText(mContext, HttpErrorModel.createError().getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initWeekData() {
        // setList swaps the adapter's list for the current weekDay and redraws the grid.
        mWeekAdapter.setList(weekDay);
    }

    @Override
    public void onClick(String data, String type) {

    }
}
