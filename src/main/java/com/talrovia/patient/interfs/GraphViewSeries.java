/*
 * Holds one report-graph line's points together with the style used to draw it, and falls back to
 * a default style when none is given.
 */
package com.talrovia.patient.interfs;

/**
 * One line of a report graph: its points and its colour and thickness.
 */
public class GraphViewSeries {

    public static class GraphViewSeriesStyle {
        public int color = 0xff0077cc;
        public int thickness = 3;

        public GraphViewSeriesStyle() {
        }

        public GraphViewSeriesStyle(int color, int thickness) {
            this.color = color;
            this.thickness = thickness;
        }
    }

    final String description;
    final GraphViewSeriesStyle style;
    GraphViewDataInterface[] values;

    public GraphViewSeries(GraphViewDataInterface[] values) {
        this(null, null, values);
    }

    public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewDataInterface[] values) {
        this.description = description;
        // A null style becomes a default one and null points become an empty array, so the
        // constructors never leave either field null.
        this.style = style == null ? new GraphViewSeriesStyle() : style;
        this.values = values == null ? new GraphViewDataInterface[0] : values;
    }

    public GraphViewSeriesStyle getStyle() {
        return style;
    }

    public GraphViewDataInterface[] getValues() {
        return values;
    }
}
