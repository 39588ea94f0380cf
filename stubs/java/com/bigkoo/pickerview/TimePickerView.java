// Stand-in for Android-PickerView, old API (not served): year / month (/ day) wheels that return a Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    /**
     * Only these two modes exist in this stub. The library's Type also offers ALL, HOURS_MINS and
     * MONTH_DAY_HOUR_MIN.
     */
    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    private final Type type;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean cyclic = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        year = addWheel(label("年"));
        month = addWheel(label("月"));
        TextView dayLabel = label("日");
        day = addWheel(dayLabel);
        if (type == Type.YEAR_MONTH) {
            day.setVisibility(View.GONE);
            dayLabel.setVisibility(View.GONE);
        }
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays();
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        setTime(new Date());
    }

    private TextView label(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        return tv;
    }

    public void setRange(int startYear, int endYear) {
        int selected = year.getValue();
        this.startYear = startYear;
        this.endYear = endYear;
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        year.setValue(Math.min(Math.max(selected, startYear), endYear));
        year.setWrapSelectorWheel(cyclic);
        fillDays();
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        year.setValue(Math.min(Math.max(c.get(Calendar.YEAR), startYear), endYear));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(c.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        fillDays();
        day.setValue(Math.min(c.get(Calendar.DAY_OF_MONTH), day.getMaxValue()));
        setCyclic(cyclic);
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int selected = day.getValue();
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(Math.min(Math.max(selected, 1), day.getMaxValue()));
        day.setWrapSelectorWheel(cyclic);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, type == Type.YEAR_MONTH ? 1 : day.getValue());
        listener.onTimeSelect(c.getTime());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
