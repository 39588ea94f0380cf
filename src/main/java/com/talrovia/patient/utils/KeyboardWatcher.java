/*
 * Listens for global layouts of a root view and, on each pass, compares the window's visible
 * bottom with the root's height. The opened flag turns the stream of layouts into one callback per
 * change between open and closed. Listeners are called in the order they were added.
 */
package com.talrovia.patient.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a root view's visible height and reports when the soft keyboard opens (with its height
 * in pixels) or closes.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardSize);

        void onSoftKeyboardClosed();
    }

    private final View rootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private boolean opened;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        // Watching starts in the constructor, so listeners added afterwards only hear of later
        // changes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is above
        // 2000 / 4 = 500, so listeners get opened with 800.
        int heightDiff = rootView.getRootView().getHeight() - visible.bottom;
        // More than a quarter of the screen hidden counts as the keyboard (bars alone are less).
        if (!opened && heightDiff > rootView.getRootView().getHeight() / 4) {
            opened = true;
            // Iterating a copy lets a listener add listeners during the callback.
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (opened && heightDiff <= rootView.getRootView().getHeight() / 4) {
            opened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
