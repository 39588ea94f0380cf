// Stand-in for the Aliyun player view module (not served): listeners of the player's control buttons.
package com.aliyun.vodplayerview.view.control;

public class ControlView {
    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }
}
