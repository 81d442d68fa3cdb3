/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
 * A vertical layout that wraps its one content child (e.g. a RecyclerView), puts a header above it
 * while refreshing and a footer below it while loading more. A downward drag with the content at
 * its top starts a refresh, an upward drag with the content at its end starts loading more;
 * autoRefresh / autoLoadMore do the same from code. finishRefresh / finishLoadMore end the states.
 * Layout tag: com.scwang.smartrefresh.layout.SmartRefreshLayout
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Nothing moves while the finger drags here. The header or footer is added only when a refresh or
 * load starts and is set to GONE when it ends. In the library, the header slides in as the content
 * follows the finger, and it animates back when the refresh ends.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mRefreshing;
    private boolean mLoading;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library measures the trigger against the header or footer height. Here it is a fixed
        // 60dp, so at density 3 the finger must travel more than 180 pixels before it is lifted.
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // 内容视图占满头部和尾部之外的空间
            mContent = getChildAt(0);
            mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        RefreshHeader header = getHeader();
        header.onRefreshStateChanged(true);
        header.getView().setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            // The listener is called at once inside autoRefresh, with no opening animation before
            // it as in the library.
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        RefreshFooter footer = getFooter();
        footer.onLoadStateChanged(true);
        footer.getView().setVisibility(VISIBLE);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) {
                    mRefreshing = false;
                    mHeader.onRefreshStateChanged(false);
                    mHeader.getView().setVisibility(GONE);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoading) {
                    mLoading = false;
                    mFooter.onLoadStateChanged(false);
                    mFooter.getView().setVisibility(GONE);
                }
            }
        }, delayed);
        return this;
    }

    private RefreshHeader getHeader() {
        if (mHeader == null) {
            mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(mHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return mHeader;
    }

    private RefreshFooter getFooter() {
        if (mFooter == null) {
            mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return mFooter;
    }

    // 手势：内容在顶部时下拉 -> 刷新；内容到底时上拉 -> 加载更多

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !canContentScroll(-1)) {
                    return true;
                }
                if (dy < -mTouchSlop && !canContentScroll(1)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (dy > mTriggerDistance) {
                    autoRefresh();
                } else if (dy < -mTriggerDistance) {
                    autoLoadMore();
                }
                break;
        }
        return true;
    }

    private boolean canContentScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }
}
