package com.dalvilio.trends;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.trends.common.api.MoodApi;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import server.StubServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: publishing a mood with text, emoji, two pictures, an @-mention, location and anonymity. */
@RunWith(RobolectricTestRunner.class)
public class PublishMoodJobTest {
    StubServer server;
    Store.User me;

    @Before
    public void setUp() {
        server = TestServer.start();
        me = FriendsJobTest.userWithFriends(server, "张三", "王五");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Writes a small solid PNG where the picker looks. */
    static void writePng(String name) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name));
        out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC"));
        out.close();
    }

    @Test
    public void publishesAMoodWithPicturesMentionLocationAndAnonymity() throws Exception {
        writePng("a.png");
        writePng("b.png");
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
        activity.contentEdit.setText("楼下的花开了");
        activity.contentEdit.setSelection(6);
        activity.emojiGrid.performItemClick(null, 0, 0);

        activity.contentEdit.append("@");
        ShadowActivity.IntentForResult at = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, at.requestCode);
        final ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, at.intent).setup().get();
        assertTrue(TestServer.idleUntil(() -> contacts.friendListView.getCount() == 2));
        contacts.friendListView.performItemClick(null, 0, 0);  // 王五
        contacts.findViewById(R.id.title_right_btn).performClick();
        shadowOf(activity).receiveResult(at.intent, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());

        ((ViewGroup) activity.findViewById(R.id.nineGrid)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 1, 1);
        root.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.nineGrid)).getChildCount());

        shadowOf(Looper.getMainLooper()).idle();  // the first location fix
        activity.findViewById(R.id.syncToggle).performClick();        // anonymous
        activity.findViewById(R.id.anonymousToggle).performClick();   // show the location
        activity.findViewById(R.id.title_right_btn).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(TestServer.idleUntil(() -> shadowOf(app).getBroadcastIntents().size() > 0));
        assertEquals("com.dalvilio.trends.action.REFRESH_MY_MOOD", shadowOf(app).getBroadcastIntents().get(0).getAction());

        Store.Mood mood = server.store().moods.firstEntry().getValue();
        assertEquals("楼下的花开了\uD83D\uDE00@", mood.content);
        assertEquals(1, mood.anonymous);
        assertEquals(1, mood.visibility);
        assertEquals("上海市黄浦区人民大道", mood.address);
        assertEquals(2, mood.img.size());
        assertNotNull(server.store().files.get(mood.img.get(1)));
        final JSONObject[] messages = new JSONObject[1];
        MoodApi.getMessages(String.valueOf(me.id + 2), new JsonHttpResponseHandler() {  // 王五's
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                messages[0] = response;
            }
        });
        assertTrue(TestServer.idleUntil(() -> messages[0] != null));
        assertEquals(mood.id, messages[0].getJSONArray("messages").getJSONObject(0).getInt("id"));
    }

    @Test
    public void emptyTextIsRefusedAndNothingIsSent() throws Exception {
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals(activity.getString(R.string.content_empty), activity.contentEdit.getError().toString());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());  // the publish request would show its progress
    }

    @Test
    public void textSharedFromAnotherAppFillsTheEditor() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "周末小区义卖");
        assertEquals(PublishActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(share, 0).activityInfo.name);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, share).setup().get();
        assertEquals("周末小区义卖", activity.contentEdit.getText().toString());
    }
}
