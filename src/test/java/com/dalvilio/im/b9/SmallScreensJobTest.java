package com.dalvilio.im.b9;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.ui.activity.GroupManagermentActivity;
import com.dalvilio.im.ui.activity.GroupMemberSelectActivity;
import com.dalvilio.im.ui.activity.UserInfoActivity;
import com.dalvilio.im.ui.activity.WebViewFragmentActivity;
import com.dalvilio.trends.common.app.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: a page opens in the web screen, which closes from its back button; the user-info and group screens open. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensJobTest {
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theWebPageAndTheInfoAndGroupScreensOpen() {
        String url = AppConfig.SERVER + "/service/upload/help.html";
        WebViewFragmentActivity web = Robolectric.buildActivity(WebViewFragmentActivity.class,
                new Intent().putExtra("WEBVIEW_URL", url)).setup().get();
        ViewGroup page = (ViewGroup) web.findViewById(R.id.topbar).getParent();
        assertEquals(url, shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl());
        assertEquals("网页", ((TextView) page.findViewById(R.id.base_fragment_title)).getText().toString());
        page.findViewById(R.id.top_left_container).performClick();
        assertTrue(web.isFinishing());

        assertEquals("详细资料", title(Robolectric.setupActivity(UserInfoActivity.class)));
        assertEquals("群管理", title(Robolectric.setupActivity(GroupManagermentActivity.class)));
        assertEquals("选择群成员", title(Robolectric.setupActivity(GroupMemberSelectActivity.class)));
    }

    static String title(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
