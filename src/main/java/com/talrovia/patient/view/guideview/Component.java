/*
 * Supplies the view that a guide overlay places below the highlighted target.
 */
package com.talrovia.patient.view.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上的说明内容，显示在高亮目标的下方。
 */
public interface Component {
    View getView(LayoutInflater inflater);
}
