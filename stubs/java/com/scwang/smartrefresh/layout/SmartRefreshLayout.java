// Stand-in for SmartRefreshLayout 1.0.x (not served): pull-down refresh / pull-up load-more around one content view.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshLoadmoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mLoadmoreFinished;
    private final int mHeight;
    private final int mTouchSlop;
    private float mDownY;
    /** +1 pulling down, -1 pulling up, 0 idle. */
    private int mPulling;
    private int mOffset;
    private boolean mRefreshing;
    private boolean mLoading;
    private ValueAnimator mAnimator;

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub, the header and the footer share one fixed height of 60dp, and any height
        // attributes in the layout XML are ignored. The library instead reads the header and
        // footer heights from its XML attributes, which default to 100dp for the header and 60dp
        // for the footer.
        mHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderFooter();
    }

    private void ensureHeaderFooter() {
        if (mHeader == null) {
            setRefreshHeader(sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            mFooter = sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addDecoration(mFooter.getView(), Gravity.BOTTOM);
            mFooter.setLoadmoreFinished(mLoadmoreFinished);
        }
    }

    private void addDecoration(View view, int gravity) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, mHeight, gravity));
        view.setTranslationY(gravity == Gravity.TOP ? -mHeight : mHeight);
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addDecoration(header.getView(), Gravity.TOP);
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** true: pulling up shows that everything is loaded and starts no load-more. */
    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mFooter != null) {
            mFooter.setLoadmoreFinished(finished);
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.onFinish(success);
        }
        animateTo(1, 0);
    }

    @Override
    public void finishLoadmore(boolean success) {
        if (!mLoading) {
            return;
        }
        mLoading = false;
        if (mFooter != null) {
            mFooter.onFinish(success);
        }
        animateTo(-1, 0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(int direction, int offset) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(direction * offset);
        }
        if (direction > 0 && mHeader != null) {
            mHeader.getView().setTranslationY(offset - mHeight);
        } else if (direction < 0 && mFooter != null) {
            mFooter.getView().setTranslationY(mHeight - offset);
        }
    }

    private void animateTo(final int direction, int end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, end);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo(direction, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View content = content();
                if (dy > mTouchSlop && mEnableRefresh && (content == null || !content.canScrollVertically(-1))) {
                    mPulling = 1;
                } else if (dy < -mTouchSlop && mEnableLoadmore && (content == null || !content.canScrollVertically(1))) {
                    mPulling = -1;
                }
                if (mPulling != 0) {
                    mDownY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoading || mPulling == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - mDownY);
                int max = mHeight * 2;
                int offset = (int) (max * dy / (dy + max));
                moveTo(mPulling, offset);
                if (mPulling > 0 && mHeader != null) {
                    mHeader.onPulling(offset / (float) mHeight, offset, mHeight);
                } else if (mPulling < 0 && mFooter != null) {
                    mFooter.onPulling(offset / (float) mHeight, offset, mHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mPulling;
                mPulling = 0;
                boolean start = mOffset >= mHeight && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && !(direction < 0 && mLoadmoreFinished);
                animateTo(direction, start ? mHeight : 0);
                if (start && direction > 0) {
                    mRefreshing = true;
                    if (mHeader != null) {
                        mHeader.onRefreshStarted();
                    }
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (start) {
                    mLoading = true;
                    if (mFooter != null) {
                        mFooter.onLoadStarted();
                    }
                    if (mListener != null) {
                        mListener.onLoadmore(this);
                    }
                }
                return true;
        }
        return true;
    }
}
