// Stand-in for SwipeRecyclerView 1.0.x (not served in this API): a row whose swipe menu can be closed.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
