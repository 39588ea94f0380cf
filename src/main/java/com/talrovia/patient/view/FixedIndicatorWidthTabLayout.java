/*
 * Replaces TabLayout's built-in underline with a fixed 24dp bar, centred under the selected tab,
 * that slides between tabs as a ViewPager scrolls. The constructor copies the tab strip's
 * indicator paint and height by reflection and stops the strip from drawing. The page listener
 * stores the position and offset and requests a redraw, and draw interpolates the bar's left edge
 * between the centred positions of neighbouring tabs. If the paint cannot be read, draw adds no
 * bar.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talrovia.common_lib.CommentUtil;

import java.lang.reflect.Field;

public class FixedIndicatorWidthTabLayout extends TabLayout {


    private Paint mSelectedIndicatorPaint;
    private int mSelectedIndicatorHeight;

    /**
     * Written by the page listener and read by draw.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int indicatorWidth;


    public FixedIndicatorWidthTabLayout(Context context) {
        this(context, null);
    }

    public FixedIndicatorWidthTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedIndicatorWidthTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any exception here is swallowed; fields not yet set keep their defaults.
        try {
            LinearLayout tabStrip = (LinearLayout) this.getChildAt(0);
            // The strip no longer draws, so its own indicator disappears; setWillNotDraw(false) on
            // this layout makes the framework call the draw override below.
            tabStrip.setWillNotDraw(true);
            setWillNotDraw(false);
            mSelectedIndicatorPaint = getIndicatorPaint(tabStrip);
            mSelectedIndicatorHeight = getIndicatorHeight(tabStrip);
            indicatorWidth = (int) CommentUtil.dpToPx(getContext(), 24);
        } catch (Exception e) {
        }
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        if (viewPager == null) {
            return;
        }

        // Added alongside the listeners that super sets up.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // Schedules a redraw on the next animation frame, so the bar follows the swipe.
                ViewCompat.postInvalidateOnAnimation(FixedIndicatorWidthTabLayout.this);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * getDeclaredField searches only the strip's own runtime class, not its superclasses; any
     * failure prints the trace and returns null.
     */
    private Paint getIndicatorPaint(View view) {
        try {
            Field field = view.getClass().getDeclaredField("mSelectedIndicatorPaint");
            field.setAccessible(true);
            return (Paint) field.get(view);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        LinearLayout tabStrip = (LinearLayout) this.getChildAt(0);
        // With no tabs or no paint, nothing is added to what TabLayout drew.
        if (tabStrip.getChildCount() == 0 || mSelectedIndicatorPaint == null) {
            return;
        }
        View currentTabView;
        View nextTabView;
        int left, right;
        if (tabStrip.getChildCount() == 1) {
            currentTabView = tabStrip.getChildAt(0);
            left = getIndicatorLeft(currentTabView);
        } else if (currentPositionOffset < 0) {
            // 选中前一个Tab
            if (currentPosition > 0) {
                currentTabView = tabStrip.getChildAt(currentPosition - 1);
                nextTabView = tabStrip.getChildAt(currentPosition);
                left = interpolate(getIndicatorLeft(currentTabView), getIndicatorLeft(nextTabView), 1 - currentPositionOffset);
            } else {
                currentTabView = tabStrip.getChildAt(currentPosition);
                left = getIndicatorLeft(currentTabView);
            }
        } else {
            // 选中后一个Tab
            if (currentPosition + 1 < tabStrip.getChildCount()) {
                currentTabView = tabStrip.getChildAt(currentPosition);
                nextTabView = tabStrip.getChildAt(currentPosition + 1);
                // Tabs spanning 0–200 and 200–400 give lefts of 88 and 288; at offset 0.25 the
                // left edge is 88×0.75 + 288×0.25 = 138, so the bar covers 138–162.
                left = interpolate(getIndicatorLeft(currentTabView), getIndicatorLeft(nextTabView), currentPositionOffset);
            } else {
                // On the last tab there is no neighbour, so the bar stays under it.
                currentTabView = tabStrip.getChildAt(currentPosition);
                left = getIndicatorLeft(currentTabView);
            }
        }

        //在这里修改指示器的宽度，
        right = left + indicatorWidth;
        // Drawn after super.draw so it lies over the tabs, filling the bottom
        // mSelectedIndicatorHeight pixels.
        canvas.drawRect(left, getHeight() - mSelectedIndicatorHeight, right, getHeight(), mSelectedIndicatorPaint);
    }

    private int getIndicatorLeft(View currentTabView) {
        // The tab's centre minus half the bar width, in integer pixels.
        return (currentTabView.getLeft() + currentTabView.getRight()) / 2 - indicatorWidth / 2;
    }



    /**
     * Same lookup as getIndicatorPaint; it returns 0 on failure, which gives a bar of zero height.
     */
    private int getIndicatorHeight(View view) {
        try {
            Field field = view.getClass().getDeclaredField("mSelectedIndicatorHeight");
            field.setAccessible(true);
            return field.getInt(view);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private int interpolate(int left, int right, float fraction) {
        // Linear blend; the int cast truncates toward zero.
        return (int) (left * (1 - fraction) + right * fraction);
    }
}
