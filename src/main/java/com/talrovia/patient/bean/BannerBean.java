/*
 * Nests the warm tips two levels deep under data, so callers walk
 * getData().getSceneBannerWarmtips(), and either step may be null. There are no setters, so values
 * reach these fields only by field-level deserialization.
 */
package com.talrovia.patient.bean;

import java.util.List;

/**
 * The sleep scene's banner data from the device cloud: its warm tips, each for a time period
 * ("HH:mm~HH:mm").
 */
public class BannerBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SceneBannerWarmtipsBean> sceneBannerWarmtips;

        public List<SceneBannerWarmtipsBean> getSceneBannerWarmtips() {
            return sceneBannerWarmtips;
        }

        public static class SceneBannerWarmtipsBean {
            private int seqId;
            /**
             * The period stays text; splitting it at '~' and comparing it with the clock is left
             * to callers.
             */
            private String period;
            private String content;

            public int getSeqId() {
                return seqId;
            }

            public String getPeriod() {
                return period;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
