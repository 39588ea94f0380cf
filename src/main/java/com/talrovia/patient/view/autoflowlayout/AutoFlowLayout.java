/*
 * Fills a FlowLayout with child views built by a FlowAdapter and uses each child's selected state
 * as a check mark. setAdapter rebuilds every child and attaches a toggle listener to each.
 * getCheckedViews later reads those states back in child order.
 */
package com.talrovia.patient.view.autoflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrovia.patient.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 由适配器生成标签的流式布局；点击标签切换其选中状态（可多选），getCheckedViews 取已选中的标签。
 */
public class AutoFlowLayout<T> extends FlowLayout {

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter<T> adapter) {
        // Old children are cleared first, so calling setAdapter again replaces the tags and loses
        // their selection state instead of appending new ones.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i);
            // This replaces any click listener the adapter had already set on the view.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
            addView(view);
        }
    }

    /**
     * Scans the current children in order and returns an empty list when nothing is selected or
     * there are no children.
     */
    public List<View> getCheckedViews() {
        List<View> checked = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                checked.add(getChildAt(i));
            }
        }
        return checked;
    }
}
