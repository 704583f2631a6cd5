package com.jpeng.jptabbar.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Stand-in for JPTabBar's badge helper: draws a red dot at the chosen corner while shown. */
public class BadgeViewHelper {
    public enum BadgeGravity { RightTop }

    private final View host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showing;
    private int marginH;
    private int marginV;

    public BadgeViewHelper(View host) {
        this.host = host;
        paint.setColor(Color.RED);
    }

    /**
     * Ignored: the dot can never be dragged here, unlike the library, where true lets the user
     * drag the badge away.
     */
    public void setDragable(boolean dragable) {
    }

    public void setBadgeGravity(BadgeGravity gravity) {
    }

    public void setBadgeHorizontalMarginDp(int dp) {
        marginH = dp(dp);
    }

    public void setBadgeVerticalMarginDp(int dp) {
        marginV = dp(dp);
    }

    void show() {
        showing = true;
        host.invalidate();
    }

    boolean isShowing() {
        return showing;
    }

    void draw(Canvas canvas) {
        if (!showing) return;
        float r = dp(4);
        canvas.drawCircle(host.getWidth() - marginH - r, marginV + r, r, paint);
    }

    private int dp(int dp) {
        return (int) (dp * host.getResources().getDisplayMetrics().density);
    }
}
