// Stand-in for SwipeRecyclerView 1.0.x (not served in this API): fills the left / right swipe menus of the row at position.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
