/*
 * Drives SearchCommunityActivity and ChooseCommunityActivity through their map and list fields.
 * The location fix follows the location.lat and location.lng system properties, which the second
 * test changes. shownOnMap reads the community name from the map's info window, or null when none
 * is open. It is the main sign that a search found something.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Communities near the location and by name on the map, confirmed; or chosen from the list and bound. */
public class CommunityJobTest extends TestServer {

    @Test
    public void findsCommunitiesNearbyAndByNameThenConfirmsOrBindsOne() throws Exception {
        me();
        final SearchCommunityActivity a = Robolectric.buildActivity(SearchCommunityActivity.class,
                new Intent().putExtra("uid", String.valueOf(me.id))).setup().get();
        // With the default location, the nearby search shows 人民花园.
        assertTrue(idleUntil(() -> "人民花园".equals(shownOnMap(a))));

        // Clearing the field and searching by name lists two hits; picking the first moves the
        // info window to it.
        a.clearButton.performClick();
        a.searchEdit.setText("金桥");
        a.searchButton.performClick();
        assertTrue(idleUntil(() -> a.resultList.getCount() == 2));
        a.resultList.performItemClick(null, 0, 0);
        assertTrue(idleUntil(() -> "金桥新村".equals(shownOnMap(a))));
        // A second press of the search button while a community is shown confirms it: the user's
        // depart becomes 3 and MainActivity starts.
        a.searchButton.performClick();
        assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(3, me.depart);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Tapping the info window opens ChooseCommunityActivity, which is built from the intent
        // taken from the search screen.
        a.mapView.getMap().getInfoWindow().getView().performClick();
        ChooseCommunityActivity c = Robolectric.buildActivity(ChooseCommunityActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = (ListView) c.findViewById(R.id.lv_choose_lace_list);
        // Idle once so the list has child views before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.community_selected_logo).getVisibility());
        // Only one row can be selected: choosing row 1 hides row 0's mark, and the map keeps a
        // single marker.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.community_selected_logo).getVisibility());
        assertEquals(1, c.mapView.getMap().getMarkers().size());
        c.findViewById(R.id.title_right_btn).performClick();
        // Binding from the list sets depart to 4.
        assertTrue(idleUntil(() -> me.depart == 4));
    }

    @Test
    public void noHitEndsTheSearchAndANewFixAfterReturningSearchesAgain() throws Exception {
        me();
        System.setProperty("location.lat", "30.0");
        try {
            ActivityController<SearchCommunityActivity> controller = Robolectric.buildActivity(SearchCommunityActivity.class,
                    new Intent().putExtra("uid", String.valueOf(me.id))).create();
            final SearchCommunityActivity a = controller.get();
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            for (int i = 0; i < 10 && !looper.isIdle(); i++) {  // the first fix, then its search
                looper.runOneTask();
            }
            // The looper must be idle within ten tasks, so a search with no hit has to end instead
            // of scheduling itself again.
            assertTrue(looper.isIdle());
            controller.start().resume().visible();
            // With latitude 30.0 the search finds nothing, so no info window is shown.
            assertNull(shownOnMap(a));

            controller.pause().stop();
            System.setProperty("location.lat", "31.2560");
            System.setProperty("location.lng", "121.5890");
            // Restarting after a stop with a new fix must start a fresh search, which finds 金桥花园.
            controller.restart().start().resume();
            assertTrue(idleUntil(() -> "金桥花园".equals(shownOnMap(a))));
        } finally {
            // Cleared even when an assertion fails, so later tests get the default location.
            System.clearProperty("location.lat");
            System.clearProperty("location.lng");
        }
    }

    static String shownOnMap(SearchCommunityActivity a) {
        InfoWindow w = a.mapView.getMap().getInfoWindow();
        // Null when no info window is open; otherwise the text of its community_name view.
        return w == null ? null : ((TextView) w.getView().findViewById(R.id.community_name)).getText().toString();
    }
}
