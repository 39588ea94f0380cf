package com.talrovia.patient.interfs;

/**
 * One method formats both axes; isValueX says which axis.
 */
public interface CustomLabelFormatter {
    /**
     *
     * @param value x and y value
     * @param isValueX true if it is a x value, otherwise false
     *
     * @return formatted label
     */
    public String formatLabel(double value, boolean isValueX);
}
