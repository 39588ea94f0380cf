/*
 * Vertical padded card showing a title over a content text; both can be set from XML attributes,
 * and the content can also be set in code.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;

public class SleepInfoView extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_content)
    TextView tv_content;

    public SleepInfoView(Context context) {
        this(context,null);
    }

    public SleepInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.my16dp);
        setPadding(padding,padding,padding,padding);
        setBackgroundResource(R.drawable.bg_sleep_info);
        // Inflating into this layout must come before ButterKnife.bind, which looks up tv_title
        // and tv_content among the inflated children; binding earlier would find no such views.
        LayoutInflater.from(context).inflate(R.layout.sleep_info_view,this,true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SleepInfoView);
        // Index 1 holds the title and index 0 the content within the SleepInfoView styleable; an
        // absent attribute yields null.
        String title = typedArray.getString(1);
        String content = typedArray.getString(0);
        typedArray.recycle();
        ButterKnife.bind(this);
        setTitle(title);
        setContent(content);
    }

    private void setTitle(String title){
        tv_title.setText(title);
    }

    public void setContent(String content){
        tv_content.setText(content);
    }
}
