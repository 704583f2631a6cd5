/*
 * Robolectric tests for the post composer. Setup calls TestSupport to start the server and sign in
 * a test user, then opens AddCircleActivity and waits for three tags. The tests fill the form and
 * press send, then check the newest topic in the feed. They cover a tagged text post, a picture
 * post whose file is served back, the entry from the main screen and the empty-post guard.
 */
package com.ixnevex.cloud.webtv.luojiang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.cloud.webtv.luojiang.circle.add.AddCircleActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCircleTest {
    /**
     * Feed request whose first data element is the most recently posted topic; latest() reads that
     * element.
     */
    private static final String FEED = "http://circle-api.example/api?method=homePage&username=13800000000&lastTopicId=0";
    private AddCircleActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn("13900000001", "罗江小妹");
        activity = Robolectric.buildActivity(AddCircleActivity.class).setup().get();
        LinearLayout tags = activity.findViewById(R.id.tag_layout);
        // The tests index into this tag row, so setup waits until all three tag children exist.
        TestSupport.waitFor(() -> tags.getChildCount() == 3);
    }

    private JsonObject latest() throws Exception {
        return JsonParser.parseString(TestSupport.call(FEED)).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void textPostWithATagLeadsTheFeed() throws Exception {
        ((EditText) activity.findViewById(R.id.content)).setText("今晚江边有烟花");
        ((EditText) activity.findViewById(R.id.position)).setText("罗江区");
        ((CheckBox) ((LinearLayout) activity.findViewById(R.id.tag_layout)).getChildAt(1)).setChecked(true);
        // Sending is expected to finish the activity, and the tests use that as the signal that
        // the post went through.
        activity.findViewById(R.id.send).performClick();
        TestSupport.waitFor(activity::isFinishing);
        JsonObject topic = latest();
        assertEquals("今晚江边有烟花", topic.get("content").getAsString());
        // A text post is expected to be type 1, while the picture test expects type 2.
        assertEquals(1, topic.get("type").getAsInt());
        assertEquals("罗江小妹", topic.getAsJsonObject("user").get("nickName").getAsString());
        // Checking the second checkbox in the tag row must tag the topic with 身边事.
        assertEquals("身边事", topic.getAsJsonArray("tagList").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void picturePostUploadsItsFile() throws Exception {
        File picture = File.createTempFile("river", ".png");
        Files.write(picture.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));
        activity.findViewById(R.id.pick_picture).performClick();
        // The picker button must launch a GET_CONTENT intent for a result; the test answers it
        // with the temp file's URI, as if that picture had been chosen.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) activity.findViewById(R.id.content)).setText("江边的晚霞");
        activity.findViewById(R.id.send).performClick();
        TestSupport.waitFor(activity::isFinishing);
        // After sending, the latest dialog is the upload progress dialog, and it must report 100.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        JsonObject topic = latest();
        assertEquals(2, topic.get("type").getAsInt());
        assertEquals("罗江小妹", topic.getAsJsonObject("user").get("nickName").getAsString());
        String url = topic.getAsJsonArray("picList").get(0).getAsJsonObject().get("url").getAsString();
        // Downloads the uploaded picture's URL and compares the body with the bytes written to the
        // temp file.
        assertArrayEquals("picture bytes".getBytes(StandardCharsets.UTF_8), TestSupport.call(url).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void addButtonOpensTheComposer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add_topic).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddCircleActivity.class.getName(), next.getComponent().getClassName());
        // The main screen's add button must open the composer with the int extra type set to 2.
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void emptyPostWarnsAndSendsNothing() throws Exception {
        activity.findViewById(R.id.send).performClick();
        assertEquals("说点什么吧！", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        // The tests treat id 12 as the newest topic before anything is posted, so finding it still
        // first shows that nothing was sent.
        assertEquals(12, latest().get("id").getAsInt());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
