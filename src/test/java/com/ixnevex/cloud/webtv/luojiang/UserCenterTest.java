/*
 * Tests the mine tab of MainActivity: invite codes, signed-out state and the version check. Each
 * test starts a fresh server, and openMine builds the activity and waits until user_layout is
 * shown. submit fills invite_code and clicks the commit button, and the test waits for the toast
 * that the server's reply produces.
 */
package com.ixnevex.cloud.webtv.luojiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * openMine sets this field; submit and the checks read it, so openMine must run first.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private void openMine() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_mine).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.user_layout).isShown());
    }

    private void submit(String code) {
        TestSupport.waitFor(() -> true); // ButterKnife takes the next click once the main looper has run
        ((EditText) activity.findViewById(R.id.invite_code)).setText(code);
        activity.findViewById(R.id.commit_code_button).performClick();
    }

    @Test
    public void inviteCodeAcceptedOnceAndEmptyWarns() {
        // The test signs in before the screen is built, so the nickname row shows the stored
        // nickname rather than the sign-in prompt.
        TestSupport.signIn("13800000000", "江边的风");
        openMine();
        assertEquals("江边的风", ((TextView) activity.findViewById(R.id.user_nickname)).getText().toString());
        submit("");
        assertEquals("邀请码不能为空！", ShadowToast.getTextOfLatestToast());
        // The first code is accepted, and a second code from the same user is then refused with
        // the failure toast.
        submit("LJ1001");
        TestSupport.waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        submit("LJ1002");
        TestSupport.waitFor(() -> "信息出错，提交失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signedOutPromptsSignInAndUnknownCodeIsRefused() {
        // With no sign-in, the nickname row shows the sign-in prompt text.
        openMine();
        assertEquals("点击登录", ((TextView) activity.findViewById(R.id.user_nickname)).getText().toString());
        activity.findViewById(R.id.user_layout).performClick();
        // Clicking the user row starts no activity through the application context.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The test signs in only after the screen is built, then an unknown code gets the failure
        // toast.
        TestSupport.signIn("13900000001", "罗江小妹");
        submit("NOPE");
        TestSupport.waitFor(() -> "信息出错，提交失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void versionCheckOffersANewerVersion() {
        openMine();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_name)).getText().toString());
        activity.findViewById(R.id.check_version).performClick();
        // The reply arrives asynchronously, so the test waits until the latest dialog is an
        // AlertDialog before reading its message.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复已知问题，新增圈子好友动态。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void versionCheckWhenCurrent() {
        // Raising the installed versionCode to 2 before the screen opens makes the same server
        // reply come out as the up-to-date toast instead of the upgrade dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        openMine();
        activity.findViewById(R.id.check_version).performClick();
        TestSupport.waitFor(() -> "已经是最新版本了！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
