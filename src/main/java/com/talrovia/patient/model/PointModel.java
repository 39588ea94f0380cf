/*
 * Describes a point by float x and y coordinates, an int type, a text label and an int source
 * value, as a plain holder with no drawing or validation logic.
 */
package com.talrovia.patient.model;

public class PointModel {
    private float x;
    private float y;
    private int pointType;
    private String pointLable;
    private int pointSrc;
    
    /**
     * Takes the values in declaration order. The no-arg constructor instead leaves the numbers at
     * 0 and the label null, so a default instance cannot be told apart from one given 0
     * explicitly.
     */
    public PointModel(float x, float y, int pointType, String pointLable, int pointSrc) {
        this.x = x;
        this.y = y;
        this.pointType = pointType;
        this.pointLable = pointLable;
        this.pointSrc = pointSrc;
    }
    
    public PointModel() {
    }
    
    public float getX() {
        return x;
    }
    
    public void setX(float x) {
        this.x = x;
    }
    
    public float getY() {
        return y;
    }
    
    public void setY(float y) {
        this.y = y;
    }
    
    public int getPointType() {
        return pointType;
    }
    
    public void setPointType(int pointType) {
        this.pointType = pointType;
    }
    
    public String getPointLable() {
        return pointLable;
    }
    
    public void setPointLable(String pointLable) {
        this.pointLable = pointLable;
    }
    
    public int getPointSrc() {
        return pointSrc;
    }
    
    public void setPointSrc(int pointSrc) {
        this.pointSrc = pointSrc;
    }
    
    /**
     * Prints the label quoted and the numbers bare, for logging.
     */
    @Override
    public String toString() {
        return "PointModel{" +
                "x=" + x +
                ", y=" + y +
                ", pointType=" + pointType +
                ", pointLable='" + pointLable + '\'' +
                ", pointSrc=" + pointSrc +
                '}';
    }
}
