package com.talrovia.patient.view.reportview;

import com.talrovia.patient.whellview.WheelAdapter;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX_VALUE = 9;
    /**
     * The default min value
     */
    private static final int DEFAULT_MIN_VALUE = 10;

    // Values
    private int minValue;
    /**
     * Inclusive upper bound.
     */
    private int maxValue;

    // format
    private String format;

    // value array
    private int[] data;

    // type
    private int type = 1;// 1:from to; 0:value array


    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
        // Values 0 to 9 inclusive, ten items.
        this(0, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * Constructor
     *
     * @param data the wheel data value
     * @param type the adapter type
     */
    public NumericWheelAdapter(int[] data, int type) {
        this.data = data;
        this.type = type;
    }

    @Override
    public Object getItem(int index) {
        // Type 1 returns a String, for example min 5 at index 2 gives "7", or "07" with "%02d".
        // Type 0 returns an Integer. An index out of range, or any other type, returns Integer 0.
        if (type == 1) {
            if (index >= 0 && index < getItemsCount()) {
                int value = minValue + index;
                return format != null ? String.format(format, value) : Integer.toString(value);
            }
            return 0;
        } else {
            if (type == 0) {
                if (index >= 0 && index < getItemsCount()) {
                    int value = data[index];
                    return value;
                }
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        if (type == 1) {
            // Both bounds count: 0..9 gives 10.
            return maxValue - minValue + 1;
        } else {
            return data == null ? 0 : data.length;
        }
    }

    @Override
    public int indexOf(Object o) {
        // Returns the position of the parsed number, counted from minValue: with
        // min 5, "7" gives 2. Text that is not a number throws NumberFormatException.
        return Integer.parseInt(o.toString()) - minValue;
    }
}
