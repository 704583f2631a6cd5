/*
 * Checks that MainActivity, started signed out against a fresh server, loads its topic list and
 * labels both tabs. It also checks that clicking the mine tab brings up the user section already
 * attached to its window.
 */
package com.ixnevex.cloud.webtv.luojiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void startsWithBothTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView topics = activity.findViewById(R.id.recyclerView);
        // The server's starting data gives this list three topics.
        TestSupport.waitFor(() -> topics.getAdapter().getItemCount() == 3);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("最新动态", tabs.getTabAt(0).getText().toString());
        assertEquals("好友动态", tabs.getTabAt(1).getText().toString());
        View mine = activity.findViewById(R.id.user_layout);
        // user_layout is in the activity's own view tree before any click. Only its visibility
        // changes, which isShown reflects through its ancestors.
        assertTrue(mine.getRootView() == activity.getWindow().getDecorView());
        activity.findViewById(R.id.tab_mine).performClick();
        TestSupport.waitFor(mine::isShown);
    }
}
