/*
 * Tests the personal-info screen end to end. PersonalInfoActivity shows the signed-in user's
 * fields and opens an image picker, ModifyPersonalMsgActivity or the interest screen for edits.
 * The modify helpers build the edit screen from the intent the info screen started, or from a
 * hand-made one, then type a value, press save and wait for a toast. Whether that screen then
 * finishes tells a saved value from a refused one. Results are checked on the client after a pause
 * and resume, on the server's Store user me, and by reading the uploaded avatar back over HTTP.
 */
package com.dalvilio.trends;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.imlib.LoginManager;
import com.dalvilio.im.ui.activity.FavoriteSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info. */
public class PersonalInfoTest extends TestServer {

    @Before
    public void setUp() throws Exception {
        me();
        signIn();
    }

    @Test
    public void avatarNicknameAndSignatureAreChangedStoredAndShown() throws Exception {
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        PersonalInfoActivity activity = controller.get();
        // For this freshly created user, the nickname row is expected to show the phone number.
        assertEquals(me.phone, text(activity, R.id.nicknameText));
        assertEquals("男", text(activity, R.id.sexText));

        activity.findViewById(R.id.avatarRow).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // receiveResult below passes the same intent, which is how Robolectric matches the result
        // to this request code.
        assertEquals(0, pick.requestCode);
        // The "select_result" list holds one newly written PNG in the cache directory, the shape
        // the image selector returns.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(png(new File(activity.getCacheDir(), "face.png"))))));
        // The upload is asynchronous, so the wait ends only once the login user has a non-empty
        // avatar URL.
        assertTrue(idleUntil(() -> !LoginManager.getInstance().getLoginUser().getAvatarUrl().isEmpty()));
        assertEquals(me.avatar, LoginManager.getInstance().getLoginUser().getAvatarUrl());
        // The bytes stored under "/avatar" plus the new URL must equal what the server sends back
        // from the upload path.
        assertArrayEquals(store.files.get("/avatar" + me.avatar),
                read("http://www.app.example/service/upload/avatar" + me.avatar));

        activity.findViewById(R.id.nicknameRow).performClick();
        // A finishing edit screen means the save succeeded, while a refused save keeps it open, as
        // the next test shows.
        assertTrue(modify(activity, "新昵称").isFinishing());
        activity.findViewById(R.id.signatureRow).performClick();
        assertTrue(modify(activity, "邻里和睦").isFinishing());
        // The rows are checked only after a pause and resume, so the new values must be picked up
        // on resume and not only on creation.
        controller.pause().resume();
        assertEquals("新昵称", text(activity, R.id.nicknameText));
        assertEquals("邻里和睦", text(activity, R.id.signatureText));
        assertEquals("新昵称", me.nickname);
        assertEquals("邻里和睦", me.signname);
    }

    @Test
    public void theCommunityNumberIsSetOnlyOnce() throws Exception {
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        PersonalInfoActivity activity = controller.get();
        activity.findViewById(R.id.numberRow).performClick();
        assertTrue(modify(activity, "lin001").isFinishing());
        controller.pause().resume();
        assertEquals("lin001", text(activity, R.id.numberText));
        // Once set, the row loses its click listener, so a second attempt can only come from the
        // hand-built intent below.
        assertFalse(activity.findViewById(R.id.numberRow).hasOnClickListeners());

        // a stale screen that still offers the number is refused by the server, and nothing changes
        ModifyPersonalMsgActivity screen = modify(activity, new Intent(activity, ModifyPersonalMsgActivity.class)
                .putExtra("enter", 2), "lin002");
        assertFalse(screen.isFinishing());
        assertEquals("邻舍号一经设置将无法更改", ShadowToast.getTextOfLatestToast());
        assertEquals("lin001", me.linkcell);
    }

    @Test
    public void interestsAreShownAndHandedToTheInterestScreen() throws Exception {
        me.interest = new int[] {2, 5};
        // Interests are set in the store and reach the client through a fresh login, and the wait
        // ends when the login user holds both values.
        LoginManager.getInstance().login(me.phone, PW, true, false);
        assertTrue(idleUntil(() -> LoginManager.getInstance().getLoginUser().getInterest().length == 2));
        PersonalInfoActivity activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        // Interest ids count from 1: id 2 maps to NAMES[1] and id 5 to NAMES[4], joined by one
        // space.
        assertEquals(com.dalvilio.im.config.InterestNames.NAMES[1] + " " + com.dalvilio.im.config.InterestNames.NAMES[4],
                text(activity, R.id.interestText));
        activity.findViewById(R.id.interestRow).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoriteSelectActivity.class.getName(), intent.getComponent().getClassName());
        // The raw ids, not their names, are handed to the interest screen under "interest".
        assertArrayEquals(new int[] {2, 5}, intent.getIntArrayExtra("interest"));
    }

    /**
     * Uses the intent most recently started by the info screen, so it must directly follow the
     * click on a row.
     */
    private ModifyPersonalMsgActivity modify(PersonalInfoActivity from, String value) throws Exception {
        return modify(from, shadowOf(from).getNextStartedActivity(), value);
    }

    /**
     * ShadowToast.reset makes the wait end only on this save's toast. Its result is not asserted,
     * because callers check isFinishing and the toast text themselves.
     */
    private ModifyPersonalMsgActivity modify(PersonalInfoActivity from, Intent intent, String value) throws Exception {
        final ModifyPersonalMsgActivity screen = Robolectric.buildActivity(ModifyPersonalMsgActivity.class, intent).setup().get();
        screen.inputField.setText(value);
        ShadowToast.reset();
        screen.findViewById(R.id.title_right_btn).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        return screen;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Copies the response in chunks of 4096 bytes and stops at the first read that returns no
     * bytes, which includes -1 at the end of the stream.
     */
    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
