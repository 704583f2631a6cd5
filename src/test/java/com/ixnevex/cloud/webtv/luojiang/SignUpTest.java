/*
 * Tests the sign-up form for a campaign while signed in. The form's rows come from a server reply,
 * so tests wait for sign_form to gain children before filling it. One test fills the name and
 * gender, returns a photo through the result of the activity the photo button starts, and submits.
 * It then opens the campaign detail to find the new player, and reopens the form to see a second
 * sign-up refused. The other test submits the form empty.
 */
package com.ixnevex.cloud.webtv.luojiang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.luojiang.activity.temp.detail.ActivityDetailActivity;
import com.ixnevex.cloud.webtv.luojiang.activity.temp.signup.SignUpActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SignUpTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn("13800000000", "江边的风");
    }

    /**
     * The form takes actId as an int extra, while the detail screen below takes its id as a
     * string.
     */
    private SignUpActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class).putExtra("actId", 1);
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    /**
     * This is a depth-first, pre-order search of the view tree that returns the first view of the
     * given type. A null text matches any such view. A non-null text is compared through a cast to
     * TextView, so the type must then be a TextView subclass. It returns null when nothing
     * matches.
     */
    private static <T extends View> T first(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void signUpAddsThePlayerAndASecondOneIsRefused() throws Exception {
        SignUpActivity activity = open();
        ViewGroup form = activity.findViewById(R.id.sign_form);
        TestSupport.waitFor(() -> form.getChildCount() > 0);
        // The first EditText in the form is the name row.
        first(form, EditText.class, null).setText("赵六");
        first(form, RadioButton.class, "女").setChecked(true);
        // A three-byte temp file is enough to act as the picked photo; it only has to exist and be
        // readable through its file URI.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        activity.findViewById(R.id.sign_photo).performClick();
        // The photo button starts an activity for result, and this takes its intent so the result
        // can be delivered back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Replying RESULT_OK with the file's URI as data plays the part of the picker returning
        // the chosen photo.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        activity.findViewById(R.id.sign_submit).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("报名成功！", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class).putExtra("id", "1");
        ActivityDetailActivity campaign = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        RecyclerView players = campaign.findViewById(R.id.act_player);
        // After the sign-up the campaign lists three players. The new one is the third child,
        // index 2, and shows the signed-in user's nickname.
        TestSupport.waitFor(() -> players.getChildCount() == 3);
        assertEquals("江边的风", ((TextView) players.getChildAt(2).findViewById(R.id.player_name)).getText().toString());

        SignUpActivity again = open();
        // Opening the form again, the screen finishes by itself, with no submit, because the user
        // is already signed up.
        TestSupport.waitFor(again::isFinishing);
        assertEquals("您已经报名了该活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyRequiredRowWarns() {
        SignUpActivity activity = open();
        ViewGroup form = activity.findViewById(R.id.sign_form);
        TestSupport.waitFor(() -> form.getChildCount() > 0);
        activity.findViewById(R.id.sign_submit).performClick();
        // The name is a required row, so an empty form is rejected right away with the name
        // warning.
        assertEquals("请填写姓名！", ShadowToast.getTextOfLatestToast());
    }
}
