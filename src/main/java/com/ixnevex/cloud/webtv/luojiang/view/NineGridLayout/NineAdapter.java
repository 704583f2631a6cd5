/*
 * Adapter for NineLayout. It holds a list of Image entries and builds one center-cropped ImageView
 * per position, loading the entry's URL with Glide and showing a default cover when loading fails.
 * A null list counts as zero items; position lookups index the list directly.
 */
package com.ixnevex.cloud.webtv.luojiang.view.NineGridLayout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.entity.Image;

import java.util.List;

/**
 * Supplies a NineLayout's cells: by default one image view a picture, loaded by its URL.
 */
public class NineAdapter {
    protected Context context;
    protected List<Image> list;

    public NineAdapter(Context context, List<Image> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public String getUrl(int position) {
        return list.get(position).getUrl();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a fresh ImageView on every call; the view argument is not used.
     */
    public View getView(int i, View view) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(getUrl(i)).apply(new RequestOptions().error(R.drawable.cover_normal_default)).into(iv);
        return iv;
    }
}
