/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app:
 * the refresh layout interface the screens bind their layout to.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** 开始刷新并回调 OnRefreshListener（下拉手势同样走这里） */
    boolean autoRefresh();

    /** 开始加载更多并回调 OnLoadMoreListener（上拉手势同样走这里） */
    boolean autoLoadMore();

    /** delayed 毫秒后结束刷新状态 */
    RefreshLayout finishRefresh(int delayed);

    /** delayed 毫秒后结束加载状态 */
    RefreshLayout finishLoadMore(int delayed);
}
