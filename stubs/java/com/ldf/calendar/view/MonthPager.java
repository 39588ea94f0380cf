// Stand-in for SuperCalendar (not served): the ViewPager of calendar pages, centred on a far position so it pages both ways.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.component.CalendarViewAdapter;

public class MonthPager extends ViewPager {
    public static final int CURRENT_DAY_INDEX = 1000;

    private int viewHeight;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter instanceof CalendarViewAdapter) {
            ((CalendarViewAdapter) adapter).attachTo(this);
        }
        super.setAdapter(adapter);
    }

    /** Height of the whole month (six rows). */
    public void setViewheight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getCellHeight() {
        return viewHeight / 6;
    }

    /** Row (0-5) of the selected day in the current month page. */
    public int getRowIndex() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof CalendarViewAdapter ? ((CalendarViewAdapter) adapter).getSelectedRow() : 0;
    }

    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
