/*
 * Renders one day cell for the calendar library's DayView. refreshContent writes the day number
 * and sets the text color from the day's state, then calls the superclass last. copy builds a
 * fresh cell from the same context and layout resource.
 */
package com.talrovia.patient.view.myview;

import android.content.Context;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.talrovia.patient.R;

public class CustomDayView extends DayView{
    private final CalendarDate today;

    private TextView dateTv;
    private ImageView marker;
    private GridView gridView;

    public CustomDayView(Context context, int id) {
        super(context, id);
        today = new CalendarDate();

        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        gridView = (GridView) findViewById(R.id.maker_grid);
    }

    /**
     * every time you want to refresh the view,
     * this method must be called at the end.
     */
    @Override
    public void refreshContent() {
        renderToday(day.getDate());
        renderSelect(day.getState());
        renderMarker(day.getDate(), day.getState());

        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        // The containsKey result is not used, so this method changes no view.
        Utils.loadMarkData().containsKey(date.toString());
    }

    /**
     * The select color and the default color share the same RGB. The default is written as
     * #AARRGGBB with alpha 0x66, so it draws fainter.
     */
    private void renderSelect(State state) {
        if (state == State.SELECT) {
            dateTv.setTextColor(Color.parseColor("#7a80fa"));
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            dateTv.setTextColor(Color.parseColor("#666666"));
        } else {
            dateTv.setTextColor(Color.parseColor("#667a80fa"));
        }
    }

    private void renderToday(CalendarDate date) {
        // A null date leaves the previous text in place; both branches below write the plain day
        // number.
        if (date != null) {
            if (date.equals(today)) {
                dateTv.setText(date.day+"");
            } else {
                dateTv.setText(date.day+"");
            }
        }
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView(context, layoutResource);
    }
}
