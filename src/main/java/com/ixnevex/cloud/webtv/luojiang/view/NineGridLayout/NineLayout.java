/*
 * ViewGroup that shows up to nine children from a NineAdapter in a grid. setAdapter rebuilds the
 * children and wires each click to the listener with that child's position. onMeasure sizes every
 * cell, and onLayout places the cells row by row using the column count from columns(). A cell is
 * normally a third of the width minus two gaps. When there is a single picture with known
 * dimensions, it is drawn two thirds of the width wide at its own aspect ratio.
 */
package com.ixnevex.cloud.webtv.luojiang.view.NineGridLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.cloud.webtv.luojiang.entity.Image;

/**
 * A grid of up to nine pictures: three a row (two for four pictures); a single picture with a
 * known size keeps its proportions within two thirds of the width.
 */
public class NineLayout extends ViewGroup {
    private static final int MAX = 9;
    private NineAdapter adapter;
    private int gap;
    private OnItemClickListerner listener;

    public NineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setOnItemClickListerner(OnItemClickListerner listener) {
        this.listener = listener;
    }

    public void setAdapter(NineAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Caps the children at MAX, so a list of 12 images shows only the first nine.
        int count = Math.min(adapter.getCount(), MAX);
        for (int i = 0; i < count; i++) {
            // Copied into a final local so that each listener reports its own index rather than
            // the loop's last value.
            final int position = i;
            View child = adapter.getView(i, null);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(v, position);
                }
            });
            addView(child);
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // One child uses one column, four children form a two-by-two square, and any other count
        // uses three columns.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // Three cells and two gaps fill the width; at 300 px with a 6 px gap, each cell is (300 -
        // 12) / 3 = 96 px.
        int cell = (width - gap * 2) / 3;
        int cellWidth = cell;
        int cellHeight = cell;
        if (count == 1) {
            Image image = (Image) adapter.getItem(0);
            if (image != null && image.getWidth() > 0 && image.getHeight() > 0) {
                cellWidth = width * 2 / 3;
                // Keeps the picture's proportions; at a width of 300 px, an 800 by 600 image gets
                // a cell 200 px wide and 200 * 600 / 800 = 150 px high.
                cellHeight = cellWidth * image.getHeight() / image.getWidth();
            }
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // Ceiling of count divided by columns; seven children in three columns give (7 - 1) / 3 +
        // 1 = 3 rows.
        int rows = count == 0 ? 0 : (count - 1) / columns() + 1;
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cellHeight + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % columns) * (child.getMeasuredWidth() + gap);
            int top = (i / columns) * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }
}
