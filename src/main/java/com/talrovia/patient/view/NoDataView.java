/*
 * Builds an empty-state screen in code: a vertical, centred column with the report_empty image
 * above the ui_no_data text in grey.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovia.patient.R;

/**
 * 无数据时显示的空页面：图片加“暂无数据”。
 */
public class NoDataView extends LinearLayout {

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.report_empty);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        text.setText(R.string.ui_no_data);
        text.setTextColor(Color.parseColor("#999999"));
        // Top padding on the text creates a 10 dp gap below the image, truncated to whole pixels,
        // so density 2.75 gives 27 px.
        text.setPadding(0, (int) (10 * context.getResources().getDisplayMetrics().density), 0, 0);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
