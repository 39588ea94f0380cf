/*
 * Supplies the default graph order of a day report to GraphOrderServer, in one of two variants
 * chosen by whether environment data exists.
 */
package com.talrovia.patient.utils;

import android.content.Context;

/**
 * Order of the graph cards in a day report (DayReportGraphs ids). The environment graphs
 * (temperature, humidity, noise, light) are offered only when the report has environment data.
 */
public class DayGrphOrderServerImpi extends GraphOrderServer {
    private final boolean hasEnvironmentData;

    public DayGrphOrderServerImpi(Context context, boolean hasEnvironmentData) {
        // Each variant passes its own name to GraphOrderServer: DayOrderNameEnvir with environment
        // data, DayOrderName without.
        super(context, hasEnvironmentData ? "DayOrderNameEnvir" : "DayOrderName");
        this.hasEnvironmentData = hasEnvironmentData;
    }

    @Override
    public byte[] getDefaultGraph() {
        // There are seven graphs with environment data and only the first three without; each call
        // returns a new array.
        if (hasEnvironmentData) {
            return new byte[]{DayReportGraphs.Graph_HeartRate, DayReportGraphs.Graph_BreathRate,
                    DayReportGraphs.Graph_TurnOver, DayReportGraphs.Graph_RomTemp, DayReportGraphs.Graph_RomWet,
                    DayReportGraphs.Graph_Noise, DayReportGraphs.Graph_bright};
        }
        return new byte[]{DayReportGraphs.Graph_HeartRate, DayReportGraphs.Graph_BreathRate,
                DayReportGraphs.Graph_TurnOver};
    }
}
