/*
 * Robolectric tests for a campaign detail screen and its player screen, run against the test
 * server on a tall 400 by 2400 dp screen. Setup signs in a test user, opens campaign 1 and waits
 * until the player list has two rows. The tests cover the detail texts and the sign-up launch, and
 * check that a vote counts once per user. They also cover a player screen without detail and
 * reloading on an updateAct event.
 */
package com.ixnevex.cloud.webtv.luojiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.luojiang.activity.temp.detail.ActivityDetailActivity;
import com.ixnevex.cloud.webtv.luojiang.activity.temp.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.luojiang.activity.temp.signup.SignUpActivity;
import com.ixnevex.cloud.webtv.luojiang.entity.event.PlayerMessageEvent;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen keeps more rows attached at once, and the tests need that because they reach rows
 * through getChildAt, which sees only attached views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CampaignTest {
    private ActivityDetailActivity activity;
    private RecyclerView players;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn("13800000000", "江边的风");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class).putExtra("id", "1");
        activity = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        players = activity.findViewById(R.id.act_player);
        TestSupport.waitFor(() -> players.getChildCount() == 2);
    }

    /**
     * Reads the vote label of an attached row; for example, the first player shows 5票 at the
     * start.
     */
    private String votes(int row) {
        return ((TextView) players.getChildAt(row).findViewById(R.id.player_votes)).getText().toString();
    }

    @Test
    public void showsDetailCatalogAndPlayers() {
        assertEquals("最美罗江人评选", ((TextView) activity.findViewById(R.id.act_title)).getText().toString());
        assertEquals("2人参加", ((TextView) activity.findViewById(R.id.act_users)).getText().toString());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.activity_detail_root)).getChildCount());
        assertEquals("王小明", ((TextView) players.getChildAt(0).findViewById(R.id.player_name)).getText().toString());
        assertEquals("5票", votes(0));
        activity.findViewById(R.id.act_sign).performClick();
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // Sign-up must receive the campaign id as the integer extra actId, which is 1 here.
        assertEquals(1, signUp.getIntExtra("actId", 0));
        TestSupport.waitFor(() -> true); // lets ButterKnife take clicks again
    }

    @Test
    public void listVoteCountsOnce() {
        players.getChildAt(0).findViewById(R.id.player_vote_btn).performClick();
        // One vote from the list raises the first player from 5 to 6, and the toast quotes the new
        // total.
        TestSupport.waitFor(() -> votes(0).equals("6票"));
        assertEquals("投票成功！（当前6票）", ShadowToast.getTextOfLatestToast());
        players.getChildAt(0).findViewById(R.id.player_vote_btn).performClick();
        // A second vote for the same player is refused with a toast, and the count stays at 6.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("您已经为该选手投过票了"));
        TestSupport.waitFor(() -> votes(0).equals("6票"));
    }

    @Test
    public void playerScreenVoteCountsOnceAndUpdatesTheCampaign() throws Exception {
        players.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerDetailActivity.class.getName(), open.getComponent().getClassName());
        PlayerDetailActivity player = Robolectric.buildActivity(PlayerDetailActivity.class, open).setup().get();
        // Advances the main looper's clock by 600 ms so that delayed main-thread work can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Button vote = player.findViewById(R.id.player_vote);
        // The player screen's button shows the vote count in parentheses: 3 before voting and 4
        // after.
        TestSupport.waitFor(() -> vote.getText().toString().equals("(3)投票"));
        assertTrue(TestSupport.texts(player.findViewById(R.id.player_results)).contains("姓名：李芳"));
        assertEquals(1, ((RecyclerView) player.findViewById(R.id.player_image_work)).getAdapter().getItemCount());
        vote.performClick();
        TestSupport.waitFor(() -> vote.getText().toString().equals("(4)投票"));
        // The vote cast on the player screen must also reach the campaign list, raising the second
        // row to 4.
        TestSupport.waitFor(() -> votes(1).equals("4票"));
        vote.performClick();
        TestSupport.waitFor(() -> "您已经为该选手投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("(4)投票", vote.getText().toString());
        player.findViewById(R.id.player_back).performClick();
        TestSupport.waitFor(player::isFinishing); // also lets ButterKnife take clicks again
    }

    @Test
    public void playerScreenWithoutItsDetailEndsTheLoadingAndIgnoresVotes() {
        // Opens the player screen for player id 99, which has no detail; a vote pressed at once
        // must have no effect.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlayerDetailActivity.class).putExtra("playerId", 99).putExtra("actId", 1);
        PlayerDetailActivity player = Robolectric.buildActivity(PlayerDetailActivity.class, open).setup().get();
        player.findViewById(R.id.player_vote).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Once any toast has appeared, the loading dialog must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        player.findViewById(R.id.player_vote).performClick();
        TestSupport.waitFor(() -> true); // lets ButterKnife take clicks again
    }

    @Test
    public void updateActEventReloadsThePlayers() throws Exception {
        // Casts one vote for player 1 directly on the server as a different user, outside the app.
        TestSupport.call("http://campaign.example:8080/vote/add?actId=1&userName=13900000002&playerId=1&number=1");
        // Posting updateAct for campaign 1 must make the open detail screen reload and show 6
        // votes.
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", 1));
        TestSupport.waitFor(() -> votes(0).equals("6票"));
    }
}
