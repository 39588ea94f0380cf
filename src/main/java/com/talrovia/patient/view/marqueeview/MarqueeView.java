/*
 * Scrolls a horizontal row of adapter-built views continuously, like a marquee. createViews fills
 * an inner horizontal LinearLayout with every item twice. On each animation frame, the
 * ValueAnimator's update listener turns elapsed time into a scroll position and wraps it at the
 * distance from the first view to its first duplicate, so the loop looks seamless. setAdapter
 * rebuilds the views and resets timing, and startAnimation posts startScrolling to the message
 * queue. Detaching cancels the animator and adds the elapsed time to accumulatedPlayTime, so the
 * next start continues from there. Touches are neither intercepted nor consumed.
 */
package com.talrovia.patient.view.marqueeview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.talrovia.patient.R;

/**
 * 自定义跑马灯滚动控件
 */

public class MarqueeView extends HorizontalScrollView{

    private static final String TAG = MarqueeView.class.getSimpleName();
    private ValueAnimator valueAnimator;
    private LinearLayout linearLayout;
    /**
     * Right margin in pixels after every item, read from styled attribute index 1 with a default
     * of 20.
     */
    private float spacing;
    /**
     * Left margin in pixels applied only to the very first item.
     */
    private float offset;
    /**
     * These four views are set in createViews: index 0, itemCount-1, itemCount and 2*itemCount-1.
     * The left edges of the first two define the loop length.
     */
    private View firstView;
    private View lastView;
    private View firstDuplicateView;
    private View lastDuplicateView;
    /**
     * Milliseconds needed to scroll one view width, since the scroll distance is playTime /
     * timeMillis * getWidth().
     */
    private long timeMillis;
    /**
     * Play time carried over from earlier runs that ended on detach.
     */
    private long accumulatedPlayTime;
    private long startTime;
    private Adapter adapter;
    private boolean autoStart;
    /**
     * Passed to setRepeatCount; -1 equals ValueAnimator.INFINITE. It is read only when the
     * animator is created.
     */
    private int playNum = -1;//默认无限循环滚动
    private boolean widthCheckDone;
    public static boolean log = false;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //隐藏滚动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // -2 is WRAP_CONTENT, so the row can grow wider than this view and be scrolled.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        addView(linearLayout, layoutParams);//添加线形布局，在其支持水平滚动，水平滚动尺寸有自定义的ItemView决定。
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        //属性下标：0 为 offset，1 为 spacing
        offset = ta.getDimension(0, 0);
        spacing = ta.getDimension(1, 20);
        ta.recycle();
    }

    /**
     * Cancels and drops any previous animator, so the next start builds a new one with the current
     * playNum. It also resets accumulated time, so scrolling restarts from position 0.
     */
    public void setAdapter(Adapter adapter,boolean isAutoStart, long timeMillis) {
        this.autoStart = isAutoStart;
        this.adapter = adapter;
        this.timeMillis = timeMillis;
        createViews();
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        accumulatedPlayTime = 0;
        if (isAutoStart){
            //自动开启滚动并初始化valueAnimator
            startAnimation();
        }
    }

    public void startAnimation() {
        //投递到消息队列中开启滚动
        this.post(new Runnable() {
            @Override
            public void run() {
                startScrolling();
            }
        });
    }

    private void startScrolling() {
        // Guards against a double start, for example setAdapter and onAttachedToWindow both
        // calling startAnimation.
        if (valueAnimator != null && valueAnimator.isStarted()) {
            return;
        }
        // Nothing to scroll when the current adapter produced no items.
        if (linearLayout.getChildCount() == 0) {
            return;
        }
        widthCheckDone = false;
        if (valueAnimator == null) {
            // The animated value itself is never read; the animator only drives per-frame
            // callbacks, and the position comes from wall-clock time.
            valueAnimator = ValueAnimator.ofFloat(1);
            valueAnimator.setRepeatCount(playNum);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //只执行一次,即最后一个view超出了滚动条的宽度，
                    if (!widthCheckDone) {
                        // Runs once per start. If the first duplicate begins inside the visible
                        // width, the gap is added to the right margins of the last view and its
                        // duplicate. Example: width 1080 and duplicate left 700 give dist 380,
                        // which pushes the duplicate to 1080.
                        if (firstDuplicateView.getLeft() < getWidth()) {
                            //计算复制出的第一个view没有满屏时，前面的
                            int dist = getWidth() - firstDuplicateView.getLeft();
                            addRightMargin(dist, lastView, lastDuplicateView);
                        }
                        widthCheckDone = true;
                    }
                    //时间的累积
                    //滚动间隔时间越大，滚动的距离就越大
                    float playTime = (System.currentTimeMillis() - startTime + accumulatedPlayTime);
                    //计算单位时间的滚动距离
                    float dist = 1.f * playTime / timeMillis * getWidth();
                    float maxPos = (firstDuplicateView.getLeft() - firstView.getLeft());
                    int count = (int) (dist / maxPos);
                    float realPos = dist - count * maxPos;

                    if (log) {
                        Log.d(TAG, "playTime " + playTime + ", dist " + dist +
                                " width " + getWidth() + ", maxDist " + maxPos +
                                ", count " + count + ", realDist " + realPos);
                    }
                    //水平方向移动realPos
                    MarqueeView.this.smoothScrollTo((int) realPos, 0);
                }
            });
        }
        // Time before this start is already held in accumulatedPlayTime, so only the current run
        // is measured from here.
        startTime = System.currentTimeMillis();
        valueAnimator.start();
    }

    private void addRightMargin(int dist, View... views) {
        for (View v : views) {
            // The cast holds because createViews adds children with LinearLayout.LayoutParams,
            // which extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.rightMargin += dist;
            v.setLayoutParams(lp);
        }
    }

    /**
     * 添加布局
     *
     */
    private void createViews(){
        linearLayout.removeAllViews();
        // With zero items the loop below does nothing and startScrolling later returns early,
        // because the row has no children.
        int itemCount = adapter.getItemCount();
        //如有七个元素。那么需要添加14个，保证左右滚动时有元素。
        final int size = itemCount * 2;
        for(int i=0;i<size;i++){
            //取余得到对应的数据位置
            View view = adapter.createView(this, i % itemCount);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            if (i == 0) {
                firstView = view;
                layoutParams.leftMargin = (int) offset;
            }
            if (i == itemCount) {
                firstDuplicateView = view;
            }
            if (i == itemCount - 1) {
                lastView = view;
            }
            if (i == size - 1) {
                lastDuplicateView = view;
            }
            layoutParams.rightMargin = (int) spacing;
            linearLayout.addView(view, layoutParams);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "attach to window");
        if (autoStart) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "view detached from window...");
        if (valueAnimator != null) {
            // 当视图从Window中Detached时我们停止滚动动画
            valueAnimator.cancel();
            // startTime is non-zero only after at least one start, so a detach before any
            // scrolling adds nothing.
            if (startTime != 0) {
                accumulatedPlayTime += (System.currentTimeMillis() - startTime);
            }
        }
    }

    /**
     * createView is called twice for each position, so it must return a new view on every call,
     * because a view already in a parent cannot be added again.
     */
    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract View createView(ViewGroup container, int pos);
    }

    public void setPlayNum(int playNum){
        this.playNum = playNum;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent means the user cannot drag the row; touches go
        // to other views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
