package com.dalvilio.im.ui.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.imlib.service.IMService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stub server, the IM service as the screens bind it, and the login page. */
@RunWith(RobolectricTestRunner.class)
public abstract class LoginJobBase {
    protected StubServer server;
    protected Store store;

    @Before
    public void startServer() {
        server = TestServer.start();
        store = server.store();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Creates the IM service, which logs a saved account in by itself, and lets screens bind it. */
    protected static void bindService() {
        Application app = RuntimeEnvironment.getApplication();
        IMService s = Robolectric.setupService(IMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class), s.onBind(null));
    }

    static LoginActivity openLogin() throws Exception {
        bindService();
        final LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(TestServer.idleUntil(() -> a.loginManager != null));
        return a;
    }

    /** Types the name and password and taps login; returns the screen it opens, or null after a tip. */
    static Intent tapLogin(final LoginActivity a, String name, String password) throws Exception {
        a.usernameEdit.setText(name);
        a.passwordEdit.setText(password);
        ShadowToast.reset();
        a.findViewById(R.id.login_button).performClick();
        TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(a).getNextStartedActivity();
    }
}
