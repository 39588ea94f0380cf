/*
 * Mutable settings bag for a two-level picker: option lists, unit labels, a title, counts, default
 * selections, a type and currentid. toString prints every field for logging.
 */
package com.talrovia.patient.MVP.model;

import java.util.ArrayList;

public class PickerViewHelper {
    /**
     * All three lists start empty rather than null, so callers can add to them at once.
     */
    public ArrayList<String> optionList1 = new ArrayList<>();
    public ArrayList<ArrayList<String>> optionList2 = new ArrayList<>();
    public ArrayList<String> option2 = new ArrayList<>();
    public String op1Util;
    public String op1Uti2;
    public String title;
    public int unitCount;

    /**
     * These ints default to 0, so without assignment the picker defaults to the first entries and
     * a count of 0.
     */
    public int defaultSelection1;
    public int defaultSelection2;
    public int defaultCount;

    public String type;
    public String currentid;

    @Override
    public String toString() {
        // Prints title first and then the remaining fields in declaration order, quoting each
        // String field.
        return "PickerViewHelper{" +
                "title='" + title + '\'' +
                ", optionList1=" + optionList1 +
                ", optionList2=" + optionList2 +
                ", option2=" + option2 +
                ", op1Util='" + op1Util + '\'' +
                ", op1Uti2='" + op1Uti2 + '\'' +
                ", unitCount=" + unitCount +
                ", defaultSelection1=" + defaultSelection1 +
                ", defaultSelection2=" + defaultSelection2 +
                ", defaultCount=" + defaultCount +
                ", type='" + type + '\'' +
                ", currentid='" + currentid + '\'' +
                '}';
    }
}
