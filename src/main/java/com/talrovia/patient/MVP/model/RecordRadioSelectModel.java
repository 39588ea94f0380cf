/*
 * Plain public fields: a title, date, value, key and a list of strings in selects.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class RecordRadioSelectModel {
    public String title;
    public String date;
    public String value;
    public String key;
    public List<String> selects;
}
