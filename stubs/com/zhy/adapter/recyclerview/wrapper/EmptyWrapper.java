package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/** Stand-in for base-adapter's EmptyWrapper: shows the empty view while the inner adapter has no items. */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int EMPTY = Integer.MAX_VALUE - 1;
    private final RecyclerView.Adapter inner;
    private View emptyView;
    private int emptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        inner = adapter;
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    public void setEmptyView(int layoutId) {
        emptyLayoutId = layoutId;
    }

    private boolean isEmpty() {
        return (emptyView != null || emptyLayoutId != 0) && inner.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? EMPTY : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != EMPTY) return inner.onCreateViewHolder(parent, viewType);
        View view = emptyView != null ? emptyView
                : LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // Grid spans are not handled here, so in a grid the empty view fills one cell, whereas the
        // library makes it span the whole row.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isEmpty()) inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : inner.getItemCount();
    }
}
