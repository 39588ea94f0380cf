/*
 * Holds the settings ShadowViewDrawable reads: colour, blur radius, downward offset and the sides
 * that keep room for the shadow. Setters return this so they can be chained; the getters are
 * package-private.
 */
package com.talrovia.patient.view.shadow;

/**
 * ShadowViewDrawable 的阴影参数。shadowSide 是要画阴影的边：左 0x1、上 0x10、右 0x100、下 0x1000，可相加。
 */
public class ShadowProperty {

    private int shadowColor;
    private int shadowRadius;
    private int shadowDy;
    private int shadowSide;

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public ShadowProperty setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }

    int getShadowColor() {
        return shadowColor;
    }

    int getShadowRadius() {
        return shadowRadius;
    }

    int getShadowDy() {
        return shadowDy;
    }

    boolean hasSide(int side) {
        // Any shared bit counts, so a side value of 0x1001 has both left and bottom.
        return (shadowSide & side) != 0;
    }
}
