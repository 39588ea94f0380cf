// Stand-in for XTabLayout (not served): a tab strip bound to a ViewPager, handed on to Material's TabLayout.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The inner TabLayout is built without the AttributeSet, so tab attributes set on this view in XML
 * are not applied. The library's XTabLayout is itself the scrollable tab strip and reads its own
 * XML attributes.
 */
public class XTabLayout extends FrameLayout {
    public static final int MODE_SCROLLABLE = TabLayout.MODE_SCROLLABLE;
    public static final int MODE_FIXED = TabLayout.MODE_FIXED;

    private final TabLayout mTabLayout;
    private TabLayout.OnTabSelectedListener mSetListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabLayout = new TabLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mTabLayout.setupWithViewPager(viewPager);
    }

    public void setTabMode(int mode) {
        mTabLayout.setTabMode(mode);
    }

    public int getTabCount() {
        return mTabLayout.getTabCount();
    }

    public Tab getTabAt(int index) {
        return wrap(mTabLayout.getTabAt(index));
    }

    /** Replaces the listener set before with this method. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        if (mSetListener != null) {
            mTabLayout.removeOnTabSelectedListener(mSetListener);
            mSetListener = null;
        }
        if (listener != null) {
            mSetListener = adapt(listener);
            mTabLayout.addOnTabSelectedListener(mSetListener);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(adapt(listener));
    }

    private TabLayout.OnTabSelectedListener adapt(final OnTabSelectedListener listener) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(wrap(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(wrap(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(wrap(tab));
            }
        };
    }

    private static Tab wrap(TabLayout.Tab tab) {
        if (tab == null) {
            return null;
        }
        if (!(tab.getTag() instanceof Tab)) {
            tab.setTag(new Tab(tab));
        }
        return (Tab) tab.getTag();
    }

    public static final class Tab {
        private final TabLayout.Tab mTab;

        Tab(TabLayout.Tab tab) {
            mTab = tab;
        }

        public View getCustomView() {
            return mTab.getCustomView();
        }

        public Tab setCustomView(View view) {
            mTab.setCustomView(view);
            return this;
        }

        public int getPosition() {
            return mTab.getPosition();
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
