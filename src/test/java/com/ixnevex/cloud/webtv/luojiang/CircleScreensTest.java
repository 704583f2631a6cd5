/*
 * Tests the circle screens: post detail, a user's page and the report form. Each test runs against
 * a fresh server from TestSupport and is signed in as one user. A test opens its activity with one
 * or three intent extras, then uses TestSupport.waitFor to idle the main looper until the server's
 * reply reaches the views. It then checks the view texts and counts, the latest toast, or what the
 * server recorded.
 */
package com.ixnevex.cloud.webtv.luojiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.luojiang.circle.complain.CircleComplainActivity;
import com.ixnevex.cloud.webtv.luojiang.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.luojiang.circle.usercenter.CircleUserActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The qualifier sets a 400dp by 2400dp screen, so a list can lay out many rows as real children;
 * tests that count RecyclerView children depend on this.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CircleScreensTest {
    /**
     * This is kept so a test can read back what the server stored, as the report test does with
     * reports().
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test resets its data, so follow state and stored reports from one test
        // never carry into the next.
        server = TestSupport.startServer();
        TestSupport.signIn("13800000000", "江边的风");
    }

    /**
     * Builds an intent with a single string extra and runs the activity through setup(). Its
     * network reply has not arrived on return, so callers must waitFor before reading
     * server-filled views.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void detailShowsPostPicturesAndPagesComments() {
        CircleDetailActivity activity = open(CircleDetailActivity.class, "id", "11");
        RecyclerView comments = activity.findViewById(R.id.recyclerView);
        // The first page holds 10 comments; waitFor gives up after 200 rounds of idle plus a 50 ms
        // sleep, about ten seconds.
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 10);
        assertEquals("#罗江美食##晒风景#秋天的银杏大道，美得像画。", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        // Two children in nine_layout means two pictures were laid out for this post.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.nine_layout)).getChildCount());
        assertEquals("21次浏览", ((TextView) activity.findViewById(R.id.scan_num)).getText().toString());
        assertEquals("老张", ((TextView) activity.findViewById(R.id.praise_content)).getText().toString());
        View refresh = activity.findViewById(R.id.refresh);
        // Scrolling far past the end puts the content at its bottom, so the upward drag below
        // counts as load-more rather than refresh.
        activity.findViewById(R.id.scrollview).scrollTo(0, 100000);
        // A drag from y 600 up to y 200 is an upward drag at the end, which TestSupport.drag uses
        // to load more.
        TestSupport.drag(refresh, 600, 200);
        // 10 first-page comments plus 3 from the next page make 13.
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 13);
        TestSupport.drag(refresh, 600, 200);
        // A condition that is always true idles the looper exactly once, letting any reply from
        // the second drag be handled before the count is checked.
        TestSupport.waitFor(() -> true);
        // The count staying at 13 shows the second load-more added nothing, so the list ends after
        // two pages.
        assertEquals(13, comments.getAdapter().getItemCount());
    }

    @Test
    public void detailOfAnUnknownPostShowsTheError() {
        // The server has no post with id 999, so the detail request fails and the mask should
        // switch to its error state.
        CircleDetailActivity activity = open(CircleDetailActivity.class, "id", "999");
        LoadingLayout mask = activity.findViewById(R.id.load_mask);
        TestSupport.waitFor(() -> mask.getStatus() == LoadingLayout.Error);
        assertTrue(TestSupport.texts(mask).contains("解析异常，获取失败！"));
    }

    @Test
    public void userPageFollowsAndUnfollows() throws Exception {
        CircleUserActivity activity = open(CircleUserActivity.class, "dstusername", "13900000001");
        RecyclerView topics = activity.findViewById(R.id.recyclerView);
        // The list is expected to hold 5 topics, and fans_num is expected to read 2.
        TestSupport.waitFor(() -> topics.getAdapter().getItemCount() == 5);
        assertEquals("罗江小妹", ((TextView) activity.findViewById(R.id.nickName)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.fans_num)).getText().toString());
        ImageView follow = activity.findViewById(R.id.follow_btn);
        // The first click yields the unfollow toast, so the signed-in user already follows this
        // user in the server's starting data.
        follow.performClick();
        TestSupport.waitFor(() -> "取关成功！".equals(ShadowToast.getTextOfLatestToast()));
        // This queries the server directly, outside the screen, to confirm the follow flag really
        // changed and not only the button.
        assertTrue(TestSupport.call("http://a.example/api?method=ucenter&username=13800000000&dstUserName=13900000001").contains("\"follow\":false"));
        follow.performClick();
        TestSupport.waitFor(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.call("http://a.example/api?method=ucenter&username=13800000000&dstUserName=13900000001").contains("\"follow\":true"));
    }

    @Test
    public void emptyUserPageSaysSo() {
        CircleUserActivity activity = open(CircleUserActivity.class, "dstusername", "13000000000");
        RecyclerView topics = activity.findViewById(R.id.recyclerView);
        // A user with no topics still gets one list child, the empty-state row, whose text is
        // checked next.
        TestSupport.waitFor(() -> topics.getChildCount() == 1);
        assertEquals("这个人很懒，什么都没留下~~", ((TextView) topics.getChildAt(0).findViewById(R.id.empty_text)).getText().toString());
    }

    @Test
    public void unknownUserPageShowsTheErrorAndCollapses() {
        CircleUserActivity activity = open(CircleUserActivity.class, "dstusername", "13999999999");
        LoadingLayout mask = activity.findViewById(R.id.load_mask);
        TestSupport.waitFor(() -> mask.getStatus() == LoadingLayout.Error);
        android.support.design.widget.AppBarLayout appBar = activity.findViewById(R.id.app_bar);
        // setExpanded(false, false) collapses the bar without animation. The bar moves only after
        // a layout pass, so waitFor idles until its bottom falls below its height, meaning it is
        // partly scrolled off.
        appBar.setExpanded(false, false);
        appBar.requestLayout();
        TestSupport.waitFor(() -> appBar.getBottom() < appBar.getHeight());
    }

    @Test
    public void reportNeedsAReasonAndIsStored() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleComplainActivity.class)
                .putExtra("type", "1").putExtra("id", "12").putExtra("username", "13900000002");
        CircleComplainActivity activity = Robolectric.buildActivity(CircleComplainActivity.class, intent).setup().get();
        // With no reason checked, the form rejects the submit at once with a toast, before any
        // request, so no wait is needed.
        activity.findViewById(R.id.commit).performClick();
        assertEquals("请选择举报类型！", ShadowToast.getTextOfLatestToast());
        ((RadioButton) ((ViewGroup) activity.findViewById(R.id.btn_layout)).getChildAt(0)).setChecked(true);
        activity.findViewById(R.id.commit).performClick();
        // The activity finishes only after the server accepts the report.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        // The first radio button's reason is what the server stored as the report content.
        assertEquals("垃圾广告", server.reports().get(0).getAsJsonObject().get("content").getAsString());
    }
}
