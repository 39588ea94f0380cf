/*
 * Wraps a list of normal items with header views before them and footer views after them, so
 * subclasses deal only in their own positions and view types. Header and footer rows get view
 * types of zero or below that encode their index, while the subclass's types are remapped to
 * positive numbers, so onCreateViewHolder can tell the two apart by sign alone. Positions are
 * shifted by the header count before they reach onBindNormalViewHolder, and header and footer rows
 * are never bound.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<View> headerViews = new ArrayList<>();

    protected List<View> footerViews = new ArrayList<>();

    private PositiveViewTypeHelper viewTypeHelper = new PositiveViewTypeHelper();

    public void addHeaderView(View... vs) {
        Collections.addAll(headerViews, vs);
    }

    public void addFooterView(View... vs) {
        Collections.addAll(footerViews, vs);
    }

    @Override
    public int getItemViewType(int position) {
        // A header at position p gets type -p, so the first header has type 0.
        if (isPositionHeader(position))
            return -position;
        // A footer at position H + N + k gives -(H + k). With 2 headers and 5 items, position 8
        // gives -3, and onCreateViewHolder subtracts 2 from 3 to pick footer 1.
        if (isPositionFooter(position))
            return -(position - getNormalItemCount());
        // The subclass type is swapped for a positive number, so it cannot clash with the header
        // and footer types.
        return viewTypeHelper.getRealViewType(getNormalItemViewType(position - headerViews.size()));
    }

    private boolean isPositionFooter(int position) {
        return position >= headerViews.size() + getNormalItemCount();
    }

    private boolean isPositionHeader(int position) {
        return position < headerViews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Zero and negative types below the header count are headers; from the header count upward
        // they are footers.
        if (viewType <= 0) {
            viewType = -viewType;
            if (viewType < headerViews.size()) {
                View view = headerViews.get(viewType);
                return new HeaderFooterViewHolder(view);
            } else {
                viewType = viewType - headerViews.size();
                View view = footerViews.get(viewType);
                return new HeaderFooterViewHolder(view);
            }
        }
        return onCreateNormalViewHolder(parent, viewTypeHelper.getNormalViewType(viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerViews.size()) {
            // do nothing;
        } else if (position >= headerViews.size() + getNormalItemCount()) {
            // do nothing;
        } else
            onBindNormalViewHolder(holder, position - headerViews.size());
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getNormalItemCount() + footerViews.size();
    }

    protected abstract int getNormalItemCount();

    protected abstract int getNormalItemViewType(int position);

    protected abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);

    private static final class PositiveViewTypeHelper {

        SparseIntArray normalToRealViewTypeMap = new SparseIntArray(5);

        SparseIntArray realToNormalViewTypeMap = new SparseIntArray(5);

        int lastUsedViewType = 0;

        /**
         * The first time a subclass type is seen, it is given the next free number above the last
         * one handed out, starting at 1, and both maps record the pair. Later lookups return the
         * same number.
         */
        public int getRealViewType(int normalViewType) {
            if (normalToRealViewTypeMap.indexOfKey(normalViewType) < 0) {
                lastUsedViewType = findNextUnusedViewType(lastUsedViewType + 1);
                normalToRealViewTypeMap.put(normalViewType, lastUsedViewType);
                realToNormalViewTypeMap.put(lastUsedViewType, normalViewType);
                return lastUsedViewType;
            }
            return normalToRealViewTypeMap.get(normalViewType);
        }

        private int findNextUnusedViewType(int realViewType) {
            while (realToNormalViewTypeMap.indexOfKey(realViewType) >= 0)
                realViewType++;
            return realViewType;
        }

        public int getNormalViewType(int realViewType) {
            // SparseIntArray.get returns 0 for a number that was never issued.
            return realToNormalViewTypeMap.get(realViewType);
        }
    }

    class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
