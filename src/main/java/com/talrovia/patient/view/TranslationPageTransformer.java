/*
 * Looks up each page's adapter index through ViewPager's private LayoutParams field and animates
 * only the first two pages: page 0 fades while shifting right, and page 1 only fades.
 */
package com.talrovia.patient.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class TranslationPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        int index = getPosition(page);
        // Distance from centre, clamped to 0..1; at position -0.4, page 0 moves 0.4 of its width
        // right and gets alpha 0.6.
        position = Math.abs(position);
        if (position > 1) {
            position = 1;
        }
        if (index == 0) {
            page.setTranslationX(page.getWidth() * position);
            page.setAlpha(1 - position);
        } else if (index == 1) {
            page.setAlpha(1 - position);
        }
    }

    private int getPosition(View view) {

        ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) view.getLayoutParams();
        Field field = null;
        try {
            field = ViewPager.LayoutParams.class.getDeclaredField("position");
            field.setAccessible(true);
            return field.getInt(layoutParams);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // If the field is missing or cannot be accessed, the result is -1 and the page is left
        // untouched.
        return -1;
    }
}
