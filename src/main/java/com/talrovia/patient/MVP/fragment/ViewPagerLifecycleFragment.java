/*
 * Gives the fragment a second lifecycle that follows the real fragment lifecycle but passes start,
 * resume, pause and stop only while the page's user-visible hint is set. getLifecycle returns this
 * filtered registry, so anything that observes the fragment sees it, and getFragmentLifecycle
 * exposes the real one. The constructor hooks an inner observer onto the real lifecycle to drive
 * the registry, and setUserVisibleHint replays or undoes start and resume when visibility changes.
 */
package com.talrovia.patient.MVP.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import com.talrovia.patient.fragment.BaseFragment;

public abstract class ViewPagerLifecycleFragment extends BaseFragment {

    /**
     * Moved only by the handleLifecycleEvent calls in this class, so its state never runs ahead of
     * the real fragment lifecycle.
     */
    private LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    public ViewPagerLifecycleFragment() {
        super();
        // The observer goes on the real lifecycle; putting it on getLifecycle() would make the
        // registry observe itself.
        Lifecycle lifecycle = getFragmentLifecycle();
        lifecycle.addObserver(new FragmentLifecycleObserver());
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    /**
     * The unfiltered fragment lifecycle, which keeps moving even while the page is hidden.
     */
    public Lifecycle getFragmentLifecycle() {
        return super.getLifecycle();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a RESUMED page made visible gets ON_START then ON_RESUME, and hiding it sends
        // ON_PAUSE then ON_STOP. In any other state nothing is sent, and the observer forwards
        // events later as the fragment starts.
        Lifecycle lifecycle = getFragmentLifecycle();
        State state = lifecycle.getCurrentState();
        if (isVisibleToUser) {
            switch (state) {
                case STARTED:
                    mRegistry.handleLifecycleEvent(Event.ON_START);
                    break;

                case RESUMED:
                    mRegistry.handleLifecycleEvent(Event.ON_START);
                    mRegistry.handleLifecycleEvent(Event.ON_RESUME);
                    break;
            }
        } else {
            switch (state) {
                case STARTED:
                    mRegistry.handleLifecycleEvent(Event.ON_STOP);
                    break;

                case RESUMED:
                    mRegistry.handleLifecycleEvent(Event.ON_PAUSE);
                    mRegistry.handleLifecycleEvent(Event.ON_STOP);
                    break;
            }
        }
    }

    class FragmentLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Event.ON_ANY)
        public void onLifecycleEvent(LifecycleOwner lifecycleOwner, Event event) {
            switch (event) {
                case ON_CREATE:
                case ON_DESTROY:
                    mRegistry.handleLifecycleEvent(event);
                    break;
                case ON_START:
                case ON_RESUME:
                case ON_PAUSE:
                case ON_STOP:
                    // While the page is hidden, these events are dropped and the registry stays at
                    // CREATED until setUserVisibleHint(true) catches it up.
                    if (ViewPagerLifecycleFragment.this.getUserVisibleHint()) {
                        mRegistry.handleLifecycleEvent(event);
                    }
                    break;
                case ON_ANY:
                    break;
            }
        }
    }
}
