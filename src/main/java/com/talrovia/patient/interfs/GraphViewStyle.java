/*
 * Carries the settings a report graph reads when drawing its labels, grid and legend; each keeps
 * its default until its setter is called.
 */
package com.talrovia.patient.interfs;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Look of a report graph: label colours, counts, size and alignment, and the legend's size.
 */
public class GraphViewStyle {
    private int verticalLabelsColor = Color.WHITE;
    private int horizontalLabelsColor = Color.WHITE;
    /**
     * There is no setter, so the grid colour is always this value.
     */
    private int gridColor = 0x33ffffff;
    private int numVerticalLabels;
    private int numHorizontalLabels;
    private float textSize = 30f;
    private int verticalLabelsWidth;
    private Paint.Align verticalLabelsAlign = Paint.Align.LEFT;
    private int legendBorder = 10;
    private int legendWidth = 120;

    public int getVerticalLabelsColor() {
        return verticalLabelsColor;
    }

    public void setVerticalLabelsColor(int color) {
        verticalLabelsColor = color;
    }

    public int getHorizontalLabelsColor() {
        return horizontalLabelsColor;
    }

    public void setHorizontalLabelsColor(int color) {
        horizontalLabelsColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public int getNumVerticalLabels() {
        return numVerticalLabels;
    }

    public void setNumVerticalLabels(int num) {
        numVerticalLabels = num;
    }

    public int getNumHorizontalLabels() {
        return numHorizontalLabels;
    }

    public void setNumHorizontalLabels(int num) {
        numHorizontalLabels = num;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Takes an int, so only whole sizes can be set, although the field itself is a float.
     */
    public void setTextSize(int size) {
        textSize = size;
    }

    public int getVerticalLabelsWidth() {
        return verticalLabelsWidth;
    }

    public void setVerticalLabelsWidth(int width) {
        verticalLabelsWidth = width;
    }

    public Paint.Align getVerticalLabelsAlign() {
        return verticalLabelsAlign;
    }

    public void setVerticalLabelsAlign(Paint.Align align) {
        verticalLabelsAlign = align;
    }

    public int getLegendBorder() {
        return legendBorder;
    }

    public void setLegendBorder(int border) {
        legendBorder = border;
    }

    public int getLegendWidth() {
        return legendWidth;
    }

    /**
     * Only the legend's border and width can be set; its other aspects are not held here.
     */
    public void setLegendWidth(int width) {
        legendWidth = width;
    }
}
