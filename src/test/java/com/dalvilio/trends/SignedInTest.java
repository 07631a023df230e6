package com.dalvilio.trends;

import com.dalvilio.im.TestServer;
import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.im.imlib.LoginManager;
import com.dalvilio.im.imlib.service.IMService;
import com.dalvilio.trends.common.app.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import server.Store;

import static org.junit.Assert.assertTrue;

/** Starts the stub server and logs "me" in through the IM service, as the login page does. */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInTest {
    StubServer server;
    Store store;
    Store.User me;

    @Before
    public void signIn() throws Exception {
        server = TestServer.start();
        store = server.store();
        me = store.addUser("13800000001", "secret");
        me.depart = 1;
        Robolectric.setupService(IMService.class);
        LoginManager.getInstance().login(me.phone, "secret", true, true);
        assertTrue(TestServer.idleUntil(() -> LoginManager.getInstance().getLoginUser() != null));
        AccountManager.getInstance().setUser(LoginManager.getInstance().getLoginUser());
        AppConfig.userId = LoginManager.getInstance().getLoginUser().getUserId();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
