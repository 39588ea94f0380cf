// Stand-in for SmartRefreshLayout 1.0.x (not served): the view shown above the content while pulling down / refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** percent = offset / height; at 1 or more a release starts the refresh. */
    void onPulling(float percent, int offset, int height);

    void onRefreshStarted();

    void onFinish(boolean success);
}
