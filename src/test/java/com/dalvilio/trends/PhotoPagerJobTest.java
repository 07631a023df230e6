/*
 * Builds a mood with two PNG images in the server's file store, opens its detail screen and taps
 * the second thumbnail. The intent that tap starts is then used to build PhotoPagerActvity. The
 * pager must open on the tapped page, number its pages from 1 and load an image into every page
 * view. On the title button it must save the current image under the external pictures directory
 * and show a toast naming that path.
 */
package com.dalvilio.trends;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A mood's photos from the server, full screen, swiped, one saved to the device. */
public class PhotoPagerJobTest extends TestServer {
    Store.User other;

    @Before
    public void setUp() {
        other = me("邻居")[0];
    }


    /**
     * Puts a PNG into the server's file store and adds its path to the mood's image list, so the
     * detail screen shows it as a thumbnail.
     */
    void addImage(String moodId, String path) {
        store.files.put(path, png());
        store.moods.get(Integer.valueOf(moodId)).img.add(path);
    }

    @Test
    public void photosOpenFullScreenSwipeAndSave() throws Exception {
        String id = publish(other, "小区的花开了", "", -1);
        addImage(id, "/mood/" + id + "_a.png");
        addImage(id, "/mood/" + id + "_b.png");
        MoodInfoActivity info = openMood(id).get();
        ((ViewGroup) info.findViewById(R.id.iv_ngrid_layout)).getChildAt(1).performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        PhotoPagerActvity pager = Robolectric.buildActivity(PhotoPagerActvity.class, open).setup().get();
        // Child 1 was tapped, so the current index is 1, shown as page "2" of "2".
        assertEquals(1, pager.viewPager.getCurrentItem());
        TextView page = (TextView) pager.findViewById(R.id.pageNumberText);
        assertEquals("2", page.getText().toString());
        assertEquals("2", ((TextView) pager.findViewById(R.id.totalText)).getText().toString());
        assertTrue(idleUntil(() -> !pager.loadedViews.isEmpty() && pager.loadedViews.stream()
                .allMatch(p -> ((ImageView) p.findViewById(R.id.photo)).getDrawable() != null)));

        pager.viewPager.setCurrentItem(0);
        assertEquals("1", page.getText().toString());
        pager.findViewById(R.id.title_right_btn).performClick();
        // Page 0 holds the "_a" image, and the saved copy keeps its base name but ends in ".jpg".
        File saved = new File(pager.getExternalFilesDir(Environment.DIRECTORY_PICTURES), id + "_a.jpg");
        assertTrue(idleUntil(() -> saved.length() > 0));
        assertEquals("图片已保存到" + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }
}
