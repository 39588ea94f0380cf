/*
 * Builds a centred card dialog in code: a hidden title, a padded content column holding the
 * message, a divider, and a row of two equal-width buttons. The buttons stay hidden until
 * configured. Everything is created in the constructor, so the chained setters only fill in text
 * and toggle visibility. show adds a default button when neither button was set. Subclasses can
 * insert extra views into contentLayout and use the dp helper.
 */
package com.talrovia.patient.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovia.patient.R;

/**
 * 居中的圆角提示框：标题（可选）、内容、一到两个按钮。点击按钮先回调再关闭。
 * 用法：new AlertDialog(context, type).builder().setMsg(..).setNegativeButton(..).show()
 * type 决定突出哪个按钮：0 = 左侧（negative），1 = 右侧（positive），2 = 不突出。
 */
public class AlertDialog {

    protected final Context context;
    protected final Dialog dialog;
    /** 标题与按钮之间的内容区，子类可放入其他控件 */
    protected final LinearLayout contentLayout;
    /**
     * Any value other than 0 or 1 leaves both buttons in the plain grey style, not only 2.
     */
    private final int type;
    private final TextView titleView;
    private final TextView msgView;
    private final TextView negativeView;
    private final TextView positiveView;
    /**
     * Record whether each button was configured; show uses them to decide whether to add a default
     * button.
     */
    private boolean negativeSet;
    private boolean positiveSet;

    public AlertDialog(Context context, int type) {
        this.context = context;
        this.type = type;
        dialog = new Dialog(context, R.style.myDialog);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        card.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(20), dp(20), dp(20), 0);
        // Hidden by default, so a dialog without a title shows no empty top padding.
        titleView.setVisibility(View.GONE);
        card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dp(20), dp(20), dp(20), dp(20));
        card.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        msgView = new TextView(context);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgView.setTextColor(Color.parseColor("#666666"));
        msgView.setGravity(Gravity.CENTER);
        contentLayout.addView(msgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        // The negative button is added first, so it is on the left and the positive button on the
        // right. A GONE button takes no space, so a single visible button fills the row.
        negativeView = makeButton(buttons, type == 0);
        positiveView = makeButton(buttons, type == 1);

        // The card is 80% of the screen width in pixels, for example 864px on a 1080px screen.
        dialog.setContentView(card, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView makeButton(LinearLayout parent, boolean primary) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The emphasised button uses the app's primary colour in bold; the other stays grey.
        button.setTextColor(primary ? context.getResources().getColor(R.color.colorPrimary) : Color.parseColor("#999999"));
        if (primary) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setVisibility(View.GONE);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the title view, so the content moves up.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Nothing is checked here. If no message is set, the message view stays empty but visible
     * inside the padded area.
     */
    public AlertDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertDialog setOnkeyListener(DialogInterface.OnKeyListener listener) {
        dialog.setOnKeyListener(listener);
        return this;
    }

    /**
     * Calling this again replaces both the text and the click handler, because bindButton sets a
     * new listener.
     */
    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeSet = true;
        bindButton(negativeView, text, listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveSet = true;
        bindButton(positiveView, text, listener);
        return this;
    }

    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with null the button only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        // With no button configured, a "确定" button with no listener goes into the positive slot,
        // so the dialog can still be closed by tapping. It is emphasised only when type is 1.
        if (!negativeSet && !positiveSet) {
            setPositiveButton("确定", null);
        }
        dialog.show();
    }
}
