/*
 * Holds one dot: a float y value plus two int codes for its point type and its point image. The
 * single-argument constructor leaves both codes at 0, while the three-argument one sets all three
 * values.
 */
package com.talrovia.patient.model;

public class DotModel {

    private float valueY;
    private int pointType = 0;// 默认
    private int pointImage = 0;// 默认

    /**
     * Keeps the field initializers, so pointType and pointImage stay 0.
     */
    public DotModel(float valueY) {
        this.valueY = valueY;
    }

    public DotModel(float valueY, int pointType, int pointImage) {
        this.valueY = valueY;
        this.pointType = pointType;
        this.pointImage = pointImage;
    }

    public float getValueY() {
        return valueY;
    }

    public void setValueY(float valueY) {
        this.valueY = valueY;
    }

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public int getPointImage() {
        return pointImage;
    }

    public void setPointImage(int pointImage) {
        this.pointImage = pointImage;
    }

    @Override
    public String toString() {
        return "DotModel{" + "valueY=" + valueY + ", pointType=" + pointType + ", pointImage="
                + pointImage + '}';
    }
}
