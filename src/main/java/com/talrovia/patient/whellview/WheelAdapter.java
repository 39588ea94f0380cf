/*
 * Indexed item source for a wheel picker: size, item by index, and reverse lookup.
 */
package com.talrovia.patient.whellview;

/**
 * Items of a wheel picker.
 */
public interface WheelAdapter {

    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}
