/*
 * Tests CommunityFragment inside MainActivity, reading its moods, listView, adapter and
 * newMoodsText fields directly. openFeed signs in and builds MainActivity, so anything published
 * before it appears on the first load. The first test covers paging, pull refresh, opening a mood
 * for a result, liking it and the new-moods banner. The others check the long-press popup and that
 * two likes count once.
 */
package com.dalvilio.trends;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.ui.activity.MainActivity;
import com.dalvilio.trends.common.api.MoodApi;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community feed on the home screen's tab 2, with moods a neighbour published. */
public class CommunityFeedJobTest extends TestServer {
    Store.User other;
    MainActivity main;
    CommunityFragment feed;

    @Before
    public void setUp() {
        other = me("邻居")[0];
    }

    void openFeed() throws Exception {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes the feed fragment sits in fragment_internal right after setup, without any tab
        // being clicked.
        feed = (CommunityFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_internal);
    }

    String rowText(int position, int id) {
        // Builds a fresh row view from the adapter instead of reading a visible child, so rows
        // that are off screen can be checked too.
        View row = feed.listView.getAdapter().getView(position, null, feed.listView);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedRefreshesLoadsMoreLikesOpensMoodsAndShowsTheBanner() throws Exception {
        // Eleven moods with ten loaded on the first page leave exactly one for the second page.
        for (int i = 1; i <= 11; i++) publish(other, "动态" + i, "", -1);
        openFeed();
        assertTrue(idleUntil(() -> feed.moods.size() == 10));
        // Newest first: 动态11 was published last and is row 0.
        assertEquals("动态11", rowText(0, R.id.moodcontent));
        assertEquals("邻居", rowText(0, R.id.username));

        // Selecting the last of the ten rows loads the next page, which adds 动态1 at index 10.
        feed.listView.setSelection(9);
        assertTrue(idleUntil(() -> feed.moods.size() == 11));
        assertEquals("动态1", feed.moods.get(10).getContent());
        // Going back to the top and then down to row 10 asks for another page; it is empty, so a
        // toast appears and the list stays at 11.
        feed.listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        feed.listView.setSelection(10);
        assertTrue(idleUntil(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(11, feed.moods.size());

        String id = publish(other, "新鲜事", "", -1);
        // The comment is posted as the author, so the detail screen has exactly one comment to
        // show.
        MoodApi.comment(id, String.valueOf(other.id), "沙发", new JsonHttpResponseHandler());
        // onRefresh reloads from the top, which puts the new mood first.
        feed.onRefresh();
        assertTrue(idleUntil(() -> feed.moods.get(0).getContent().equals("新鲜事")));

        feed.listView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, because a request code started from a fragment
        // carries the fragment's index above them.
        assertEquals(11, open.requestCode & 0xffff);
        MoodInfoActivity info = Robolectric.buildActivity(MoodInfoActivity.class, open.intent).setup().get();
        ListView comments = (ListView) info.findViewById(R.id.comment_list);
        assertTrue(idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1));
        info.findViewById(R.id.paise_icon).performClick();
        // Handing the detail screen's result to main updates row 0's like count without a reload.
        shadowOf(main).receiveResult(open.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals("1", rowText(0, R.id.praisecount));
        assertTrue(idleUntil(() -> store.moods.get(Integer.valueOf(id)).lauds.contains(me.id)));

        String mine = publish(me, "我的动态", "", -1);
        // A like by the other user on my own mood is the event the banner counts.
        MoodApi.likeMood(mine, String.valueOf(other.id), new JsonHttpResponseHandler());
        assertTrue(idleUntil(() -> store.moods.get(Integer.valueOf(mine)).lauds.size() == 1));
        // Advance the main clock 61 seconds, after which the banner must show the one new item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView banner = feed.newMoodsText;
        assertTrue(idleUntil(() -> banner.getVisibility() == View.VISIBLE));
        assertEquals("1条新动态", banner.getText().toString());
        // Tapping the banner hides it at once and reloads, which brings my own mood to the top.
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(idleUntil(() -> feed.moods.get(0).getContent().equals("我的动态")));
    }

    @Test
    public void thePopupLikesTheLongPressedMood() throws Exception {
        publish(other, "旧", "", -1);
        String top = publish(other, "新", "", -1);
        openFeed();
        // Wait until both rows are laid out, since the long press needs a real child view.
        assertTrue(idleUntil(() -> feed.listView.getChildCount() == 2));
        feed.listView.getChildAt(0).findViewById(R.id.moodcontent).performLongClick();
        // photo_one in the popup is the like action; it must like the top mood, the one published
        // last.
        feed.adapter.popupWindow.getContentView().findViewById(R.id.photo_one).performClick();
        assertTrue(idleUntil(() -> store.moods.get(Integer.valueOf(top)).lauds.contains(me.id)));
    }

    @Test
    public void aLikeCountsOnceAlsoAfterReopening() throws Exception {
        String id = publish(other, "谁家的猫", "", -1);
        // Two visits with two like taps each: the count must stay 1 both times, so neither a
        // second tap nor reopening the screen adds a second like.
        for (int visit = 0; visit < 2; visit++) {
            MoodInfoActivity info = openMood(id).get();
            info.findViewById(R.id.paise_icon).performClick();
            info.findViewById(R.id.paise_icon).performClick();
            assertEquals("1", ((TextView) info.findViewById(R.id.praisecount)).getText().toString());
            assertTrue(idleUntil(() -> store.moods.get(Integer.valueOf(id)).lauds.contains(me.id)));
        }
    }
}
