// Stand-in for NineGridView (not served): lays up to nine thumbnails out in a grid (one picture at its own ratio), loaded with Glide.
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private final int mGap;
    private final int mSingleMaxSize;
    private float mSingleImageRatio = 1f;
    private NineGridViewClickAdapter mAdapter;
    private int mColumns;
    private int mCellWidth;
    private int mCellHeight;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mGap = (int) (3 * density);
        mSingleMaxSize = (int) (250 * density);
    }

    /** width / height of the picture when there is only one. */
    public void setSingleImageRatio(float ratio) {
        mSingleImageRatio = ratio > 0 ? ratio : 1f;
        requestLayout();
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        List<ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        if (infos == null) {
            return;
        }
        for (int i = 0; i < infos.size() && i < MAX_COUNT; i++) {
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onImageItemClick(index);
                }
            });
            addView(image);
            Glide.with(getContext()).load(infos.get(i).getThumbnailUrl()).into(image);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            mColumns = 1;
            mCellWidth = Math.min(width, mSingleMaxSize);
            mCellHeight = (int) (mCellWidth / mSingleImageRatio);
            if (mCellHeight > mSingleMaxSize) {
                mCellHeight = mSingleMaxSize;
                mCellWidth = (int) (mCellHeight * mSingleImageRatio);
            }
            height = mCellHeight;
        } else if (count > 1) {
            mColumns = count == 4 ? 2 : 3;
            mCellWidth = (width - mGap * 2) / 3;
            mCellHeight = mCellWidth;
            int rows = (count + mColumns - 1) / mColumns;
            height = rows * mCellHeight + (rows - 1) * mGap;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mColumns;
            int column = i % mColumns;
            int left = getPaddingLeft() + column * (mCellWidth + mGap);
            int top = getPaddingTop() + row * (mCellHeight + mGap);
            getChildAt(i).layout(left, top, left + mCellWidth, top + mCellHeight);
        }
    }
}
