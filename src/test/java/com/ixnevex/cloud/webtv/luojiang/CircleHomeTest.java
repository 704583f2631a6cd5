/*
 * Robolectric tests for the circle home screen inside MainActivity, run on a tall screen. They
 * cover the topic strip and its loading states, and the reload and polling after the view is
 * recreated. They also cover the unread badge, paging and refreshing the latest feed, the friends
 * tab, likes, comments and replies, and the screens a feed row opens. start() launches
 * MainActivity and waits until the first tab's feed holds ten topics. The helpers below reach the
 * home fragment, its tab fragments, their feeds and a row's item view by adapter position.
 */
package com.ixnevex.cloud.webtv.luojiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.luojiang.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.luojiang.circle.CircleHomePresenter;
import com.ixnevex.cloud.webtv.luojiang.circle.complain.CircleComplainActivity;
import com.ixnevex.cloud.webtv.luojiang.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.luojiang.circle.fragment.CircleMomentFragment;
import com.ixnevex.cloud.webtv.luojiang.circle.fragment.CircleMomentPresenter;
import com.ixnevex.cloud.webtv.luojiang.circle.usercenter.CircleUserActivity;
import com.jpeng.jptabbar.badgeview.BadgeRelativeLayout;
import com.like.LikeButton;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CircleHomeTest {
    /**
     * Prefix for direct server calls that the tests use to read or change state outside the app,
     * such as a topic's love flag.
     */
    private static final String API = "http://circle-api.example/api?siteId=178&";
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Tests sign in, if at all, before calling start, so the session is already set when
     * MainActivity loads the feed.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> feed(0).getAdapter().getItemCount() == 10);
    }

    private CircleHomeFragment home() {
        // Takes the home fragment to be the first fragment in the activity's fragment manager.
        return (CircleHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private Fragment tab(int index) {
        return home().getChildFragmentManager().getFragments().get(index);
    }

    private RecyclerView feed(int tab) {
        return tab(tab).getView().findViewById(R.id.recyclerView);
    }

    private View row(int tab, int position) {
        // Needs a bound view holder; for a position that has none,
        // findViewHolderForAdapterPosition returns null and this call throws.
        return feed(tab).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void topicStripAndItsStates() {
        start();
        RecyclerView strip = home().getView().findViewById(R.id.recyclerView);
        assertEquals("#罗江美食#", ((TextView) strip.getChildAt(0).findViewById(R.id.title)).getText().toString());
        LoadingLayout mask = home().getView().findViewById(R.id.load_mask);
        View appBar = home().getView().findViewById(R.id.app_bar);
        CircleHomePresenter presenter = new CircleHomePresenter(home());
        // Code 1, meaning no topics, hides the app bar and leaves the mask at Success; the
        // following calls map 0 to No_Network and 2 to Error, with the app bar visible again.
        presenter.topicError(1, "暂无任何话题！");
        assertEquals(View.GONE, appBar.getVisibility());
        assertEquals(LoadingLayout.Success, mask.getStatus());
        presenter.topicError(0, "网络异常，加载失败！");
        assertEquals(LoadingLayout.No_Network, mask.getStatus());
        presenter.topicError(2, "解析异常，加载失败！");
        assertEquals(LoadingLayout.Error, mask.getStatus());
        assertEquals(View.VISIBLE, appBar.getVisibility());
        // An unknown code such as 9 leaves the mask as it was.
        presenter.topicError(9, "ignored");
        assertEquals(LoadingLayout.Error, mask.getStatus());
        // Pressing the mask's retry button must reload the topics and bring the mask back to
        // Success.
        clickButton(mask, "点击重试~~");
        TestSupport.waitFor(() -> mask.getStatus() == LoadingLayout.Success);
    }

    @Test
    public void aNewViewLoadsTheTopicsAgainAndKeepsOnePoll() {
        start();
        CircleHomeFragment home = home();
        // Counts timer threads before the view is recreated; afterwards there must be no more than
        // this, so the old poll must have stopped.
        long polls = timers();
        // Detaching and then attaching destroys and recreates the fragment's view, which must then
        // load the topic strip and the first feed again.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        RecyclerView strip = home.getView().findViewById(R.id.recyclerView);
        LoadingLayout mask = home.getView().findViewById(R.id.load_mask);
        TestSupport.waitFor(() -> strip.getAdapter().getItemCount() > 0 && mask.getStatus() == LoadingLayout.Success);
        RecyclerView feed = home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() == 10);
        TestSupport.waitFor(() -> timers() <= polls);
    }

    private static long timers() {
        // java.util.Timer names its threads Timer-N, so this counts the live timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /**
     * Depth-first search that clicks every shown Button whose text equals the given text.
     */
    private static void clickButton(View root, String text) {
        if (root instanceof android.widget.Button && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickButton(((ViewGroup) root).getChildAt(i), text);
        }
    }

    @Test
    public void badgeShowsWhileMessagesAreUnread() {
        TestSupport.signIn("13900000001", "罗江小妹");
        start();
        BadgeRelativeLayout badge = home().getView().findViewById(R.id.message);
        // The first user is expected to have unread messages, so the badge must appear; the second
        // user, after a fresh start, must see no badge.
        TestSupport.waitFor(badge::isShowBadge);

        TestSupport.signIn("13800000000", "江边的风");
        start();
        BadgeRelativeLayout quiet = home().getView().findViewById(R.id.message);
        // Gives any pending badge update a chance to run before the test asserts that the badge
        // stays hidden.
        TestSupport.waitFor(() -> true);
        assertFalse(quiet.isShowBadge());
    }

    @Test
    public void latestMomentsPageRefreshAndStates() {
        start();
        RecyclerView feed = feed(0);
        assertEquals("老张", ((TextView) row(0, 0).findViewById(R.id.nickname)).getText().toString());
        View refresh = tab(0).getView().findViewById(R.id.refresh);
        // Scrolls to the bottom; an upward drag there loads the next page and grows the feed from
        // 10 to 12 topics.
        feed.scrollToPosition(9);
        TestSupport.waitFor(() -> !feed.canScrollVertically(1));
        TestSupport.drag(refresh, 600, 200);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() == 12);
        feed.scrollToPosition(0);
        TestSupport.waitFor(() -> !feed.canScrollVertically(-1));
        // A downward drag at the top refreshes the feed and resets it to the first ten topics.
        TestSupport.drag(refresh, 200, 600);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() == 10);

        LoadingLayout mask = tab(0).getView().findViewById(R.id.load_mask);
        CircleMomentPresenter presenter = new CircleMomentPresenter((CircleMomentFragment) tab(0));
        // setError maps 0 to No_Network, 2 to Empty and 4 to Error; code 5 only shows a toast and
        // leaves the mask at Error.
        presenter.setError(0, "网络异常，加载失败！");
        assertEquals(LoadingLayout.No_Network, mask.getStatus());
        presenter.setError(2, "暂无任何内容！");
        assertEquals(LoadingLayout.Empty, mask.getStatus());
        presenter.setError(4, "解析异常，加载失败！");
        assertEquals(LoadingLayout.Error, mask.getStatus());
        presenter.setError(5, "解析异常，加载失败！");
        assertEquals("解析异常，加载失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoadingLayout.Error, mask.getStatus());
    }

    @Test
    public void friendsTabShowsFollowedUsersTopics() {
        TestSupport.signIn("13800000000", "江边的风");
        start();
        ((TabLayout) home().getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The friends tab must list five topics, all by the same user.
        TestSupport.waitFor(() -> feed(1).getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertEquals("罗江小妹", ((TextView) row(1, i).findViewById(R.id.nickname)).getText().toString());
        }
    }

    @Test
    public void likeAndUnlikeSignedIn() throws Exception {
        TestSupport.signIn("13800000000", "江边的风");
        start();
        LikeButton like = row(0, 0).findViewById(R.id.like_btn);
        TextView count = row(0, 0).findViewById(R.id.like_num);
        // Liking turns the count from 点赞 to 1 and is stored on the server, since topicInfo for
        // topic 12 then reports love as true.
        like.performClick();
        TestSupport.waitFor(() -> count.getText().toString().equals("1"));
        assertTrue(TestSupport.call(API + "method=topicInfo&username=13800000000&topicId=12").contains("\"love\":true"));
        // After the rows are rebound, the heart must still be filled, which shows that the liked
        // state comes from the data.
        feed(0).getAdapter().notifyDataSetChanged();
        TestSupport.waitFor(() -> true);
        assertTrue(((LikeButton) row(0, 0).findViewById(R.id.like_btn)).isLiked());
        like.performClick();
        TestSupport.waitFor(() -> count.getText().toString().equals("点赞"));
        assertFalse(like.isLiked());

        // Changes the love state of topic 12 directly on the server, so the app's next click gets
        // an error; the toast reads 解析异常，取消失败！ and the button and count stay as they were.
        TestSupport.call(API + "method=loveTopic&username=13800000000&topicId=12");
        like.performClick();
        TestSupport.waitFor(() -> "解析异常，取消失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(like.isLiked());
        assertEquals("点赞", count.getText().toString());
    }

    @Test
    public void signedOutRowActionsAskForSignIn() {
        start();
        // When signed out, like and comment only show a toast, each with its own wording; the edit
        // bar stays hidden and no screen opens.
        row(0, 0).findViewById(R.id.like_btn).performClick();
        assertEquals("尚未登录或登录已失效！", ShadowToast.getTextOfLatestToast());
        row(0, 0).findViewById(R.id.comment).performClick();
        assertEquals("尚未登录或登录失效！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab(0).getView().findViewById(R.id.editbar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void commentAndReplyGoToTheirRowOnly() throws Exception {
        TestSupport.signIn("13800000000", "江边的风");
        start();
        View bar = tab(0).getView().findViewById(R.id.editbar);
        // A row's comment button shows the edit bar of that tab only; the bar of tab 1 stays GONE.
        row(0, 0).findViewById(R.id.comment).performClick();
        TestSupport.waitFor(bar::isShown);
        assertEquals(View.GONE, tab(1).getView().findViewById(R.id.editbar).getVisibility());
        bar.findViewById(R.id.edit_send).performClick();
        // Sending with an empty field is refused with a toast.
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) bar.findViewById(R.id.edit_content)).setText("面确实好吃");
        bar.findViewById(R.id.edit_send).performClick();
        // Row 0's comment count becomes 1, and the new reply is listed first in the form nickname:
        // text.
        TestSupport.waitFor(() -> ((TextView) row(0, 0).findViewById(R.id.comment)).getText().toString().equals("1"));
        ListView replies = row(0, 0).findViewById(R.id.my_listview);
        assertEquals("江边的风: 面确实好吃", ((TextView) replies.getChildAt(0)).getText().toString());

        ListView others = row(0, 1).findViewById(R.id.my_listview);
        // Tapping the third listed reply of row 1 opens the bar in reply mode; the sent text is
        // then listed as the sender's name, 回复, the replied author's name, a colon and the text.
        others.performItemClick(others.getChildAt(2), 2, 2);
        TestSupport.waitFor(bar::isShown);
        ((EditText) bar.findViewById(R.id.edit_content)).setText("同意");
        bar.findViewById(R.id.edit_send).performClick();
        // Row 1's count must reach 14 while its list shows only four replies, with the new one
        // first and 第11条评论 fourth.
        TestSupport.waitFor(() -> ((TextView) row(0, 1).findViewById(R.id.comment)).getText().toString().equals("14"));
        assertEquals(4, others.getAdapter().getCount());
        assertEquals("江边的风回复老张: 同意", ((TextView) others.getChildAt(0)).getText().toString());
        assertEquals("老张: 第11条评论", ((TextView) others.getChildAt(3)).getText().toString());
        // Reads topic 11's posts from the server; the newest post has id 15 and stores the reply
        // with content 同意 and type 2.
        String posts = TestSupport.call(API + "method=getPostInfo&username=13800000000&topicId=11&lastPostId=0");
        assertTrue(posts.startsWith("{\"code\":200,\"message\":\"success\",\"data\":[{\"id\":15,"));
        assertTrue(posts.contains("\"content\":\"同意\",\"type\":2"));
    }

    @Test
    public void rowTapsOpenTheirScreens() {
        TestSupport.signIn("13800000000", "江边的风");
        start();
        // A row tap opens the detail screen with the topic id as a string. The avatar opens the
        // user screen with the author's username in dstusername. The complain button opens the
        // complaint screen with type "1".
        row(0, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("id"));
        row(0, 0).findViewById(R.id.head_icon).performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleUserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("13900000002", user.getStringExtra("dstusername"));
        row(0, 0).findViewById(R.id.complain).performClick();
        Intent complain = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleComplainActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("1", complain.getStringExtra("type"));

        ViewGroup grid = row(0, 1).findViewById(R.id.nine_layout);
        // Tapping the second picture of row 1 opens the image browser dialog on page 1.
        grid.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, pager(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getCurrentItem());

        StandardGSYVideoPlayer video = row(0, 2).findViewById(R.id.video_player);
        // In the feed, the video's back button is hidden; going fullscreen adds a player tagged
        // gsy_full_screen with a visible back button, and a back press removes it without
        // finishing the activity.
        assertEquals(View.GONE, video.getBackButton().getVisibility());
        video.getFullscreenButton().performClick();
        StandardGSYVideoPlayer full = activity.findViewById(android.R.id.content).findViewWithTag("gsy_full_screen");
        assertEquals(View.VISIBLE, full.getBackButton().getVisibility());
        activity.onBackPressed();
        assertNull(activity.findViewById(android.R.id.content).findViewWithTag("gsy_full_screen"));
        assertFalse(activity.isFinishing());
    }

    /**
     * Depth-first search that returns the first ViewPager in the view tree, or null when there is
     * none.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
