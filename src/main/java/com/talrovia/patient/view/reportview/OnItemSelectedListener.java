/*
 * Callback receiving the index of the selected item.
 */
package com.talrovia.patient.view.reportview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
