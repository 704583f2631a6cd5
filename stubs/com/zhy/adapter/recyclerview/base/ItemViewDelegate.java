package com.zhy.adapter.recyclerview.base;

/** Stand-in for base-adapter's row delegate: one layout and binding for the items it accepts. */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
