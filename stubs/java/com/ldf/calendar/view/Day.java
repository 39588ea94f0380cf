// Stand-in for SuperCalendar (not served): one cell of a calendar page (date, state, row, column).
package com.ldf.calendar.view;

import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;

public class Day {
    private final State state;
    private final CalendarDate date;
    final int row;
    final int column;

    public Day(State state, CalendarDate date, int row, int column) {
        this.state = state;
        this.date = date;
        this.row = row;
        this.column = column;
    }

    public State getState() {
        return state;
    }

    public CalendarDate getDate() {
        return date;
    }
}
