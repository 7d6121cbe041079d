// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served here): written from this app's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list: each row is inflated from one layout and filled by
 * {@link #convert}. Besides the rows it can show an empty view (while the list is empty) and
 * footer views (after the rows), and it asks for more data when the last row is bound.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 0x333;
    private static final int TYPE_EMPTY = 0x555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private LinearLayout mFooterLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreState = LOAD_IDLE;

    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    /** Fills one row from its item. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    /**
     * Replaces the rows with this list (kept by reference); null means no rows. With a load-more
     * listener, load more is on again.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreState = LOAD_IDLE;
        }
        notifyDataSetChanged();
    }

    /** Appends rows to the list. */
    public void addData(@NonNull Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldSize, newData.size());
        }
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** The item of a row, or null when the position holds no row. */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (isShowingEmptyView()) {
            return 1;
        }
        return mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmptyView()) {
            return TYPE_EMPTY;
        }
        if (position < mData.size()) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    // ---------------------------------------------------------------- empty view

    /** Shows this layout, inflated against the bound RecyclerView, while there are no rows. */
    public void setEmptyView(@LayoutRes int layoutResId) {
        ViewGroup parent = mRecyclerView;
        Context context = parent != null ? parent.getContext() : mContext;
        if (context == null) {
            throw new IllegalStateException("setEmptyView(int) needs the RecyclerView: bind it first");
        }
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        setEmptyView(view);
    }

    /** Shows this view while there are no rows. */
    public void setEmptyView(View emptyView) {
        if (mEmptyView != null) {
            detach(mEmptyView);
        }
        detach(emptyView);
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean isShowingEmptyView() {
        return mEmptyView != null && mData.size() == 0;
    }

    /** Moves the empty view into this empty-type holder's own frame, sized as the empty view asks. */
    private void bindEmptyView(FrameLayout frame) {
        ViewGroup.LayoutParams own = mEmptyView.getLayoutParams();
        frame.getLayoutParams().width = own != null ? own.width : RecyclerView.LayoutParams.MATCH_PARENT;
        frame.getLayoutParams().height = own != null ? own.height : RecyclerView.LayoutParams.MATCH_PARENT;
        if (mEmptyView.getParent() != frame) {
            detach(mEmptyView);
            frame.addView(mEmptyView);
        }
    }

    // ---------------------------------------------------------------- footers

    /** Adds a view below the rows; returns its index among the footer views. */
    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        int index = mFooterLayout.getChildCount();
        mFooterLayout.addView(footer, index);
        notifyDataSetChanged();
        return index;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** 1 while any footer view is present, else 0. */
    public int getFooterLayoutCount() {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    // ---------------------------------------------------------------- load more

    /** Registers the load-more listener (which turns load more on) and binds the RecyclerView. */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mLoadMoreEnable = true;
        this.mLoadMoreState = LOAD_IDLE;
        bindRecyclerView(recyclerView);
    }

    public void setEnableLoadMore(boolean enable) {
        this.mLoadMoreEnable = enable;
        this.mLoadMoreState = LOAD_IDLE;
    }

    /** The requested page arrived; the next bind of the last row may ask again. */
    public void loadMoreComplete() {
        mLoadMoreState = LOAD_IDLE;
    }

    /** There is nothing more to load; no further requests until load more is reset. */
    public void loadMoreEnd() {
        mLoadMoreState = LOAD_END;
    }

    /** The requested page failed; binding the last row again retries. */
    public void loadMoreFail() {
        mLoadMoreState = LOAD_FAIL;
    }

    private void requestLoadMoreIfNeeded(int position) {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return;
        }
        if (position != mData.size() - 1) {
            return;
        }
        if (mLoadMoreState == LOAD_LOADING || mLoadMoreState == LOAD_END) {
            return;
        }
        mLoadMoreState = LOAD_LOADING;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        };
        // Posted, so the listener never runs in the middle of a layout pass.
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            new Handler(Looper.getMainLooper()).post(request);
        }
    }

    // ---------------------------------------------------------------- click listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        bindRecyclerView(recyclerView);
    }

    private void bindRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            mRecyclerView = recyclerView;
            if (mContext == null) {
                mContext = recyclerView.getContext();
            }
        }
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_EMPTY) {
            // each empty-type holder gets its own frame, so none loses its view to a newer one
            FrameLayout frame = new FrameLayout(mContext);
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            return (K) new BaseViewHolder(frame);
        }
        if (viewType == TYPE_FOOTER) {
            detach(mFooterLayout);
            return (K) new BaseViewHolder(mFooterLayout);
        }
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(itemView);
        holder.adapter = this;
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        position = holder.getLayoutPosition();
                    }
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            bindEmptyView((FrameLayout) holder.itemView);
        }
        if (holder.getItemViewType() != TYPE_ITEM) {
            return;
        }
        holder.adapter = this;
        convert(holder, getItem(position));
        requestLoadMoreIfNeeded(position);
    }

    // ---------------------------------------------------------------- listener types

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
