/*
 * An empty-state view that inflates its own layout into itself and passes taps on the message area
 * to an optional listener. All three constructors run the same init, so the view works whether it
 * is built in code or from XML. setMsg can replace the message text.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrovia.patient.R;

public class Version4NoDataView extends ConstraintLayout {
    private ImageView viewNoDataImg;
    private TextView tvNoData;
    private LinearLayout llNoDataMsg;
    private OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public Version4NoDataView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Version4NoDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Version4NoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated layout as this view's children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_version4_no_data, this);

        viewNoDataImg = view.findViewById(R.id.view_no_data_img);
        tvNoData = view.findViewById(R.id.tv_no_data);
        llNoDataMsg = view.findViewById(R.id.ll_no_data_msg);
        llNoDataMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set or changed after init;
                // while it is null, taps do nothing.
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick();
                }
            }
        });
    }

    public void setMsg(String msg) {
        // A null or empty message leaves the current text unchanged.
        if (tvNoData != null && !TextUtils.isEmpty(msg)) {
            tvNoData.setText(msg);
        }
    }

    public interface OnViewClickListener {
        void onViewClick();
    }
}
