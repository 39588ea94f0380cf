// Stand-in for haibin CalendarView (not served): a pager of month grids (1900-2099); tapping a day selects it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final ViewPager pager;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // The attributes go only to LinearLayout here; the library's CalendarView reads its
        // colors, sizes and other styling from them, so those XML attributes have no effect on
        // this view.
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        addView(new WeekBar(context), new LayoutParams(LayoutParams.MATCH_PARENT, (int) (30 * density)));
        pager = new ViewPager(context);
        pager.setAdapter(new MonthAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (6 * 44 * density)));
        selected = today();
        pager.setCurrentItem(index(selected.getYear(), selected.getMonth()), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                if (selected.getYear() != year || selected.getMonth() != month) {
                    select(new Calendar(year, month, Math.min(selected.getDay(), daysIn(year, month))), false);
                }
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChange(year, month);
                }
            }
        });
    }

    private static Calendar today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static int index(int year, int month) {
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** 0 = Sunday. */
    private static int firstWeekday(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, true);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar target = new Calendar(year, month, day);
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(target);
            }
            return;
        }
        selected = target;
        pager.setCurrentItem(index(year, month), smoothScroll);
        select(target, false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        Calendar today = today();
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay(), smoothScroll);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).invalidate();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private class WeekBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WeekBar(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
            paint.setColor(Color.GRAY);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth() / 7f;
            for (int i = 0; i < 7; i++) {
                canvas.drawText(WEEK[i], w * i + w / 2, getHeight() / 2f + paint.getTextSize() / 3, paint);
            }
        }
    }

    private class MonthView extends View {
        private final int year;
        private final int month;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth() / 7f;
            float h = getHeight() / 6f;
            int first = firstWeekday(year, month);
            Calendar today = today();
            for (int day = 1; day <= daysIn(year, month); day++) {
                int cell = first + day - 1;
                float cx = w * (cell % 7) + w / 2;
                float cy = h * (cell / 7) + h / 2;
                Calendar c = new Calendar(year, month, day);
                if (c.equals(selected)) {
                    paint.setColor(0xFF7A80FA);
                    canvas.drawCircle(cx, cy, Math.min(w, h) / 2.5f, paint);
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(c.equals(today) ? 0xFF7A80FA : Color.BLACK);
                }
                canvas.drawText(String.valueOf(day), cx, cy + paint.getTextSize() / 3, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
                int cell = (int) (event.getY() / (getHeight() / 6f)) * 7 + Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
                int day = cell - firstWeekday(year, month) + 1;
                if (day >= 1 && day <= daysIn(year, month)) {
                    select(new Calendar(year, month, day), true);
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = new MonthView(getContext(), MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
