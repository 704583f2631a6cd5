package com.jpeng.jptabbar.badgeview;

/** Stand-in for JPTabBar's callback when a dragged badge is dismissed. */
public interface DragDismissDelegate {
    void onDismiss(Badgeable badgeable);
}
