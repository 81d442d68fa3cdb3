/*
 * Stand-in for JPTabBar (com.jpeng.jptabbar), written for this app. A bottom tab bar: when
 * inflated it reads the @Titles, @NorIcons and @SeleIcons fields of the Activity it sits in and
 * shows one tab (icon + title) per title. setContainer(viewPager) ties it to the pages: a tap
 * switches the page, a page change moves the selection. setBadgeCount shows a red count on a tab
 * (0 hides it).
 * Layout tag: com.jpeng.jptabbar.JPTabBar
 */
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class JPTabBar extends LinearLayout {

    /**
     * These colours are fixed: this stub reads none of the bar's own attributes from attrs, unlike
     * the published JPTabBar, which lets the layout set the tab colours and sizes.
     */
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int SELECT_COLOR = Color.parseColor("#FF8E01");

    private String[] mTitles = new String[0];
    private int[] mNormalIcons;
    private int[] mSelectIcons;

    private ImageView[] mIconViews;
    private TextView[] mTitleViews;
    private TextView[] mBadgeViews;

    private ViewPager mViewPager;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readAnnotations(context);
        initTabs();
        select(0);
    }

    private void readAnnotations(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        try {
            for (Field field : context.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object owner = Modifier.isStatic(field.getModifiers()) ? null : context;
                if (field.isAnnotationPresent(Titles.class)) {
                    mTitles = (String[]) field.get(owner);
                } else if (field.isAnnotationPresent(NorIcons.class)) {
                    mNormalIcons = (int[]) field.get(owner);
                } else if (field.isAnnotationPresent(SeleIcons.class)) {
                    mSelectIcons = (int[]) field.get(owner);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void initTabs() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        int count = mTitles.length;
        mIconViews = new ImageView[count];
        mTitleViews = new TextView[count];
        mBadgeViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(context);

            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            item.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(context);
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(item, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            TextView badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth((int) (16 * density));
            badge.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            background.setCornerRadius(8 * density);
            badge.setBackground(background);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = (int) (24 * density);
            badgeParams.topMargin = (int) (2 * density);
            tab.addView(badge, badgeParams);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index, false);
                    }
                    select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

            mIconViews[i] = icon;
            mTitleViews[i] = title;
            mBadgeViews[i] = badge;
        }
    }

    private void select(int index) {
        for (int i = 0; i < mTitles.length; i++) {
            boolean selected = i == index;
            mTitleViews[i].setTextColor(selected ? SELECT_COLOR : NORMAL_COLOR);
            int[] icons = selected ? mSelectIcons : mNormalIcons;
            if (icons != null && i < icons.length) {
                mIconViews[i].setImageResource(icons[i]);
            }
        }
    }

    public void setContainer(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(mViewPager.getCurrentItem());
    }

    public void setBadgeCount(int position, int count) {
        TextView badge = mBadgeViews[position];
        if (count <= 0) {
            badge.setVisibility(GONE);
        } else {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(VISIBLE);
        }
    }
}
