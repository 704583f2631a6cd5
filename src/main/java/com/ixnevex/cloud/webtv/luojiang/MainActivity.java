/*
 * Hosts the app's two main screens as fragments in one container and switches between them from a
 * bottom tab bar. onCreate checks the login token, registers a connectivity receiver that
 * onDestroy unregisters, adds both fragments once with the user one hidden, and marks the circle
 * tab selected. Tab clicks hide one fragment and show the other, so each keeps its state, and back
 * presses go to the circle fragment first.
 */
package com.ixnevex.cloud.webtv.luojiang;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.luojiang.base.BaseActivity;
import com.ixnevex.cloud.webtv.luojiang.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.luojiang.user.UserCenterFragment;
import com.ixnevex.cloud.webtv.luojiang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.NetBroadcastReceiver;

/**
 * The app's start: the circle and "mine" tabs under a two-entry bottom bar.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private CircleHomeFragment circleFragment;
    private UserCenterFragment userFragment;
    private TextView tabCircle;
    private TextView tabMine;
    private NetBroadcastReceiver netReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LoginUtils.isTokenValid(this);
        netReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The three-argument registerReceiver with an export flag exists only from API 33, so
        // older versions fall back to the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(netReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(netReceiver, filter);
        }
        tabCircle = findViewById(R.id.tab_circle);
        tabMine = findViewById(R.id.tab_mine);
        tabCircle.setOnClickListener(this);
        tabMine.setOnClickListener(this);
        circleFragment = CircleHomeFragment.newInstance("圈子");
        userFragment = new UserCenterFragment();
        // Both fragments are added up front and are later only hidden or shown, never replaced, so
        // neither is recreated on a tab switch.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, circleFragment)
                .add(R.id.main_container, userFragment)
                .hide(userFragment)
                .commit();
        tabCircle.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Only the two tabs have this listener, so any id other than tab_circle means the mine
        // tab.
        boolean circle = v.getId() == R.id.tab_circle;
        Fragment show = circle ? circleFragment : userFragment;
        Fragment hide = circle ? userFragment : circleFragment;
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
        tabCircle.setSelected(circle);
        tabMine.setSelected(!circle);
    }

    @Override
    public void onBackPressed() {
        // The circle fragment gets first chance at back; true means it handled the press and the
        // activity stays open.
        if (circleFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }
}
