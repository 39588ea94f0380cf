/*
 * Fluent holder for guide settings. Guide reads these package-private fields directly when
 * showing, so changes made after createGuide still affect a later show.
 */
package com.talrovia.patient.view.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导的参数：高亮的目标 View、遮罩透明度（0-255）、是否连目标一起遮住、是否把触摸传给遮罩外、说明组件。
 */
public class GuideBuilder {

    View targetView;
    /**
     * Default mask alpha, out of 255.
     */
    int alpha = 150;
    boolean overlayTarget;
    boolean outsideTouchable;
    /**
     * Components are added to the mask in insertion order, so later ones are drawn over earlier
     * ones.
     */
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
