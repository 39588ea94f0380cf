/*
 * Orders history records newest first by the start time in their summaries.
 */
package com.talrovia.patient.utils;

import com.pelrerex.sdk.core.sleepdot.domain.HistoryData;

import java.util.Comparator;

/**
 * 历史数据排序
 */
public class HistoryDataComparator implements Comparator<HistoryData> {
    @Override
    public int compare(HistoryData o1, HistoryData o2) {
        // A later start time sorts first; for example, 200 comes before 100.
        if(o1.getSummary().getStartTime()<o2.getSummary().getStartTime()){
            return 1;
        }else if(o1.getSummary().getStartTime()>o2.getSummary().getStartTime()){
            return -1;
        }else{
            return 0;
        }
    }
}
