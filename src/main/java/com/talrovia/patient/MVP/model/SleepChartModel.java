/*
 * Holds two chart blocks: Graph, a set of sleep figures kept as strings, and HeartRateData, paired
 * string lists whose values can be read back as integers. HeartRateData converts its data list
 * once, on the first request, and caches the result.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.utils.NumberParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠周报-柱状图数据
 *
 */

public class SleepChartModel {

    public Graph graph;
    public HeartRateData hrdata;

    /**
     * Built from JSON through the no-argument constructor (fastjson finds no parameter names on Android).
     */
    public static class Graph {
        public String sleepminutes;
        public String sleeptimespan;
        public String truntimes;
        public String deepminutes;
        public String lightminutes;
        public String onbedminutes;
        public String leavebedtimes;

        public Graph() {
        }

        public Graph(String sleepminutes, String sleeptimespan, String truntimes, String deepminutes, String lightminutes, String onbedminutes, String leavebedtimes) {
            this.sleepminutes = sleepminutes;
            this.sleeptimespan = sleeptimespan;
            this.truntimes = truntimes;
            this.deepminutes = deepminutes;
            this.lightminutes = lightminutes;
            this.onbedminutes = onbedminutes;
            this.leavebedtimes = leavebedtimes;

        }
    }


    public static class HeartRateData {

        public List<String> xAxis;
        public List<String> data;

        /**
         * Cache filled by getDataAsInt; it stays null until that first call.
         */
        private List<Integer> intData;

        public List<Integer> getDataAsInt() {

            // Converts only once; later changes to data are not seen, because the cached list is
            // returned from then on.
            if(intData == null){
                intData = new ArrayList<>();
                // A null data yields an empty list, which is cached as well.
                if(data != null){
                    for(String temp : data){
                        intData.add(NumberParser.parseInt(temp));
                    }
                }
            }

            return intData;
        }

    }
}
