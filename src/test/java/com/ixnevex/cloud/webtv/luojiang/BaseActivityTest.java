/*
 * Robolectric tests of activity behaviour, run on MainActivity. They cover the four openActivity
 * overloads with their extras, enter animations and request codes. They also cover the reaction to
 * a connectivity broadcast and registration on the AppManager activity stack.
 */
package com.ixnevex.cloud.webtv.luojiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.ixnevex.cloud.webtv.luojiang.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.luojiang.common.AppManager;
import com.ixnevex.cloud.webtv.luojiang.utils.PendingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void openActivityTakesItsFourPaths() {
        ShadowActivity shadow = shadowOf(activity);
        Bundle extras = new Bundle();
        extras.putString("id", "11");

        // Bundle-only overload: the extras reach the intent, and the enter animation defaults to
        // move_in.
        activity.openActivity(CircleDetailActivity.class, extras);
        Intent plain = shadow.getNextStartedActivity();
        assertEquals("11", plain.getStringExtra("id"));
        assertEquals(R.anim.move_in, shadow.getPendingTransitionEnterAnimationResourceId());

        // Type-only overload: ALPHA selects the alpha_in enter animation.
        activity.openActivity(CircleDetailActivity.class, PendingUtils.PendingType.ALPHA);
        assertEquals(CircleDetailActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.alpha_in, shadow.getPendingTransitionEnterAnimationResourceId());

        activity.openActivity(CircleDetailActivity.class, extras, PendingUtils.PendingType.MOVE);
        assertEquals(R.anim.move_in, shadow.getPendingTransitionEnterAnimationResourceId());
        // Consumes the intent from the MOVE call so that the next check reads only the launch made
        // for a result.
        shadow.getNextStartedActivity();

        // The int overload starts the activity for a result, using the int as the request code.
        activity.openActivity(CircleDetailActivity.class, 7);
        assertEquals(7, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void connectivityChangeReachesTheActivity() {
        assertTrue(activity.isNetConnect());
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and then broadcasting CONNECTIVITY_ACTION must make
        // isNetConnect turn false.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitFor(() -> !activity.isNetConnect());
    }

    @Test
    public void activityStackAddsAndFinishes() {
        // The created activity must be on top of the AppManager stack; finishing it through the
        // manager must finish it and take it off the top.
        assertSame(activity, AppManager.getAppManager().currentActivity());
        AppManager.getAppManager().finishActivity(activity);
        assertTrue(activity.isFinishing());
        assertFalse(activity == AppManager.getAppManager().currentActivity());
    }
}
