/*
 * Renders each day's FoodData as one text block in the food_text view, with one line per label.
 */
package com.welvivan.activity.foodcourse;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.FoodCourseListModel;

import java.util.List;

public class FoodAdapter extends BaseQuickAdapter<FoodCourseListModel.FoodData, BaseViewHolder> {
    public FoodAdapter(int layoutResId, @Nullable List<FoodCourseListModel.FoodData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodCourseListModel.FoodData item) {
        // Builds "name：content" lines, so labels (Breakfast, Porridge) and (Lunch, Rice) give
        // "Breakfast：Porridge\nLunch：Rice" once trim removes the final newline; an empty label
        // list gives empty text.
        String foods = "";
        for (FoodCourseListModel.FoodData.LabelListBean label : item.getLabelList()) {
            foods += label.getName() + "：" + label.getContent() + "\n";
        }
        helper.setText(R.id.food_text, foods.trim());
    }
}
