// Stand-in for SuperCalendar (not served): one page of the calendar, the month grid (6 x 7) or one week row around its seed date.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends View {
    private final CalendarViewAdapter adapter;
    private final IDayRenderer renderer;
    private CalendarDate seedDate = new CalendarDate();

    public Calendar(Context context, CalendarViewAdapter adapter, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        this.renderer = renderer;
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void setSeedDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        invalidate();
    }

    private boolean weekMode() {
        return adapter.getCalendarType() == CalendarAttr.CalendayType.WEEK;
    }

    /** Date of the cell at row / column of this page. */
    CalendarDate dateAt(int row, int column) {
        if (weekMode()) {
            return seedDate.plusDays(column - seedDate.dayOfWeek());
        }
        CalendarDate first = new CalendarDate(seedDate.year, seedDate.month, 1);
        return first.plusDays(row * 7 + column - first.dayOfWeek());
    }

    private int rows() {
        return weekMode() ? 1 : 6;
    }

    private int cellHeight() {
        int h = adapter.getCellHeight();
        return h > 0 ? h : getHeight() / 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cellWidth = getWidth() / 7;
        int cellHeight = cellHeight();
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        for (int row = 0; row < rows(); row++) {
            for (int column = 0; column < 7; column++) {
                CalendarDate date = dateAt(row, column);
                State state;
                if (date.equals(adapter.getSelectedDate())) {
                    state = State.SELECT;
                } else if (weekMode() || date.sameMonth(seedDate)) {
                    state = State.CURRENT_MONTH;
                } else if (date.year * 12 + date.month < seedDate.year * 12 + seedDate.month) {
                    state = State.PAST_MONTH;
                } else {
                    state = State.NEXT_MONTH;
                }
                renderer.drawDay(canvas, new Day(state, date, row, column), cellWidth, cellHeight);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int column = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
            int row = (int) (event.getY() / cellHeight());
            if (row < rows()) {
                adapter.select(dateAt(row, column), seedDate);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
