/*
 * Supplies the week's days to the GridView in FoodActivity, and each cell shows the week text and
 * day text of one DateUtils.WeekDay. The adapter reads straight from the list it holds, so
 * FoodActivity swaps that list through setList and the grid redraws.
 */
package com.welvivan.activity.foodcourse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvivan.R;
import com.welvivan.common.DateUtils;

import java.util.List;

public class WeekAdapter extends BaseAdapter {

    private Context mContext;
    private List<DateUtils.WeekDay> list;
    private OperCallBack operCallBack;

    public WeekAdapter(Context context, List<DateUtils.WeekDay> list, OperCallBack callBack) {
        this.mContext = context;
        // The list is stored by reference, so the list object the caller passes is the one the
        // grid reads.
        this.list = list;
        this.operCallBack = callBack;
    }

    public List<DateUtils.WeekDay> getList() {
        return list;
    }

    public void setList(List<DateUtils.WeekDay> list) {
        this.list = list;
        // Without this call the grid would keep showing the old count and cells.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call makes a new week_item view and ViewHolder; convertView is not reused.
        View view = View.inflate(mContext, R.layout.week_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        DateUtils.WeekDay weekDay = list.get(position);
        viewHolder.mWeekTv.setText(weekDay.getWeek());
        viewHolder.mDayTv.setText(weekDay.getDay());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.week_tv)
        TextView mWeekTv;
        @BindView(R.id.day_tv)
        TextView mDayTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback interface that FoodActivity implements; the adapter stores it when it is
     * constructed.
     */
    public interface OperCallBack {
        void onClick(String data, String type);
    }
}
