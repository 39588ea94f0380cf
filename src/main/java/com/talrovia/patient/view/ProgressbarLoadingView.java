/*
 * Builds a loading indicator by inflating the progress-bar layout into itself, then shows a
 * message in that layout's text view only when the XML attributes supply a non-empty one.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrovia.patient.R;

/**
 * A loading view showing a progress bar with an optional message.
 */
public class ProgressbarLoadingView extends LoadingView {
    private TextView textView;

    public ProgressbarLoadingView(Context context) {
        this(context, null);
    }

    public ProgressbarLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaching to this view makes it the parent, so findViewById below finds tv_msg inside
        // the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.simple_progress_bar, this, true);

        textView = findViewById(R.id.tv_msg);

        TypedArray typedArrayAttrs = context.obtainStyledAttributes(attrs, R.styleable.ProgressbarLoadingView);
        String message = typedArrayAttrs.getString(0);

        typedArrayAttrs.recycle();

        // isEmpty covers both an unset attribute (null) and an empty string, and either way the
        // text view keeps the visibility its layout gives it.
        if(!TextUtils.isEmpty(message)) {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        }
    }

}
