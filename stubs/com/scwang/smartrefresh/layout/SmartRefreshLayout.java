package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout: a drag down while its content is at the top calls onRefresh;
 * a drag up while the content is at its end calls onLoadmore when load-more is enabled. The
 * header or footer shows until finishRefresh / finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int slop;
    private View header;
    private View footer;
    private boolean loadmoreEnabled;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private float downY;
    private int pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(View view) {
        header = replace(header, view, Gravity.TOP);
    }

    public void setRefreshFooter(View view) {
        footer = replace(footer, view, Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setEnableLoadmore(boolean enabled) {
        loadmoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            View content = content();
            float dy = ev.getY() - downY;
            if (dy > slop && (content == null || !content.canScrollVertically(-1))) pull = 1;
            else if (dy < -slop && loadmoreEnabled && (content == null || !content.canScrollVertically(1))) pull = -1;
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            onInterceptTouchEvent(ev);
            return true;
        }
        // A release after a drag just past the touch slop is enough: no header follows the finger
        // and there is no pull distance to reach, unlike the library, which needs the header
        // pulled past its trigger height.
        if (action != MotionEvent.ACTION_UP || pull == 0) return false;
        if (pull > 0 && refreshListener != null) {
            refreshing = true;
            if (header != null) header.setVisibility(VISIBLE);
            refreshListener.onRefresh(this);
        } else if (pull < 0 && loadmoreListener != null) {
            loading = true;
            if (footer != null) footer.setVisibility(VISIBLE);
            loadmoreListener.onLoadmore(this);
        }
        pull = 0;
        return true;
    }
}
