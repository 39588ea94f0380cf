// Stand-in for SmartRefreshLayout 1.0.x (not served): builds the header of every SmartRefreshLayout that sets none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
