/*
 * Builds a device album before each test: four small PNGs are written, three in DCIM/Camera and
 * one that the ../../ path puts in a Pictures folder beside DCIM, so the picker lists two albums.
 * setUp then signs in, opens the chat with one friend, taps the photo button, opens the Camera
 * album with a real tap and keeps the grid screen. The tests choose grid positions, check the
 * preview label, and compare the friend's stored messages and the chat list with the count saved
 * beforehand.
 */
package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.im.entity.MessageInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** From the chat, an album of the device is opened, pictures are chosen, previewed and sent into the chat. */
public class PicturesJobTest extends TestServer {
    String friendId;
    File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    MessageActivity chat;
    ActivityController<ImageGridActivity> gridController;
    ImageGridActivity grid;
    int saved;

    @Before
    public void setUp() throws Exception {
        friendId = String.valueOf(me("张三")[0].id);
        signIn();
        // From DCIM/Camera, ../../Pictures/d.png resolves to Pictures under external storage,
        // which gives the second album with one picture.
        for (String name : new String[] {"a.png", "b.png", "c.png", "../../Pictures/d.png"}) {
            png(new File(camera, name));
        }
        // The messages already saved for this friend are counted, so the tests compare against
        // saved rather than zero.
        saved = AccountManager.getInstance().getMessages(friendId).size();
        chat = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("chat_user_id", friendId)).setup().get();
        chat.findViewById(R.id.show_add_photo_btn).performClick();
        PickPhotoActivity pick = Robolectric.buildActivity(PickPhotoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView albums = (ListView) pick.findViewById(R.id.photo_list);
        // Each row shows the album name with its picture count, and Camera is expected first.
        assertEquals("Camera (3)", text(albums.getChildAt(0), R.id.name));
        assertEquals("Pictures (1)", text(albums.getChildAt(1), R.id.name));
        // A down and an up at the first row's centre go through the list's own touch handling; the
        // idle below runs any click the list posts.
        touch(albums, MotionEvent.ACTION_DOWN);
        touch(albums, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        gridController = Robolectric.buildActivity(ImageGridActivity.class, shadowOf(pick).getNextStartedActivity()).setup();
        grid = gridController.get();
        // An id of 0 tells text() to read the view itself.
        assertEquals("Camera", text(grid.findViewById(R.id.title_name), 0));
    }

    static void touch(ListView list, int action) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        View row = list.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Down and up both use the current uptime as their down and event time; the point is the
        // list's screen location plus half the first row's width and height.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + row.getWidth() / 2, at[1] + row.getHeight() / 2, 0));
    }

    static String text(View view, int id) {
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    void choose(int... positions) {
        GridView pictures = (GridView) grid.findViewById(R.id.grid);
        for (int position : positions) {
            // performItemClick with a null view and id 0 goes to the grid's item click listener;
            // clicking a position again unchooses it, which the second test relies on.
            pictures.performItemClick(null, position, 0);
        }
    }

    @Test
    public void chosenPicturesAreSentIntoTheChat() {
        choose(0, 2);
        // The label counts the chosen pictures.
        assertEquals("预览(2)", text(grid.findViewById(R.id.title_btn_right_text), 0));
        grid.findViewById(R.id.title_send).performClick();

        List<MessageInfo> messages = AccountManager.getInstance().getMessages(friendId);
        assertEquals(saved + 2, messages.size());
        // Position 2 is expected to be c.png, sent as the later of the two messages.
        assertEquals(new File(camera, "c.png").getAbsolutePath(), messages.get(saved + 1).getSavePath());
        // The chat's list adapter must already show both new messages.
        assertEquals(saved + 2, ((ListView) chat.findViewById(R.id.message_list)).getAdapter().getCount());
        Intent back = shadowOf(grid).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), back.getComponent().getClassName());
        gridController.destroy();
        // Destroying the grid must clear the static album adapter.
        assertNull(ImageGridActivity.getAlbumAdapter());
    }

    @Test
    public void theCountFollowsTheGridAndThePreview() {
        // Position 1 is chosen and then unchosen, leaving positions 0 and 2.
        choose(0, 1, 2, 1);
        TextView count = (TextView) grid.findViewById(R.id.title_btn_right_text);
        assertEquals("预览(2)", count.getText().toString());
        count.performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        // The preview holds one indicator per chosen picture.
        assertEquals(2, ((ViewGroup) preview.findViewById(R.id.indicator_container)).getChildCount());
        preview.findViewById(R.id.select_btn).performClick();
        // Unchoosing in the preview must update the grid's label, which is still the same
        // TextView.
        assertEquals("预览(1)", count.getText().toString());
        preview.findViewById(R.id.back_btn).performClick();

        choose(0);
        // One more choice brings the count back to 2.
        assertEquals("预览(2)", count.getText().toString());
        choose(0, 2);
        // With nothing chosen, the label shows no count.
        assertEquals("预览", count.getText().toString());
        grid.findViewById(R.id.title_send).performClick();
        // Sending with nothing chosen must add no message.
        assertEquals(saved, AccountManager.getInstance().getMessages(friendId).size());
    }
}
