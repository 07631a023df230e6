/*
 * Opens several small activities directly with Robolectric, each given only the intent extras it
 * reads. The preview and web screens are checked for their content and for finishing on a tap. The
 * other three screens are only created, and title() reads their first content child as the title.
 */
package com.dalvilio.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.trends.common.app.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A text preview and a page in the web screen, which close on a tap and from the back button; the user-info and group screens open. */
public class SmallScreensJobTest extends TestServer {

    @Test
    public void previewShowsTheTextAndClosesOnTap() {
        PreviewTextActivity activity = Robolectric.buildActivity(PreviewTextActivity.class,
                new Intent().putExtra("content", "楼下的花开了")).setup().get();
        // The tap goes to the text's parent, so the close listener must work from the container
        // and not only the TextView.
        TextView content = (TextView) activity.findViewById(R.id.content);
        assertEquals("楼下的花开了", content.getText().toString());
        ((View) content.getParent()).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWebPageAndTheInfoAndGroupScreensOpen() {
        String url = AppConfig.SERVER + "/service/upload/help.html";
        WebViewFragmentActivity web = Robolectric.buildActivity(WebViewFragmentActivity.class,
                new Intent().putExtra("WEBVIEW_URL", url)).setup().get();
        // The WebView is reached as the second child of the topbar's parent, so this lookup
        // depends on that layout order.
        ViewGroup page = (ViewGroup) web.findViewById(R.id.topbar).getParent();
        assertEquals(url, shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl());
        assertEquals("网页", ((TextView) page.findViewById(R.id.base_fragment_title)).getText().toString());
        // The top-left container acts as the back button and must finish the activity.
        page.findViewById(R.id.top_left_container).performClick();
        assertTrue(web.isFinishing());

        // These screens are created without extras; only their title text is checked.
        assertEquals("详细资料", title(Robolectric.setupActivity(UserInfoActivity.class)));
        assertEquals("群管理", title(Robolectric.setupActivity(GroupManagermentActivity.class)));
        assertEquals("选择群成员", title(Robolectric.setupActivity(GroupMemberSelectActivity.class)));
    }

    static String title(Activity activity) {
        // Assumes the first child of the content root is a TextView holding the title; a different
        // root layout makes the cast fail.
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
