/*
 * Turns device-cloud text into a HistoryDwon, using a fresh Gson on each call. Callers check for
 * null first, then status, then read data.
 */
package com.talrovia.patient.bean;

import com.google.gson.Gson;

/**
 * The device cloud's reply to a history download: {"status":0,"data":{page of records}}.
 */
public class HistoryDwon extends BaseBean {
    private int status;
    private HistoryDown_Data data;

    /** null when the text is not such a reply */
    public static HistoryDwon parse(String json) {
        try {
            return new Gson().fromJson(json, HistoryDwon.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getStatus() {
        return status;
    }

    public HistoryDown_Data getData() {
        return data;
    }
}
