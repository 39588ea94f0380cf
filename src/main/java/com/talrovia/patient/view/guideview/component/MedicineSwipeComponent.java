/*
 * Guide component that builds, in code, a centered vertical stack of a left arrow and a hint
 * label. Both are white, so they read against the dark guide mask.
 */
package com.talrovia.patient.view.guideview.component;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovia.patient.view.guideview.Component;

/**
 * 服药记录的引导说明：提示向左滑动条目可以删除。
 */
public class MedicineSwipeComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // The inflater is used only for its context; nothing is inflated from XML.
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Sixteen dp converted to pixels, e.g. 32px at density 2, applied on all four sides.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView arrow = new TextView(inflater.getContext());
        arrow.setText("←");
        // setTextSize without a unit takes scaled pixels.
        arrow.setTextSize(28);
        arrow.setTextColor(Color.WHITE);
        layout.addView(arrow);
        TextView text = new TextView(inflater.getContext());
        text.setText("向左滑动可以删除记录");
        text.setTextSize(16);
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        return layout;
    }
}
