package com.jpeng.jptabbar.badgeview;

/** Stand-in for JPTabBar's badge interface. */
public interface Badgeable {
    void showCirclePointBadge();

    boolean isShowBadge();

    BadgeViewHelper getBadgeViewHelper();

    void setDragDismissDelegage(DragDismissDelegate delegate);
}
