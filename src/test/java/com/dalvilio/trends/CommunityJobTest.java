package com.dalvilio.trends;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.ui.activity.LoginJobBase;
import com.dalvilio.im.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: communities near the location and by name on the map, confirmed; or chosen from the list and bound. */
public class CommunityJobTest extends LoginJobBase {

    @Test
    public void findsCommunitiesNearbyAndByNameThenConfirmsOrBindsOne() throws Exception {
        final Store.User u = store.addUser("13900000004", "pw");
        final SearchCommunityActivity a = Robolectric.buildActivity(SearchCommunityActivity.class,
                new Intent().putExtra("uid", String.valueOf(u.id))).setup().get();
        assertTrue(TestServer.idleUntil(() -> "人民花园".equals(shownOnMap(a))));

        a.clearButton.performClick();
        a.searchEdit.setText("金桥");
        a.searchButton.performClick();
        assertTrue(TestServer.idleUntil(() -> a.resultList.getCount() == 2));
        a.resultList.performItemClick(null, 0, 0);
        assertTrue(TestServer.idleUntil(() -> "金桥新村".equals(shownOnMap(a))));
        a.searchButton.performClick();
        assertTrue(TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(3, u.depart);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.mapView.getMap().getInfoWindow().getView().performClick();
        ChooseCommunityActivity c = Robolectric.buildActivity(ChooseCommunityActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = (ListView) c.findViewById(R.id.lv_choose_lace_list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(1, c.mapView.getMap().getMarkers().size());
        c.findViewById(R.id.title_right_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> u.depart == 4));
    }

    static String shownOnMap(SearchCommunityActivity a) {
        InfoWindow w = a.mapView.getMap().getInfoWindow();
        return w == null ? null : ((TextView) w.getView().findViewById(R.id.community_name)).getText().toString();
    }
}
