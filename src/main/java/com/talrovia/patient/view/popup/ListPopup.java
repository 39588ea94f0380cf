/*
 * Bottom-anchored list dialog built once from a Builder's title and items. The constructor lays
 * out an optional gray title, a scrolling column of equal rows and a separate cancel row. It then
 * sizes the content to the screen width and pins the window to the bottom. Item taps report their
 * position to whichever listener is set at tap time and leave the dialog open; only cancel or
 * dismiss closes it.
 */
package com.talrovia.patient.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrovia.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的单选列表：标题、若干选项、取消。选项点击回调 OnListPopupItemClickListener（不自动关闭）。
 */
public class ListPopup {

    public interface OnListPopupItemClickListener {
        void onItemClick(int position);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * Items accumulate across addItems calls in order, and their indexes become the positions
         * reported on tap.
         */
        private final List<String> items = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItems(List<String> items) {
            this.items.addAll(items);
            return this;
        }
    }

    private final Dialog dialog;
    private OnListPopupItemClickListener onListPopupItemClickListener;

    public ListPopup(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context, R.style.myDialog);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A null title means no title row, so the list starts at the top edge.
        if (builder.title != null) {
            TextView title = makeRow(context, builder.title, Color.parseColor("#999999"), density);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            root.addView(title);
        }
        // Wrapping the items in a ScrollView keeps long lists reachable.
        ScrollView scrollView = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < builder.items.size(); i++) {
            // Each listener captures its own copy of the index; e.g. the third item always reports
            // 2.
            final int position = i;
            TextView item = makeRow(context, builder.items.get(i), Color.parseColor("#333333"), density);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after construction still
                    // receives clicks.
                    if (onListPopupItemClickListener != null) {
                        onListPopupItemClickListener.onItemClick(position);
                    }
                }
            });
            list.addView(item);
        }
        TextView cancel = makeRow(context, "取消", Color.parseColor("#666666"), density);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8dp gap separates cancel from the last item.
        cancelParams.topMargin = (int) (8 * density);
        root.addView(cancel, cancelParams);

        // Width is the screen width in pixels, so the rows span the whole bottom edge.
        dialog.setContentView(root, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogstyle);
        }
    }

    private static TextView makeRow(Context context, String text, int color, float density) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        // Rows are at least 50dp tall and grow when the text wraps.
        row.setMinHeight((int) (50 * density));
        return row;
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener listener) {
        this.onListPopupItemClickListener = listener;
    }

    public void showPopupWindow() {
        dialog.show();
    }

    /** withAnim 为 false 时不播放退出动画 */
    public void dismiss(boolean withAnim) {
        if (!withAnim && dialog.getWindow() != null) {
            // The cleared animation is not put back, so later show and dismiss calls on the same
            // instance are also unanimated.
            dialog.getWindow().setWindowAnimations(0);
        }
        dialog.dismiss();
    }
}
