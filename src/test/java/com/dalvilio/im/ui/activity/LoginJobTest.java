package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.imlib.account.AccountStore;
import com.dalvilio.trends.SearchCommunityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 log in, J2 automatic login, J5 the agreement; the login page's tips. */
public class LoginJobTest extends LoginJobBase {

    @Test
    public void logsInToTheHomeScreenAndSendsTheChannel() throws Exception {
        final Store.User u = store.addUser("13800000001", "secret");
        u.depart = 1;
        Intent next = tapLogin(openLogin(), "13800000001", "secret");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(TestServer.idleUntil(() -> Integer.valueOf(1001).equals(store.channels.get(u.id))));
    }

    @Test
    public void savedAccountLogsInBehindTheSplash() throws Exception {
        store.addUser("13800000001", "secret").depart = 1;
        AccountStore.getInstance(RuntimeEnvironment.getApplication()).saveAccount("13800000001", "secret");
        bindService();
        final LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.splash_panel).getVisibility());
        assertTrue(TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementOpensFromTheLoginPage() throws Exception {
        LoginActivity a = openLogin();
        a.findViewById(R.id.protocol_link).performClick();
        ProtocolActivity p = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) p.findViewById(R.id.protocol_text)).getText().toString().startsWith("邻里服务协议"));
    }

    @Test
    public void emptyNameOrPasswordIsRefused() throws Exception {
        LoginActivity a = openLogin();
        assertNull(tapLogin(a, "", "secret"));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(tapLogin(a, "13800000001", ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordGetsItsTip() throws Exception {
        store.addUser("13800000001", "secret");
        assertNull(tapLogin(openLogin(), "13800000001", "wrong"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stoppedServerGetsTheConnectionTip() throws Exception {
        LoginActivity a = openLogin();
        server.stop();
        assertNull(tapLogin(a, "13800000001", "secret"));
        assertEquals("无法连接服务器，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithoutCommunityGoesToCommunitySearch() throws Exception {
        Store.User u = store.addUser("13800000001", "secret");
        Intent next = tapLogin(openLogin(), "13800000001", "secret");
        assertEquals(SearchCommunityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(u.id), next.getStringExtra("uid"));
    }
}
