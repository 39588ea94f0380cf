// Stand-in for TwinklingRefreshLayout (not served): pull-down-to-refresh / pull-up-to-load-more around one content view.
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private View mTargetView;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableOverScroll = true;
    private boolean mFloatRefresh;
    private float mHeadHeight;
    private float mMaxHeadHeight;
    private final float mBottomHeight;
    private final int mTouchSlop;
    private float mDownY;
    /** +1 pulling down, -1 pulling up, 0 idle. */
    private int mPulling;
    private float mDistance;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private ValueAnimator mAnimator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeadHeight = 50 * density;
        mMaxHeadHeight = 120 * density;
        mBottomHeight = 50 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadLayout = new FrameLayout(context);
        mBottomLayout = new FrameLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachDecorations();
    }

    private void attachDecorations() {
        if (mHeadLayout.getParent() == null) {
            addView(mHeadLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
            addView(mBottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        }
        if (mHeaderView == null) {
            setHeaderView(new ProgressLayout(getContext()));
        }
        if (mBottomView == null) {
            setBottomView(new LoadingView(getContext()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachDecorations();
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        mHeaderView = headerView;
        mHeadLayout.removeAllViews();
        View v = headerView.getView();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        mHeadLayout.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) {
            return;
        }
        mBottomView = bottomView;
        mBottomLayout.removeAllViews();
        View v = bottomView.getView();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        mBottomLayout.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** Bounce of the content past its ends after a fling. */
    public void setEnableOverScroll(boolean enable) {
        // The flag is only stored, and nothing here reads it, so the content never bounces; the
        // library's layout bounces the content past its ends after a fling while this flag is on.
        mEnableOverScroll = enable;
    }

    /** Header shown over the content instead of pushing it down. */
    public void setFloatRefresh(boolean floatRefresh) {
        mFloatRefresh = floatRefresh;
    }

    /** Height (dp) the header must be pulled to start a refresh, kept while refreshing. */
    public void setHeaderHeight(float dp) {
        mHeadHeight = dp * getResources().getDisplayMetrics().density;
    }

    /** Furthest (dp) the header can be pulled. */
    public void setMaxHeadHeight(float dp) {
        mMaxHeadHeight = dp * getResources().getDisplayMetrics().density;
    }

    /** The scrolling view whose ends decide when a pull starts. */
    public void setTargetView(View targetView) {
        mTargetView = targetView;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeadLayout && child != mBottomLayout) {
                return child;
            }
        }
        return null;
    }

    private View target() {
        return mTargetView != null ? mTargetView : content();
    }

    public void startRefresh() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                animateTo(1, mHeadHeight);
                beginRefresh();
            }
        });
    }

    public void finishRefreshing() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.onFinish();
        }
        animateTo(1, 0);
    }

    public void finishLoadmore() {
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.onFinish();
        }
        animateTo(-1, 0);
    }

    private void beginRefresh() {
        mRefreshing = true;
        if (mHeaderView != null) {
            mHeaderView.startAnim(mMaxHeadHeight, mHeadHeight);
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        mLoadingMore = true;
        if (mBottomView != null) {
            mBottomView.startAnim(mMaxHeadHeight, mBottomHeight);
        }
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private void applyDistance(int direction, float distance) {
        mDistance = distance;
        View content = content();
        if (direction > 0) {
            ViewGroup.LayoutParams lp = mHeadLayout.getLayoutParams();
            lp.height = (int) distance;
            mHeadLayout.setLayoutParams(lp);
            if (content != null) {
                content.setTranslationY(mFloatRefresh ? 0 : distance);
            }
        } else {
            ViewGroup.LayoutParams lp = mBottomLayout.getLayoutParams();
            lp.height = (int) distance;
            mBottomLayout.setLayoutParams(lp);
            if (content != null) {
                content.setTranslationY(-distance);
            }
        }
        if (distance == 0) {
            if (direction > 0 && mHeaderView != null && !mRefreshing) {
                mHeaderView.reset();
            } else if (direction < 0 && mBottomView != null && !mLoadingMore) {
                mBottomView.reset();
            }
        }
    }

    private void animateTo(final int direction, float end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mHeadLayout.getParent() == null) {
            attachDecorations();
        }
        mAnimator = ValueAnimator.ofFloat(direction == mPulling || mPulling == 0 ? mDistance : 0, end);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyDistance(direction, (Float) animation.getAnimatedValue());
            }
        });
        mPulling = end == 0 ? 0 : direction;
        mAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View target = target();
                if (dy > mTouchSlop && mEnableRefresh && (target == null || !target.canScrollVertically(-1))) {
                    mPulling = 1;
                    mDownY = ev.getY();
                    return true;
                }
                if (dy < -mTouchSlop && mEnableLoadmore && (target == null || !target.canScrollVertically(1))) {
                    mPulling = -1;
                    mDownY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoadingMore || mPulling == 0) {
            return super.onTouchEvent(ev);
        }
        float height = mPulling > 0 ? mHeadHeight : mBottomHeight;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - mDownY);
                // Damped: the further the pull, the less the header follows the finger.
                float distance = Math.min(mMaxHeadHeight, mMaxHeadHeight * dy / (dy + mMaxHeadHeight));
                applyDistance(mPulling, distance);
                if (mPulling > 0 && mHeaderView != null) {
                    mHeaderView.onPullingDown(distance / height, mMaxHeadHeight, height);
                } else if (mPulling < 0 && mBottomView != null) {
                    mBottomView.onPullingUp(distance / height, mMaxHeadHeight, height);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mPulling;
                boolean start = mDistance >= height && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (direction > 0 && mHeaderView != null) {
                    mHeaderView.onPullReleasing(mDistance / height, mMaxHeadHeight, height);
                } else if (direction < 0 && mBottomView != null) {
                    mBottomView.onPullReleasing(mDistance / height, mMaxHeadHeight, height);
                }
                animateTo(direction, start ? height : 0);
                if (start && direction > 0) {
                    beginRefresh();
                } else if (start) {
                    beginLoadMore();
                }
                return true;
        }
        return true;
    }
}
