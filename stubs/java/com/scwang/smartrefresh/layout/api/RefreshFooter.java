// Stand-in for SmartRefreshLayout 1.0.x (not served): the view shown below the content while pulling up / loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** percent = offset / height; at 1 or more a release starts loading. */
    void onPulling(float percent, int offset, int height);

    void onLoadStarted();

    void onFinish(boolean success);

    /** true: there is nothing more to load. */
    void setLoadmoreFinished(boolean finished);
}
