/*
 * A bare View whose only content is the listener interface that the graphs use to report when
 * their animation starts and ends.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.view.View;

/**
 * The week report's animated graph family; the listener hears when a graph's animation starts and
 * ends.
 */
public class ClubGraphView extends View {

    public interface OnClubAnimListener {
        void onStart(int secondAxis);

        void onOver(boolean over, int width);
    }

    public ClubGraphView(Context context) {
        super(context);
    }
}
