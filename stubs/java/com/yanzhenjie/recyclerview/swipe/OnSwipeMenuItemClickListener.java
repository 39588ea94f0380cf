// Stand-in for SwipeRecyclerView 1.0.x (not served in this API): a swipe-menu button was clicked (direction -1 right menu, 1 left menu).
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
