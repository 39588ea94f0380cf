/*
 * Builds its children in code rather than inflating a layout: a 48dp square back button at the
 * left, a bold single-line title, a right slot for a text or icon button, and a 1px line along the
 * bottom. The constructor ends with setColors, which subclasses call again from their own
 * constructors to repaint the same children. The right text and right icon share the right edge,
 * so each setter shows one and hides the other.
 */
package com.talrovia.patient.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrovia.patient.R;

/**
 * 通用标题栏：左侧返回键（默认关闭所在 Activity），居中标题，底部分割线。
 */
public class MyTitleBarView extends RelativeLayout {

    /**
     * All children are final, created once in the constructor and only restyled afterwards.
     */
    private final ImageView backView;
    private final TextView titleView;
    private final View bottomLine;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public MyTitleBarView(Context context) {
        this(context, null);
    }

    public MyTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp is both the bar's minimum height and the size of the back button and right slots.
        int size = dp(48);
        setMinimumHeight(size);

        backView = new ImageView(context);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);
        // Default back action finishes the hosting Activity; when the context is not an Activity,
        // e.g. a wrapped context, the click does nothing.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        // Centred on the whole bar rather than between the side buttons.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        // 15dp side padding widens the text button's touch area beyond its text.
        rightTextView.setPadding(dp(15), 0, dp(15), 0);
        rightTextView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightTextView, rightParams);

        rightImageView = new ImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER);
        rightImageView.setVisibility(GONE);
        LayoutParams rightImageParams = new LayoutParams(size, size);
        rightImageParams.addRule(ALIGN_PARENT_RIGHT);
        rightImageParams.addRule(CENTER_VERTICAL);
        // Added after the text view, so it is drawn above it.
        addView(rightImageView, rightImageParams);

        bottomLine = new View(context);
        // Height 1 here is raw pixels, not dp.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, lineParams);

        // Defaults for the plain bar; subclass constructors overwrite them after this one returns.
        setColors(Color.WHITE, Color.parseColor("#333333"), R.drawable.ic_back_arrow_black, Color.parseColor("#E5E5E5"));
    }

    /** 背景、标题颜色、返回图标、分割线颜色 */
    protected void setColors(int background, int titleColor, int backRes, int lineColor) {
        // Colors are ARGB ints, not color resource ids, while backRes is a drawable resource id.
        setBackgroundColor(background);
        titleView.setTextColor(titleColor);
        backView.setImageResource(backRes);
        bottomLine.setBackgroundColor(lineColor);
    }

    protected int dp(float dp) {
        // Converts dp to px by screen density and truncates; e.g. 15dp at density 3 gives 45px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setTittle(String title) {
        titleView.setText(title);
    }

    public void isVisiableBack(boolean visiable) {
        // GONE rather than INVISIBLE, so the button takes no space.
        backView.setVisibility(visiable ? VISIBLE : GONE);
    }

    /** 替换返回键的默认动作（关闭页面） */
    public void setBackClickListener(OnClickListener listener) {
        // Replaces the finish-Activity listener entirely rather than adding to it.
        backView.setOnClickListener(listener);
    }

    public View getBottomLine() {
        return bottomLine;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTextStyleBold(boolean bold) {
        titleView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** 返回键图标 */
    public void setLeftImage(int resId) {
        backView.setImageResource(resId);
    }

    /** 启用/禁用返回键（禁用时半透明且不响应点击） */
    public void enabledBack(boolean enabled) {
        backView.setEnabled(enabled);
        // Alpha only gives the dimmed look; setEnabled is what stops clicks.
        backView.setAlpha(enabled ? 1f : 0.3f);
    }

    /** 右侧文字按钮，textSize 单位 sp */
    public void setRightText(String text, int color, float textSize, OnClickListener listener) {
        rightTextView.setText(text);
        rightTextView.setTextColor(color);
        // Size is in sp, so it follows the user's font scale.
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        rightTextView.setOnClickListener(listener);
        rightTextView.setVisibility(VISIBLE);
        // Both right views sit on the same spot, so the icon is hidden.
        rightImageView.setVisibility(GONE);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /** 右侧图标按钮 */
    public void setRightImg(int resId, OnClickListener listener) {
        rightImageView.setImageResource(resId);
        rightImageView.setOnClickListener(listener);
        rightImageView.setVisibility(VISIBLE);
        // Hides the text button that shares this spot.
        rightTextView.setVisibility(GONE);
    }
}
