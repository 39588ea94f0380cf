/*
 * Returns sampled points: ten per segment plus the final input point. For example, 3 points give
 * 21, and 1 point gives only itself.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.CvPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a polyline for the sleep-state curve: between each two points a cubic Bezier segment
 * whose control points sit halfway along x, so the curve leaves and enters each point flat.
 * Each sampled point keeps the status of the segment's start point.
 */
public class Bazier {
    private static final int STEPS = 10;

    public List<CvPoint> createCurve1(CvPoint[] points) {
        List<CvPoint> curve = new ArrayList<>();
        if (points == null || points.length == 0) {
            return curve;
        }
        for (int i = 0; i < points.length - 1; i++) {
            CvPoint p0 = points[i];
            CvPoint p3 = points[i + 1];
            float midX = (p0.x + p3.x) / 2;
            // t runs from 0 to 0.9. t = 1 is skipped because the next segment starts at that
            // point.
            for (int s = 0; s < STEPS; s++) {
                float t = (float) s / STEPS;
                float u = 1 - t;
                // The control points are (midX, p0.y) and (midX, p3.y). From (0,0) to (10,10) at t
                // = 0.5, x = 1.875 + 1.875 + 1.25 = 5 and y = 3.75 + 1.25 = 5.
                float x = u * u * u * p0.x + 3 * u * u * t * midX + 3 * u * t * t * midX + t * t * t * p3.x;
                float y = u * u * u * p0.y + 3 * u * u * t * p0.y + 3 * u * t * t * p3.y + t * t * t * p3.y;
                curve.add(new CvPoint(x, y, p0.status, p0.statusValues));
            }
        }
        CvPoint last = points[points.length - 1];
        curve.add(new CvPoint(last.x, last.y, last.status, last.statusValues));
        return curve;
    }
}
