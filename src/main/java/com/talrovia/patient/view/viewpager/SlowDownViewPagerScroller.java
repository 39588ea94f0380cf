/*
 * Takes over a ViewPager's page scrolling once initViewPagerScroll swaps it into the pager's
 * private scroller field by reflection; after that every page scroll runs through startScroll
 * here. The constructor reads ViewPager's private interpolator the same way, and if that field
 * cannot be read it passes a null interpolator.
 */
package com.talrovia.patient.view.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 放慢 ViewPager 翻页动画：时长乘以 ratio，翻过一整屏（displayWidth）至少 600ms * ratio。
 */
public class SlowDownViewPagerScroller extends Scroller {

    private static final int PAGE_DURATION = 600;
    private final float ratio;
    private final int displayWidth;

    public SlowDownViewPagerScroller(Context context, float ratio, int displayWidth) {
        super(context, viewPagerInterpolator());
        this.ratio = ratio;
        this.displayWidth = displayWidth;
    }

    private static Interpolator viewPagerInterpolator() {
        try {
            Field field = ViewPager.class.getDeclaredField("sInterpolator");
            field.setAccessible(true);
            return (Interpolator) field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Duration floor proportional to distance, with one displayWidth worth 600ms; e.g. dx 540
        // with displayWidth 1080 gives 300ms. The larger of this and ViewPager's own duration is
        // then multiplied by ratio, so ratio 2 doubles it.
        int pageDuration = displayWidth > 0 ? (int) (PAGE_DURATION * Math.abs(dx) / (float) displayWidth) : 0;
        super.startScroll(startX, startY, dx, dy, (int) (Math.max(duration, pageDuration) * ratio));
    }

    /**
     * 把本 Scroller 装进 ViewPager
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // If the field cannot be set, only a stack trace is printed and the pager keeps its
            // own scroller.
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
