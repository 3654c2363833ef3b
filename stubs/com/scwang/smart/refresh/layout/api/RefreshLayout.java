// Small stand-in for SmartRefreshLayout v2 (io.github.scwang90:refresh-layout-kernel) RefreshLayout interface.
package com.scwang.smart.refresh.layout.api;

/**
 * What a refresh or load-more listener gets to end the running action.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
