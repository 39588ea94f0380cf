// Stand-in for SuperCalendar (not served): feeds the MonthPager three recycled Calendar pages and keeps the selected date.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] positions = {-1, -1, -1};
    private final OnSelectDateListener listener;
    private CalendarAttr.CalendayType calendarType;
    private CalendarDate selectedDate = new CalendarDate();
    private CalendarDate baseDate = selectedDate;
    private int basePosition = MonthPager.CURRENT_DAY_INDEX;
    private MonthPager pager;

    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendayType calendarType, IDayRenderer dayView) {
        this.listener = listener;
        this.calendarType = calendarType;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this, dayView.copy()));
        }
    }

    public void attachTo(MonthPager pager) {
        this.pager = pager;
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public CalendarAttr.CalendayType getCalendarType() {
        return calendarType;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public int getCellHeight() {
        return pager == null ? 0 : pager.getCellHeight();
    }

    /** Row of the selected date in its month grid. */
    public int getSelectedRow() {
        CalendarDate first = new CalendarDate(selectedDate.year, selectedDate.month, 1);
        return (first.dayOfWeek() + selectedDate.day - 1) / 7;
    }

    public void switchToMonth() {
        rebase(CalendarAttr.CalendayType.MONTH, selectedDate);
    }

    /** Shows the week of the selected date (rowIndex is the row it had in the month). */
    public void switchToWeek(int rowIndex) {
        // rowIndex is ignored in this stub, so the week always comes from the selected date;
        // SuperCalendar's adapter uses the row it is given.
        rebase(CalendarAttr.CalendayType.WEEK, selectedDate);
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.saveMarkData(markData);
        refresh();
    }

    /** Selects date and shows its page. */
    public void notifyDataChanged(CalendarDate date) {
        selectedDate = date;
        rebase(calendarType, date);
    }

    private void rebase(CalendarAttr.CalendayType type, CalendarDate date) {
        calendarType = type;
        baseDate = date;
        basePosition = pager != null ? pager.getCurrentItem() : MonthPager.CURRENT_DAY_INDEX;
        refresh();
    }

    private CalendarDate seedFor(int position) {
        int offset = position - basePosition;
        return calendarType == CalendarAttr.CalendayType.WEEK ? baseDate.plusDays(offset * 7) : baseDate.plusMonths(offset);
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            if (positions[i] >= 0) {
                calendars.get(i).setSeedDate(seedFor(positions[i]));
            }
        }
    }

    /** A tap on a page: selects the day, and in month view pages to its month when it belongs to another one. */
    public void select(CalendarDate date, CalendarDate pageSeed) {
        selectedDate = date;
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
        if (listener == null) {
            return;
        }
        listener.onSelectDate(date);
        if (calendarType == CalendarAttr.CalendayType.MONTH && !date.sameMonth(pageSeed)) {
            listener.onSelectOtherMonth(date.year * 12 + date.month < pageSeed.year * 12 + pageSeed.month ? -1 : 1);
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int slot = position % 3;
        Calendar calendar = calendars.get(slot);
        if (calendar.getParent() instanceof ViewGroup) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        positions[slot] = position;
        calendar.setSeedDate(seedFor(position));
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int slot = position % 3;
        if (positions[slot] == position) {
            container.removeView((View) object);
            positions[slot] = -1;
        }
    }
}
