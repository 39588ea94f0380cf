/*
 * Title bar with a left text button, a centred title, and a right slot shown as an image or as
 * text, set from XML attributes and changeable at runtime. The attribute constructor reads every
 * styleable value into fields before init inflates the layout and applies them, so init depends on
 * that order. Clicks on the three controls go through onClick to the left or right listener, if
 * one is set.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;

public class HeaderView extends RelativeLayout implements View.OnClickListener {

    private String title;
    private String leftText;
    private String rightText;

    private float titleTextSize;
    private int titleColor;
    /**
     * A resource ID; 0 means no left icon.
     */
    private int leftIcon;

    //判断左边View显示隐藏
    private boolean leftViewVisible;

    private int rightIcon;


    @BindView(R.id.header_tv_left)
    TextView tv_left;
    @BindView(R.id.header_im_right)
    ImageView im_right;
    @BindView(R.id.header_tv_right)
    TextView tv_right;
    @BindView(R.id.header_tv_title)
    TextView tv_title;

    //背景
    private Drawable headerBg;


    /**
     * Null until set; clicks are ignored until then.
     */
    private onClickLeftListener leftListener;
    private onClickRightListener rightListener;


    public HeaderView(Context context) {
        super(context);
        // Without attributes, the fields keep Java defaults: the left view is hidden, there are no
        // icons, and the title gets size 0px and colour value 0.
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderView);
        // The left view shows unless the attribute says otherwise; title size and colour fall back
        // to the Title_1 dimension and the COLOR_9 colour.
        leftViewVisible = typedArray.getBoolean(R.styleable.HeaderView_left_view_visible, true);
        leftText = typedArray.getString(R.styleable.HeaderView_left_text);
        leftIcon = typedArray.getResourceId(R.styleable.HeaderView_left_icon, 0);

        rightIcon = typedArray.getResourceId(R.styleable.HeaderView_right_icon, 0);
        title = typedArray.getString(R.styleable.HeaderView_title);

        rightText = typedArray.getString(R.styleable.HeaderView_right_text);
        //提取的是px像素值
        titleTextSize = typedArray.getDimension(R.styleable.HeaderView_title_text_size, getResources().getDimension(R.dimen.Title_1));
        titleColor = typedArray.getColor(R.styleable.HeaderView_title_text_color, getResources().getColor(R.color.COLOR_9));
        headerBg= typedArray.getDrawable(R.styleable.HeaderView_header_bg);
        typedArray.recycle();
        init(context);
    }

    //初始化view
    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_common_header, this);
        //绑定找到view
        ButterKnife.bind(view);
        // View.inflate with a root returns that root, so this sets the background of the whole
        // header; a missing header_bg clears it.
        view.setBackground(headerBg);
        tv_left.setOnClickListener(this);
        im_right.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        //左边文本为空时使用空格
        if (leftText == null) {
            tv_left.setText("   ");
        } else
            tv_left.setText(leftText);
        //不为空 右边设置的隐藏的textview可见
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setText(rightText);
            tv_right.setVisibility(VISIBLE);
            im_right.setVisibility(GONE);
        }
        //如果左边可见则，左边图片不为空则设置左边，反之。
        if (leftViewVisible) {
            if (leftIcon != 0) {
                // Drawn to the left of the left text at its intrinsic size.
                Drawable drawable = getResources().getDrawable(leftIcon);
                tv_left.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else {
            setLeftViewVisible(false);
        }
        //右边图片不为空，则设置右边图片资源。
        if (rightIcon != 0) {
            im_right.setImageResource(rightIcon);
            tv_right.setVisibility(GONE);
        }

        tv_title.setText(title);
        // The size is already in pixels, so the unit is set to px to avoid scaling it again.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        tv_title.setTextColor(titleColor);
    }

    public onClickLeftListener getLeftListener() {
        return leftListener;
    }

    public onClickRightListener getRightListener() {
        return rightListener;
    }

    /**
     * The right image and the right text share one listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_im_right:
            case R.id.header_tv_right:
                if (rightListener != null) {
                    rightListener.onRightClick(v);
                }
                break;
            case R.id.header_tv_left:
                if (leftListener != null) {
                    leftListener.onLeftClick(v);
                }
                break;
            default:
                break;
        }
    }


    public void setLeftListener(onClickLeftListener leftListener) {
        this.leftListener = leftListener;
    }


    //动态修改左边视图的显示状态
    public void setLeftViewVisible(boolean visibleBool) {
        if (visibleBool) {
            tv_left.setVisibility(VISIBLE);
        } else {
            tv_left.setVisibility(GONE);
        }
    }

    /**
     * 给右边的ImageView设置图片
     */
    public void setRightIcon(int resId) {
        im_right.setImageResource(resId);
    }

    public void setRightIconPadding(int a, int b, int c, int d) {
        // Padding is applied only while the image is visible; otherwise the call is dropped, not
        // stored.
        if (im_right.getVisibility() == View.VISIBLE) {
            im_right.setPadding(a, b, c, d);
        }
    }


    public void setRightImgVisible(boolean visibleBool) {
        if (visibleBool) {
            im_right.setVisibility(VISIBLE);
        } else {
            im_right.setVisibility(GONE);
        }
    }

    public void setRightListener(onClickRightListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * Takes a colour value, while setRightTextResColor takes a colour resource ID.
     */
    public void setRightTextColor(int color) {
        tv_right.setTextColor(color);
    }

    /**
     * Disabling the right text also stops its clicks from reaching onClick.
     */
    public void setRightTextEnable(boolean clickable) {
        tv_right.setEnabled(clickable);
    }

    public void setRightTextResColor(int color) {
        tv_right.setTextColor(getResources().getColor(color));
    }

    public void setRightViewVisible(boolean visibleBool) {
        if (visibleBool) {
            tv_right.setVisibility(VISIBLE);
        } else {
            tv_right.setVisibility(GONE);
        }
    }

    /***
     * 设置标题为string资源
     */
    public void setTitle(int resid) {
        title = getResources().getString(resid);
        setTitle(title);
    }

    /**
     * 直接设置标题文本
     */
    public void setTitle(String title) {
        this.title = title;
        tv_title.setText(title);
    }

    public void setBackground(int resid) {
    }

    /**
     * The callbacks receive the clicked view.
     */
    public interface onClickRightListener {
        void onRightClick(View v);
    }

    public interface onClickLeftListener {
        void onLeftClick(View v);
    }


}
