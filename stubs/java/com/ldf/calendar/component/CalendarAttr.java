// Stand-in for SuperCalendar (not served): whether the calendar shows a week row or the whole month.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendayType {
        WEEK, MONTH
    }
}
