/*
 * Drives PublishActivity through a full publish: text with an emoji inserted, an @ that opens
 * ContactsActivity for a mention, two images picked through MultiImageSelectorActivity, the
 * location report and the two toggles. The test then checks the mood the test server stored and
 * that the mentioned user receives it as a message. Each child screen is built from the intent the
 * publisher started, and its result intent goes back through receiveResult. The other tests cover
 * the camera path, refusal of empty text and text shared through ACTION_SEND.
 */
package com.dalvilio.trends;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.util.FileHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a mood with text, emoji, two pictures, an @-mention, location and anonymity. */
public class PublishMoodJobTest extends TestServer {
    Store.User wang;

    @Before
    public void setUp() {
        // wang is the second of the two users created, the one chosen as the mention below.
        wang = me("张三", "王五")[1];
    }

    @Test
    public void publishesAMoodWithPicturesMentionLocationAndAnonymity() throws Exception {
        // Two PNG files on external storage give the image picker something to list.
        png(new File(Environment.getExternalStorageDirectory(), "a.png"));
        png(new File(Environment.getExternalStorageDirectory(), "b.png"));
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
        activity.contentEdit.setText("楼下的花开了");
        // The text is six characters long, so the cursor sits at its end and the emoji goes after
        // it, as the stored content confirms.
        activity.contentEdit.setSelection(6);
        activity.emojiGrid.performItemClick(null, 0, 0);

        // Typing "@" is what makes the publisher start the contacts screen for a result with
        // request code 2.
        activity.contentEdit.append("@");
        ShadowActivity.IntentForResult at = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, at.requestCode);
        final ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, at.intent).setup().get();
        assertTrue(idleUntil(() -> contacts.friendListView.getCount() == 2));
        contacts.friendListView.performItemClick(null, 0, 0);  // 王五
        contacts.findViewById(R.id.title_right_btn).performClick();
        // The contacts screen's result intent carries the chosen friend back to the publisher.
        shadowOf(activity).receiveResult(at.intent, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());

        ((ViewGroup) activity.findViewById(R.id.nineGrid)).getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);  // 从相册选择
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        // The picker's views are reached by position: child 1 of the root is the image list and
        // child 0 the confirm control, and items 0 and 1 select both files.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 1, 1);
        root.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Two pictures plus the trailing "ling" entry, seen in the camera test, make three grid
        // children.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.nineGrid)).getChildCount());

        shadowOf(Looper.getMainLooper()).idle();  // the first location fix
        activity.findViewById(R.id.syncToggle).performClick();        // anonymous
        activity.findViewById(R.id.anonymousToggle).performClick();   // show the location
        activity.findViewById(R.id.title_right_btn).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Publishing is asynchronous, and the broadcast of the refresh action marks it done.
        assertTrue(idleUntil(() -> shadowOf(app).getBroadcastIntents().size() > 0));
        assertEquals("com.dalvilio.trends.action.REFRESH_MY_MOOD", shadowOf(app).getBroadcastIntents().get(0).getAction());

        Store.Mood mood = store.moods.firstEntry().getValue();
        // Only an "@" follows the emoji in the stored text, so the chosen contact is not written
        // into the content.
        assertEquals("楼下的花开了\uD83D\uDE00@", mood.content);
        assertEquals(1, mood.anonymous);
        assertEquals(1, mood.visibility);
        // This address matches LocationClient's default address.
        assertEquals("上海市黄浦区人民大道", mood.address);
        assertEquals(2, mood.img.size());
        assertNotNull(store.files.get(mood.img.get(1)));
        // The mention is checked from wang's side: his first message must be this mood.
        JSONObject messages = reply(h -> MoodApi.getMessages(String.valueOf(wang.id), h));
        assertEquals(mood.id, messages.getJSONArray("messages").getJSONObject(0).getInt("id"));
    }

    @Test
    public void aPhotoTakenWithTheCameraGoesFirstInTheGrid() throws Exception {
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.nineGrid)).getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);  // 拍照
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // The photo is written to the temp path before the result arrives, because a null result
        // intent carries no image.
        png(new File(FileHelper.tempPhoto.getPath()));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The camera photo goes first and the "ling" entry stays last, giving two paths in all.
        assertEquals(2, activity.imagePaths.size());
        assertEquals("ling", activity.imagePaths.get(1));
    }

    @Test
    public void emptyTextIsRefusedAndNothingIsSent() throws Exception {
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals(activity.getString(R.string.content_empty), activity.contentEdit.getError().toString());
        // Half a second plus an idle of the main looper gives any started request time to show its
        // progress dialog.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());  // the publish request would show its progress
    }

    @Test
    public void textSharedFromAnotherAppFillsTheEditor() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "周末小区义卖");
        // The manifest must route a plain-text ACTION_SEND to PublishActivity.
        assertEquals(PublishActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(share, 0).activityInfo.name);
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class, share).setup();
        PublishActivity activity = controller.get();
        assertEquals("周末小区义卖", activity.contentEdit.getText().toString());
        activity.contentEdit.append("，周六上午");
        // Text typed after the share must survive a pause and resume, so resuming must not refill
        // the editor from the intent.
        controller.pause().resume();
        assertEquals("周末小区义卖，周六上午", activity.contentEdit.getText().toString());
    }
}
