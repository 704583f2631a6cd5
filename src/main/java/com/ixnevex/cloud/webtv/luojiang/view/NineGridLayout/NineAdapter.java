package com.ixnevex.cloud.webtv.luojiang.view.NineGridLayout;

import android.content.Context;
import android.view.View;

import com.ixnevex.cloud.webtv.luojiang.entity.Image;

import java.util.List;

/**
 * Supplies a NineLayout's cells.
 */
public abstract class NineAdapter {
    protected Context context;
    protected List<Image> list;

    public NineAdapter(Context context, List<Image> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public abstract String getUrl(int position);

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract View getView(int i, View view);
}
