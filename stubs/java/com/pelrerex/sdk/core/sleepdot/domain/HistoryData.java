// Stand-in for the pelrerex device SDK (not served): one night of SleepDot history.
package com.pelrerex.sdk.core.sleepdot.domain;

public class HistoryData {

    public static class Summary {
        private int startTime;

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }
    }

    private Summary summary;

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }
}
