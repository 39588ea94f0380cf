// Stand-in for TwinklingRefreshLayout (not served): callbacks for a started refresh or load-more.
package com.lcodecore.tkrefreshlayout;

/**
 * Only these two callbacks exist here; the library's adapter also reports pulling, releasing,
 * finishing and cancelling.
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
