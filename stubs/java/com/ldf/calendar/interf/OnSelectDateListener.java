// Stand-in for SuperCalendar (not served): a day was tapped; offset is -1/+1 when it lies in the previous/next month.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
