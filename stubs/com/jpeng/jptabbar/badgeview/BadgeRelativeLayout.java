package com.jpeng.jptabbar.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Stand-in for JPTabBar's BadgeRelativeLayout: a RelativeLayout that shows a dot badge on demand. */
public class BadgeRelativeLayout extends RelativeLayout implements Badgeable {
    private final BadgeViewHelper helper = new BadgeViewHelper(this);

    public BadgeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        helper.draw(canvas);
    }

    @Override
    public void showCirclePointBadge() {
        helper.show();
    }

    @Override
    public boolean isShowBadge() {
        return helper.isShowing();
    }

    @Override
    public BadgeViewHelper getBadgeViewHelper() {
        return helper;
    }

    /**
     * The delegate is ignored here because badges cannot be dragged; the library calls it when a
     * dragged badge is dismissed.
     */
    @Override
    public void setDragDismissDelegage(DragDismissDelegate delegate) {
    }
}
