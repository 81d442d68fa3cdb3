/*
 * Lays out tag views left to right and starts a new line when the next tag would pass the inner
 * width. showTag builds one rounded TextView per list entry and reads the delete mode at that
 * moment. onMeasure and onLayout then walk the same children with the same spacing rules, so both
 * passes break lines at the same tags. Gaps are 10dp each way, and GONE tags take no space.
 */
package com.welvivan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivan.model.AddLabelListModel;

import java.util.List;

/**
 * 流式标签布局：标签从左到右排列，一行放不下就换行。
 * showTag 按标签列表重建所有标签，点击标签回调 ItemClickListener；删除模式下标签后带 “×”。
 */
public class KingoitFlowLayout extends ViewGroup {

    /**
     * Read only while showTag builds the tags, so calling setDeleteMode after showTag changes
     * nothing on screen until showTag runs again.
     */
    private boolean isDeleteMode = false;
    private int horizontalSpacing;  //标签左右间距
    private int verticalSpacing;    //行间距

    public interface ItemClickListener {
        void onClick(String name, String id);
    }

    public KingoitFlowLayout(Context context) {
        this(context, null);
    }

    public KingoitFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KingoitFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both gaps are fixed at 10dp, converted to pixels for the current density; no attribute
        // or setter changes them.
        horizontalSpacing = dp2px(10);
        verticalSpacing = dp2px(10);
    }

    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
    }

    public void showTag(List<AddLabelListModel.DataBean.LabelList> list, final ItemClickListener listener) {
        // Every call starts from an empty layout, so passing the same list twice does not
        // duplicate tags, and a null list leaves the layout empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final String name = list.get(i).getName();
            final String id = list.get(i).getId();
            TextView tag = new TextView(getContext());
            // In delete mode the cross is added only to the shown text; the listener still
            // receives the plain name.
            tag.setText(isDeleteMode ? name + "  ×" : name);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tag.setTextColor(Color.parseColor("#4A4A4A"));
            tag.setGravity(Gravity.CENTER);
            tag.setPadding(dp2px(12), dp2px(5), dp2px(12), dp2px(5));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F5F5F5"));
            background.setCornerRadius(dp2px(15));
            tag.setBackground(background);
            // name and id are final copies captured on each pass of the loop, so each tag reports
            // its own entry. With a null listener, clicks do nothing.
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(name, id);
                    }
                }
            });
            // WRAP_CONTENT lets onMeasure size each tag to its text plus padding.
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every tag stays on one line; otherwise a
        // line may use the width inside the padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Passing this view's own specs means each tag's width is limited by the layout width
            // minus padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A line breaks only when it already holds a tag, so a single tag wider than the line
            // still gets a line of its own. Example: maxLineWidth 300, line at 200, spacing 30,
            // next tag 80: 200 + 30 + 80 = 310 > 300, so the tag starts a new line.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxLineWidth) {
                //换行
                usedWidth = Math.max(usedWidth, lineWidth);
                // Adds the finished line's height plus one vertical gap; the last line is added
                // after the loop, with no trailing gap.
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                // Spacing is added only between tags, never before the first tag on a line.
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last line, which the loop never passes. With no visible children both values
        // stay 0, and only the padding is measured.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // resolveSize uses the exact size for EXACTLY and caps the result at the parent's size for
        // AT_MOST.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge available to tags, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // left already includes the gap after the previous tag, so this test equals
            // onMeasure's lineWidth + horizontalSpacing + childWidth check, and a tag at the start
            // of a line never wraps, however wide it is.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            // GONE tags were skipped above, so they neither take space nor leave a gap.
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * The cast truncates toward zero: at density 1.5, 10dp gives 15px, but 5dp gives 7 (7.5
     * truncated).
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
