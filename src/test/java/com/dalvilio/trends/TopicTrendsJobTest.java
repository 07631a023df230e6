/*
 * Publishes a topic mood and a mood under it, opens that mood's detail screen and follows its
 * topic line into TopicTrendsListActivity. The list must show only moods under that topic, newest
 * first after a refresh, and must support a like and opening a mood for a result. The second test
 * only checks that the content search screen starts with its empty view showing.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.trends.bean.MoodBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic's moods, opened from a mood's topic line; the content search screen. */
public class TopicTrendsJobTest extends TestServer {
    Store.User other;

    @Before
    public void setUp() {
        other = me("邻居")[0];
    }

    @Test
    public void topicListsItsMoodsRefreshesLikesAndOpensThem() throws Exception {
        // publish returns the new mood's id, and passing it as the last argument files later moods
        // under that topic, while -1 leaves a mood out of the list.
        int topic = Integer.parseInt(publish(other, "端午活动", "", -1));
        String first = publish(other, "报名包粽子", "", topic);
        publish(other, "无关的动态", "", -1);
        MoodInfoActivity info = openMood(first).get();
        TextView topicLine = (TextView) info.findViewById(R.id.mood_parent_content);
        // The topic line wraps the topic's text in # marks after a "[话题]" prefix, and the list
        // title drops the # marks.
        assertEquals("#[话题] 端午活动#", topicLine.getText().toString());
        topicLine.performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        TopicTrendsListActivity list = Robolectric.buildActivity(TopicTrendsListActivity.class, open).setup().get();
        assertEquals("[话题] 端午活动", list.titleText.getText().toString());
        assertTrue(idleUntil(() -> list.moods.size() == 1));

        publish(other, "我也报名", "", topic);
        list.onRefresh();
        assertTrue(idleUntil(() -> list.moods.size() == 2));
        assertEquals("我也报名", list.moods.get(0).getContent());

        ListView moods = (ListView) list.findViewById(R.id.moodlist);
        // The row is built straight from the adapter to reach its like icon, and after the refresh
        // row 1 is the older mood. The count changes locally at once, while the server's lauds set
        // changes asynchronously.
        moods.getAdapter().getView(1, null, moods).findViewById(R.id.paise_icon).performClick();
        assertEquals(1, list.moods.get(1).getLaudcount());
        assertTrue(idleUntil(() -> store.moods.get(Integer.valueOf(first)).lauds.contains(me.id)));
        moods.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        // Opening a mood uses request code 12 and passes its MoodBean as a serializable extra.
        assertEquals(12, opened.requestCode);
        assertEquals("报名包粽子", ((MoodBean) opened.intent.getSerializableExtra("moodBean")).getContent());
    }

    @Test
    public void contentSearchOpensWithItsEmptyView() {
        SearchContentActivity search = Robolectric.buildActivity(SearchContentActivity.class).setup().get();
        ListView results = (ListView) search.findViewById(R.id.resultList);
        assertEquals(search.findViewById(R.id.empty), results.getEmptyView());
        assertEquals(View.VISIBLE, results.getEmptyView().getVisibility());
    }
}
