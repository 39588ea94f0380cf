/*
 * Logs usage events and page durations. Page timing keeps a start time per page key between
 * pageBegin and pageEnd.
 */
package com.talrovia.patient.statistics;

import android.content.Context;
import android.os.SystemClock;

import com.talrovia.patient.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app usage statistics: named events with their parameters, and page visits (pageBegin and
 * pageEnd with the same page key, e.g. "p011") with their duration. The records go to the log.
 */
public class StatisticsHttpUtils {

    /**
     * The map is static, so all instances share the open page starts; every access locks the map
     * itself.
     */
    private static final Map<String, Long> pageStarts = new HashMap<>();

    public void Event(Context context, String eventName, Map<String, ?> params) {
        LogUtil.log("statistics event " + eventName + " " + params);
    }

    public void pageBegin(Context context, String pageKey) {
        synchronized (pageStarts) {
            // elapsedRealtime ignores wall-clock changes. A second pageBegin for the same key
            // replaces the earlier start.
            pageStarts.put(pageKey, SystemClock.elapsedRealtime());
        }
    }

    public void pageEnd(Context context, String pageKey) {
        Long start;
        synchronized (pageStarts) {
            start = pageStarts.remove(pageKey);
        }
        // No start means pageEnd came without a pageBegin, or was repeated, and nothing is logged.
        // For example, a start at 1000 and an end at 4500 logs 3500ms.
        if (start != null) {
            LogUtil.log("statistics page " + pageKey + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
