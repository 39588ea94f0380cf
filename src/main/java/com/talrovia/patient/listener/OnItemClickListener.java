/*
 * Callback for a clicked list row, given its view and position.
 */
package com.talrovia.patient.listener;

import android.view.View;

/**
 * 列表条目点击回调：被点的条目 View 和它的位置。
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
