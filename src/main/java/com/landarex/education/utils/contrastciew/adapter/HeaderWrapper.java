/*
 * Wraps another adapter and places header views in front of its items. Each added header gets a
 * view-type key of HEADER_BASE_ID plus its index. onCreateViewHolder returns the stored view for
 * such keys and sends every other type to the inner adapter. Binding shifts positions past the
 * headers before delegating, and getHeaderView exposes headers to FreeRecyclerView for the sticky
 * display.
 */
package com.landarex.education.utils.contrastciew.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.landarex.education.R;

public class HeaderWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_BASE_ID = 100000;
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private RecyclerView.Adapter innerAdapter;
    private RecyclerView recyclerView;

    public HeaderWrapper(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        this.innerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        // The key grows with each added header: the first header gets 100000, the second 100001,
        // and so on. View types from the inner adapter must avoid these keys.
        headerViews.put(headerViews.size() + HEADER_BASE_ID, view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (headerViews.get(viewType) != null) {
            HeaderViewHolder holder = new HeaderViewHolder(headerViews.get(viewType));
            return holder;
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }


    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * Headers fill positions 0 to count minus 1; with one header, only position 0 is a header.
     */
    public boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        } else {
            return innerAdapter.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i("onBindViewHolder", String.valueOf(position));
        if (isHeaderPosition(position)) {
            // Header rows must contain R.id.scrollView. Tagging it with the recycler view lets
            // AnimateScrollView forward its scrolling, so the recycler view given to the
            // constructor must be a FreeRecyclerView.
            holder.itemView.findViewById(R.id.scrollView).setTag(recyclerView);
        } else {

            // With one header, adapter position 3 is bound as inner position 2.
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getInnerItemCount();
    }

    /**
     * Returns null for non-header positions, which FreeRecyclerView treats as keeping its current
     * sticky view.
     */
    public View getHeaderView(int position) {
        if (!isHeaderPosition(position)) {
            return null;
        }
        return headerViews.get(getItemViewType(position));
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
