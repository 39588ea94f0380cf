/*
 * Wraps the caller's adapter in LoopAdapter but keeps the caller's adapter as realAdapter, which
 * getAdapter returns. The public position methods convert between inner pager positions and real
 * ones: setCurrentItem adds one when looping and getCurrentItem maps back through toRealPosition.
 * One internal listener is registered with the superclass; it converts positions, drops repeated
 * selections, jumps from a copy page to its real page once idle, and forwards to the listeners
 * held in this class. Changing the looping flag re-runs setAdapter so the page count changes.
 */
package com.talrovia.patient.view.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首尾循环、高度随内容的 ViewPager。
 * <p>
 * setBoundaryLooping(true) 时，页面前后各多一页：适配器要按原始位置 0..count+1 给出页面
 * （位置 0 是最后一页的副本，位置 count+1 是第一页的副本，见 MyPkPagerAdapter）。
 * 滑到副本停下后无动画跳回对应的真实页。对外（监听、getCurrentItem、setCurrentItem）都用真实位置 0..count-1。
 * setBoundaryCaching(true) 时两张副本页建好后不再销毁。
 */
public class LoopWrapViewPager extends MyWrapViewPager {

    /**
     * When true, the wrapper reports count + 2 pages and every external position is offset by one.
     */
    private boolean boundaryLooping;
    /**
     * Read each time a page is created or destroyed, not only at setup.
     */
    private boolean boundaryCaching;
    private PagerAdapter realAdapter;
    /**
     * Caller listeners, kept here because addOnPageChangeListener is overridden and never reaches
     * the superclass.
     */
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    /**
     * Last real position sent to onPageSelected; -1 after setAdapter, so the first selection is
     * always sent.
     */
    private int lastReportedPosition = -1;

    public LoopWrapViewPager(Context context) {
        this(context, null);
    }

    public LoopWrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered via super, because this class's own addOnPageChangeListener only fills the
        // local list.
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = toRealPosition(position);
                // On the last real page an offset means moving toward the copy of the first page;
                // listeners get position count-1 with no offset, since the next real page would be
                // 0, not count.
                if (boundaryLooping && realAdapter != null && real == realAdapter.getCount() - 1 && positionOffset > 0) {
                    positionOffset = 0;
                    positionOffsetPixels = 0;
                }
                // Iterates a copy, so a listener may add or remove listeners inside the callback.
                for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                // The jump from a copy page selects a different inner page with the same real
                // position; e.g. with count 3, inner 4 and inner 1 both map to real 0, so the
                // second one is dropped here.
                if (real == lastReportedPosition) {
                    return;
                }
                lastReportedPosition = real;
                for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && boundaryLooping && realAdapter != null) {
                    // The jump waits until scrolling settles so the swap is not seen. With count
                    // 3: inner 0, the copy of real 2, jumps to inner 3, and inner 4, the copy of
                    // real 0, jumps to inner 1.
                    int inner = LoopWrapViewPager.super.getCurrentItem();
                    int count = realAdapter.getCount();
                    if (inner == 0) {
                        // Calls super so no extra +1 offset is applied.
                        LoopWrapViewPager.super.setCurrentItem(count, false);
                    } else if (inner == count + 1) {
                        LoopWrapViewPager.super.setCurrentItem(1, false);
                    }
                }
                // Listeners get the state after any jump has been made.
                for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Inner 1..count map to 0..count-1, inner 0 wraps to count-1 and inner count+1 to 0; e.g.
     * count 3, inner 0: -1 % 3 is -1, plus 3 gives 2. Without looping, an adapter or pages, the
     * inner position passes through.
     */
    private int toRealPosition(int inner) {
        if (!boundaryLooping || realAdapter == null || realAdapter.getCount() == 0) {
            return inner;
        }
        int count = realAdapter.getCount();
        int real = (inner - 1) % count;
        return real < 0 ? real + count : real;
    }

    public void setBoundaryLooping(boolean boundaryLooping) {
        // Re-setting the adapter rebuilds the wrapper with the new page count, and moves to inner
        // 1 when looping turns on.
        if (this.boundaryLooping != boundaryLooping) {
            this.boundaryLooping = boundaryLooping;
            if (realAdapter != null) {
                setAdapter(realAdapter);
            }
        }
    }

    public void setBoundaryCaching(boolean boundaryCaching) {
        // Pages are not refreshed here; the flag applies to pages created or destroyed afterwards.
        this.boundaryCaching = boundaryCaching;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        // Reset so the first selection on the new adapter is forwarded even if it equals the old
        // real position.
        lastReportedPosition = -1;
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        if (adapter != null && boundaryLooping) {
            // Starts on inner 1, the real first page, so the copy of the last page lies to its
            // left.
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Stored locally only; the internal listener forwards to them with real positions.
        listeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getCurrentItem() {
        return toRealPosition(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Real item 0 is inner 1 while looping; e.g. setCurrentItem(2) goes to inner 3. Moving
        // from real count-1 to 0 scrolls back across the pages, not forward through the copy.
        super.setCurrentItem(boundaryLooping ? item + 1 : item, smoothScroll);
    }

    /** 把真实适配器接到 ViewPager 上：循环时多出首尾两页，页面按原始位置向真实适配器要 */
    private class LoopAdapter extends PagerAdapter {

        /**
         * Wrapped adapter; it is asked for pages by the raw inner position, so while looping it
         * must handle positions 0..count+1.
         */
        private final PagerAdapter real;
        /**
         * Slot 0 holds the page object for inner 0 and slot 1 the one for the last inner page;
         * filled only while boundaryCaching is on.
         */
        private final Object[] cachedBoundary = new Object[2];

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            // Forwards the real adapter's change notice, so the pager reads getCount and item
            // positions again.
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int boundaryIndex(int position) {
            if (!boundaryLooping) {
                return -1;
            }
            // 0 for the first inner page, 1 for the last, -1 for the others; e.g. count 3: inner 0
            // gives 0 and inner 4 gives 1.
            return position == 0 ? 0 : position == getCount() - 1 ? 1 : -1;
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            // An empty adapter stays at 0 pages, so no copy pages are added.
            return boundaryLooping && count > 0 ? count + 2 : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int boundary = boundaryIndex(position);
            // A cached copy is returned without asking the real adapter again; its view was never
            // destroyed, so it is still in the container.
            if (boundaryCaching && boundary >= 0 && cachedBoundary[boundary] != null) {
                return cachedBoundary[boundary];
            }
            // The raw inner position is passed on, not the real one.
            Object item = real.instantiateItem(container, position);
            if (boundaryCaching && boundary >= 0) {
                cachedBoundary[boundary] = item;
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Copy pages are kept alive while caching, so the real adapter never removes them.
            if (boundaryCaching && boundaryIndex(position) >= 0) {
                return;
            }
            real.destroyItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, position, object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return real.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            real.restoreState(state, loader);
        }

        @Override
        public int getItemPosition(Object object) {
            return real.getItemPosition(object);
        }
    }
}
