// Stand-in for SmartRefreshLayout 1.0.x (not served): the layout handed to the refresh callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(boolean success);

    void finishLoadmore(boolean success);
}
